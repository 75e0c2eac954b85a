/*
 * MVP contract for the login screen: the view reports phone edits, two checkbox toggles and the
 * continue press to the presenter, which sets the phone, the button states, the progress bar and
 * toasts back on the view.
 */
package ru.pelvarex.russia.screen.auth.login

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface LoginContract {

    interface View : MvpView {

        fun setPhone(phone: String)

        fun setContinueButtonEnabled(enabled: Boolean)

        fun setRegisterLaterButtonEnabled(enabled: Boolean)

        fun setProgressBarVisible(visible: Boolean)

        fun showToast(message: String)
    }

    interface Presenter : MvpPresenter<LoginContract.View> {

        fun onContinuePressed()

        fun onPhoneChanged(phone: String)

        fun onPersonalDataCheckboxChanged(checked: Boolean)

        fun onConfidentialityCheckboxChanged(checked: Boolean)
    }
}
