/*
 * Defines how the operation-history list presenter and its view talk: the view reports item
 * display, long-click and swipe-refresh events, and the presenter answers with state renders,
 * toasts, removal-confirm dialogs and cannot-remove messages.
 */
package ru.pelvarex.russia.screen.history.list

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.api.dto.OperationStatus

interface OperationsHistoryContract {

    interface Presenter : MvpPresenter<View> {

        fun onItemDisplayed(position: Int)

        fun onOperationItemLongClicked(operationUiModel: OperationUiModel)

        fun onSwipeRefresh()
    }

    interface View : MvpView {

        fun renderState(state: OperationsHistoryState)

        fun showToast(message: String)

        fun showRemoveItemConfirmDialog(onConfirmed: () -> Unit)

        fun showCannotRemoveMessage(status: OperationStatus)
    }
}
