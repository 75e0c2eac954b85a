/*
 * Pairs a view that shows the reservation's date, guest count, restaurant and contact fields, and
 * reports general or per-field errors, with a presenter that acts on the reserve action using
 * phone, name and comment.
 */
package ru.pelvarex.russia.screen.newreservatiion.userinfo

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.api.ApiError
import ru.pelvarex.russia.screen.auth.AuthMethod

interface ReservationUserInfoContract {
    interface View : MvpView {

        fun setDate(date: String)
        fun setPeopleCount(peopleCount: Int)
        fun setLoading(loading: Boolean)
        fun setPhone(phone: String)
        fun setClientName(clientName: String)
        fun setPhoneDisabled(disabled: Boolean)

        /**
         * Carries everything the code-confirmation step needs: the phone, the token, when it was
         * received, and the auth method.
         */
        fun goToConfirmCode(phone: String, token: String, tokenReceivedAtTimestamp: Long, authMethod: AuthMethod)
        fun setRestaurantInfo(restaurantName: String?, restaurantAddress: String?)
        fun enableGuestLayout()

        fun showError(error: ApiError)
        fun showPhoneError(error: String)
        fun showNameError(error:String)
    }

    interface Presenter : MvpPresenter<View> {
        fun processReserveClick(phone: String, name: String, comment: String)
    }
}
