/*
 * Defines the MVP contract for reservation details: the view shows a payload, a loading or
 * refreshing state, or a network error with a retry callback, and the presenter can refresh.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface ReservationDetailsContract {

    interface View : MvpView {

        fun setPayload(payload: ReservationDetailsPayload)

        fun setIsLoading(loading: Boolean, isRefreshing: Boolean)

        fun setNetworkError(error: Throwable?, retryCallback: () -> Unit)

    }

    interface Presenter : MvpPresenter<View> {

        fun refresh()

    }

}
