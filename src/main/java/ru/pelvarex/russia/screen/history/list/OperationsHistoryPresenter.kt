/*
 * Drives the operations history screen by copying the repository's operations flow into a screen
 * state and re-rendering the view on each change. It refreshes on attach and swipe, and fetches
 * more pages near the list end. Operations are hidden only after a confirmed long press.
 */
package ru.pelvarex.russia.screen.history.list

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType
import timber.log.Timber

class OperationsHistoryPresenter(
    private val operationsRepository: OperationsRepository
) : BaseMvpPresenter<OperationsHistoryContract.View>(), OperationsHistoryContract.Presenter {

    private var state: OperationsHistoryState = getInitialState()
        /**
         * Each assignment pushes the new state to the attached view, so no separate render call is
         * needed.
         */
        private set(value) {
            field = value
            view?.renderState(value)
        }

    init {
        launch {
            operationsRepository
                .observeOperations()
                .collectLatest { loadingState ->
                    state = state.copy(
                        items = loadingState.data,
                        isLoading = loadingState.isLoading,
                    )
                }
        }
    }

    override fun attach(view: OperationsHistoryContract.View) {
        super.attach(view)
        operationsRepository.refreshOperations()
        // This render covers an attach where the state does not change afterwards.
        view.renderState(state)
    }

    override fun onItemDisplayed(position: Int) {
        // Request the next page when fewer than 5 items remain below the displayed one
        val thresholdReached = state.items.size - position < 5
        // With 20 items, position 16 gives 4 and fetches, while position 15 gives 5 and does not.
        if (thresholdReached) {
            operationsRepository.fetchNextOperationsPage()
        }
    }

    override fun onOperationItemLongClicked(operationUiModel: OperationUiModel) {
        view?.showRemoveItemConfirmDialog {
            onItemRemoveConfirmed(operationUiModel)
        }
    }

    override fun onSwipeRefresh() {
        operationsRepository.refreshOperations()
    }

    private fun onItemRemoveConfirmed(item: OperationUiModel) {
        // Reservations still NEW or CONFIRMED get a message and are not hidden.
        if (item.type == OperationType.RESERVATION) {
            if (item.status == OperationStatus.NEW || item.status == OperationStatus.CONFIRMED) {
                view?.showCannotRemoveMessage(item.status)
                return
            }
        }
        launch {
            try {
                operationsRepository.hideOperation(item.id)
                // This runs only after hideOperation returns without throwing.
                state = state.copy(items = state.items.filter { it != item })
            } catch (e: Exception) {
                // On failure the list is reloaded so the screen matches the repository.
                operationsRepository.refreshOperations()
                Timber.e(e)
            }
        }
    }

    private fun getInitialState(): OperationsHistoryState {
        return OperationsHistoryState(
            items = emptyList(),
            isLoading = false,
        )
    }
}
