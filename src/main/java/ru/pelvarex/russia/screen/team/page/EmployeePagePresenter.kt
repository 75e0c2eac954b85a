/*
 * Posts a rating and text for one employee at the given restaurant through the API, with the
 * view's sending state switched on around the call. Success clears the text and shows the thanks
 * page; any exception is logged and its user message shown.
 */
package ru.pelvarex.russia.screen.team.page

import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.model.EmployeeModel
import timber.log.Timber

/**
 * Sends the user's stars and comment for one employee, then shows the thanks sheet.
 */
class EmployeePagePresenter(
    private val employee: EmployeeModel,
    private val restaurantId: String,
    private val apiService: ApiService,
) : BaseMvpPresenter<EmployeePageContract.View>(), EmployeePageContract.Presenter {

    override fun onSendReviewClicked(text: String, rating: Int) {
        view?.setIsSendingReview(true)
        launch {
            try {
                apiService.rateEmployee(restaurantId, employee.id, rating, text)
                view?.clearReviewText()
                view?.setThanksPageVisibility(true)
            } catch (e: Exception) {
                Timber.e(e, "Error rating employee ${employee.id}")
                view?.showError(e.messageForUser)
            } finally {
                // finally resets the sending state after both success and failure. view is
                // null-checked on every use because it may be gone when the request returns.
                view?.setIsSendingReview(false)
            }
        }
    }

    override fun onThanksPageClick() {
        view?.setThanksPageVisibility(false)
    }
}
