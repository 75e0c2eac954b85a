/*
 * Backs the reservation details screen by keeping its state in a MutableStateFlow and sending
 * one-shot UI events through a buffered channel. The state starts from the given payload and the
 * cached restaurant phone. If that payload is not filled, or on refresh, the operation is reloaded
 * from the repository and the payload is rebuilt from it. The cancel and hide actions each set a
 * progress flag, call the repository, clear the flag, and then close the screen or show a toast.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import timber.log.Timber

class ReservationDetailsViewModel(
    initialPayload: ReservationDetailsPayload,
    private val operationsRepository: OperationsRepository,
    private val restaurantsRepository: RestaurantsRepository
) : ViewModel() {

    sealed class Event {
        object Close : Event()
        object ShowHideConfirmationDialog : Event()
        data class ShowErrorBottomDialog(@StringRes val messageRes: Int) : Event()
        data class ShowToast(val message: String) : Event()
        data class ShowToastRes(@StringRes val messageRes: Int) : Event()
    }

    /**
     * Events are buffered until the screen collects them. Because the channel is read through
     * receiveAsFlow, each event reaches only one collector, once.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    val stateFlow = MutableStateFlow(
        ReservationDetailsPresenter.State(
            reservationPayload = initialPayload,
            restaurantPhone = restaurantsRepository.getCachedRestaurant(initialPayload.restaurantId)?.phone
        )
    )

    init {
        // если пейлоад минимальный, то необходимо догрузить данные по API
        if (!initialPayload.isFilled) {
            // A payload that is not filled lacks fields the screen needs, so it is reloaded right
            // away.
            fetchReservation()
        }
    }

    private fun sendEvent(event: Event) {
        // Sending happens inside a coroutine, so callers never suspend, even when the buffer is
        // full.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }

    fun onRefresh() = fetchReservation()

    private fun fetchReservation() {
        val job = viewModelScope.launch {
            try {
                stateFlow.value = stateFlow.value.copy(isRefreshing = true)
                // Fields missing from the operation fall back to empty strings, 0 or false. For
                // example, isQueue is true only when the server value is exactly 1, and null or 0
                // both give false.
                val newPayload: ReservationDetailsPayload = stateFlow.value.reservationPayload.let { oldPayload ->
                    val operation = operationsRepository.getOperation(oldPayload.operationId)
                    val resultDataDto = operation.resultDataDto
                    ReservationDetailsPayload(
                        operationId = operation.id,
                        reserveId = operation.resultId ?: "",
                        reservationTimestamp = resultDataDto?.timestamp?.parseServerDate(0)?.millis ?: 0L,
                        createdTimestamp = operation.createdAt.parseServerDate(0).millis,
                        clientName = resultDataDto?.clientName ?: "",
                        clientPhone = resultDataDto?.clientPhone ?: "",
                        comment = resultDataDto?.comment ?: "",
                        restaurantName = operation.restaurantId
                            ?.let { restaurantsRepository.getCachedRestaurant(it) }
                            ?.titleShort ?: "",
                        peopleCount = resultDataDto?.peopleQuantity ?: 0,
                        operationStatusCode = operation.status,
                        operationStatusText = operation.statusText,
                        restaurantId = operation.restaurantId ?: "",
                        isQueue = resultDataDto?.isQueue == 1
                    )
                }
                // All flags are cleared in one copy, so collectors never see a new payload while
                // refreshing is still on. The phone is looked up again because restaurantId may
                // have changed.
                stateFlow.value = stateFlow.value.copy(reservationPayload = newPayload, restaurantPhone = restaurantsRepository.getCachedRestaurant(newPayload.restaurantId)?.phone, reservationFetchJob = null, fetchError = null, isRefreshing = false)
            } catch (e: Exception) {
                Timber.e(e, "Проблема при обновлении операции")
                // The previous payload is kept and the error is stored in state for the screen to
                // show.
                stateFlow.value = stateFlow.value.copy(reservationFetchJob = null, fetchError = e, isRefreshing = false)
            }
        }
        // The running job is stored in state, and any earlier fetch error is cleared.
        stateFlow.value = stateFlow.value.copy(reservationFetchJob = job, fetchError = null)
    }

    fun onCancelConfirmed() {
        viewModelScope.launch {
            try {
                stateFlow.value = stateFlow.value.copy(isCancelling = true)
                // Both ids come from the payload as it stands now, which may be the refreshed one.
                val restaurantId = stateFlow.value.reservationPayload.restaurantId
                val reserveId = stateFlow.value.reservationPayload.reserveId
                operationsRepository.cancelReservation(restaurantId, reserveId)
                stateFlow.value = stateFlow.value.copy(isCancelling = false)
                // On success, the toast is sent before the close event.
                sendEvent(Event.ShowToastRes(R.string.reservation_request_cancelled))
                sendEvent(Event.Close)
            } catch (e: Exception) {
                // If the ViewModel's scope has been cancelled, the state is left as it is and no
                // event is sent.
                if (!isActive) return@launch
                stateFlow.value = stateFlow.value.copy(isCancelling = false)
                Timber.e(e)
                sendEvent(Event.ShowToast(e.messageForUser))
            }
        }
    }

    fun onHideOperationClicked() {
        // Operations in status NEW or CONFIRMED cannot be hidden and get an error dialog; any
        // other status asks for confirmation first.
        when (stateFlow.value.reservationPayload.status) {
            OperationStatus.NEW -> sendEvent(Event.ShowErrorBottomDialog(R.string.cannot_remove_pending_operation))
            OperationStatus.CONFIRMED -> sendEvent(Event.ShowErrorBottomDialog(R.string.cannot_remove_confirmed_operation))
            else -> sendEvent(Event.ShowHideConfirmationDialog)
        }
    }

    fun onHideConfirmed() {
        viewModelScope.launch {
            try {
                stateFlow.value = stateFlow.value.copy(isHidingOperation = true)
                val operationId = stateFlow.value.reservationPayload.operationId
                operationsRepository.hideOperation(operationId)
                stateFlow.value = stateFlow.value.copy(isHidingOperation = false)
                // The screen closes only after hideOperation returns without throwing.
                sendEvent(Event.Close)
            } catch (e: Exception) {
                if (!isActive) return@launch
                stateFlow.value = stateFlow.value.copy(isHidingOperation = false)
                sendEvent(Event.ShowToast(e.messageForUser))
            }
        }
    }
}
