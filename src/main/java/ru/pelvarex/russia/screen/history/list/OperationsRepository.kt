/*
 * Keeps the user's operation history as a paged list in a state flow, loaded from the API twenty
 * items at a time. refreshOperations reloads the first page. Only if that page differs from what
 * is held does it replace the list and chain into fetchNextOperationsPage, which appends the page
 * whose offset is the current list size. Both loaders return without work when no session is
 * logged in, and onLogout cancels running loads and resets the state. A separate flow holds active
 * reservations set from outside and serves them sorted by date.
 */
package ru.pelvarex.russia.screen.history.list

import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.data.local.UserPrefs
import timber.log.Timber

/**
 * Requested page length for every history call; a page shorter than this is compared against it to
 * set didLoadAllPages.
 */
private const val PAGE_SIZE = 20

@Singleton
class OperationsRepository(
    private val apiService: ApiService,
    private val userPrefs: UserPrefs,
    private val sessionProvider: SessionProvider,
) {
    private var refreshJob: Job? = null
    /**
     * SupervisorJob keeps one failed load from cancelling the whole scope. cancelChildren in
     * onLogout stops running jobs but leaves the scope able to launch new ones. Main means every
     * state write runs on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val stateFlow = MutableStateFlow(OperationsLoadingState())
    private val activeOperationsStateFlow = MutableStateFlow(emptyList<OperationUiModel>())

    /**
     * Resets the history state to its defaults; the active reservations flow keeps its value.
     */
    fun onLogout() {
        val oldScope = scope
        oldScope.coroutineContext.cancelChildren()
        stateFlow.value = OperationsLoadingState()
    }

    fun refreshOperations() {
        // A refresh stops any page fetch in flight, so an append computed against the old list
        // cannot land after the list is replaced.
        fetchOperationsJob?.cancel()

        if (!sessionProvider.isLoggedIn) {
            return
        }

        stateFlow.value = stateFlow.value.copy(isLoading = true)
        refreshJob = scope.launch {
            try {
                val payload = apiService.getOperationsHistory(
                    limit = PAGE_SIZE,
                    offset = 0
                )

                val items = payload.items.map {
                    it.toOperationUiModel(
                        userPrefs.getOperationNames(),
                        payload.restaurantsNames.orEmpty(),
                        userPrefs.getApiTimezoneOffsetSeconds()
                    )
                }
                // Replace the list and reload further pages only if the first page changed
                if (stateFlow.value.data.take(items.size) != items) {
                    // Example: with 40 items held and a new first page of 20 matching the first 20
                    // held, only the flags change and all 40 stay. If any item differs, data
                    // becomes the 20 new items, didLoadAllPages is false because 20 is not under
                    // 20, and the next page is fetched at offset 20.
                    stateFlow.value = stateFlow.value.copy(
                        isLoading = false,
                        data = items,
                        didLoadAllPages = items.size < PAGE_SIZE,
                        error = null,
                    )
                    fetchNextOperationsPage()
                } else {
                    stateFlow.value = stateFlow.value.copy(
                        isLoading = false,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // A failed refresh keeps the current data; only the error and loading flag change.
                stateFlow.value = stateFlow.value.copy(
                    error = e,
                    isLoading = false
                )
                Timber.e(e, "Error refreshing operations")
            }
        }
    }

    private var fetchOperationsJob: Job? = null

    fun fetchNextOperationsPage() {
        fetchOperationsJob?.cancel()

        if (!sessionProvider.isLoggedIn) {
            return
        }

        fetchOperationsJob = scope.launch {
            stateFlow.value = stateFlow.value.copy(isLoading = true, error = null)
            val payload = try {
                // The offset is the number of items held when the request starts, for example 20
                // after one page.
                apiService.getOperationsHistory(
                    limit = PAGE_SIZE,
                    offset = stateFlow.value.data.size
                )
            } catch (e: Exception) {
                // Cancelling the job also ends up here, as cancellation surfaces as an exception
                // from the suspended call. isActive is then false, so the state is left for the
                // newer load to set.
                if (!isActive) return@launch
                stateFlow.value = stateFlow.value.copy(
                    error = e,
                    isLoading = false
                )
                return@launch
            }

            try {
                val items = stateFlow.value.data + payload.items.map {
                    it.toOperationUiModel(
                        userPrefs.getOperationNames(),
                        payload.restaurantsNames.orEmpty(),
                        userPrefs.getApiTimezoneOffsetSeconds()
                    )
                }
                // distinctBy keeps the first item per id, so an already held item wins over a
                // repeat in the new page. A page of 7 items gives 7 < 20 and marks all pages
                // loaded.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    data = items.distinctBy { it.id },
                    didLoadAllPages = payload.items.size < PAGE_SIZE,
                    error = null,
                )
            } catch (e: Exception) {
                Timber.e(e)
                stateFlow.value = stateFlow.value.copy(
                    error = e,
                    isLoading = false
                )
            }
        }
    }

    fun observeOperations(): StateFlow<OperationsLoadingState> {
        return stateFlow.asStateFlow()
    }


    fun updateActiveReservations(reservations: List<OperationUiModel>) {
        activeOperationsStateFlow.value = reservations
    }

    fun listenForActiveReservations(): Flow<List<OperationUiModel>> {
        // Each emission is sorted into a new list; the stored list keeps the order it was given
        // in.
        return activeOperationsStateFlow.map { it.sortedBy { op -> op.reservationDate } }
    }

    suspend fun getOperationDetails(restaurantId: String, operationId: String) {
        apiService.getReservationDetails(restaurantId, operationId)
    }

    suspend fun getOperation(operationId: String): HistoryItemDto {
        return apiService.getOperation(operationId)
    }

    suspend fun cancelReservation(restaurantId: String, reserveId: String) {
        apiService.cancelReserve(restaurantId, reserveId)
    }

    suspend fun hideOperation(operationId: String) {
        apiService.hideOperation(operationId)
        // The item is removed locally only after the API call returns. If the call throws, the
        // list is untouched and the exception reaches the caller.
        stateFlow.value = stateFlow.value.copy(
            data = stateFlow.value.data.filter { it.id != operationId }
        )
    }
}
