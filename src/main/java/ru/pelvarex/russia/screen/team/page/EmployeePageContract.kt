/*
 * MVP contract for the employee review screen. The presenter receives send and thanks-sheet taps,
 * and it drives the view's sending state, thanks sheet, text field and error messages.
 */
package ru.pelvarex.russia.screen.team.page

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface EmployeePageContract {
    interface View : MvpView {
        fun setIsSendingReview(isSending: Boolean)
        fun setThanksPageVisibility(visible: Boolean)
        fun clearReviewText()
        fun showError(message: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun onSendReviewClicked(text: String, rating: Int)
        fun onThanksPageClick()
    }
}
