/*
 * Runs a reservation details screen. It starts from the payload it is given and loads the
 * operation from the repository when that payload is not filled or when the user refreshes. It
 * then builds a new payload from the operation and the cached restaurant. All screen data sits in
 * one immutable State, and each assignment of a different State redraws the attached view.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import timber.log.Timber

class ReservationDetailsPresenter(
    private val originalPayload: ReservationDetailsPayload,
    private val operationsRepository: OperationsRepository,
    private val restaurantsRepository: RestaurantsRepository
) : BaseMvpPresenter<ReservationDetailsContract.View>(),
    ReservationDetailsContract.Presenter {

    data class State(
        val reservationPayload: ReservationDetailsPayload,
        val restaurantPhone: String? = null,
        val reservationFetchJob: Job? = null,
        val fetchError: Throwable? = null,
        val isRefreshing: Boolean = false,
        val isCancelling: Boolean = false,
        val isHidingOperation: Boolean = false
    )

    private var state: State = State(originalPayload)
        set(value) {
            /**
             * The data class compares every field, the Job included, so a copy equal to the
             * current State skips the redraw.
             */
            if (field == value) return

            field = value
            renderState()
        }

    init {
        // A filled payload is shown as given, and only refresh reloads it.
        if (!state.reservationPayload.isFilled) {
            fetchReservation()
        }
    }

    override fun attach(view: ReservationDetailsContract.View) {
        super.attach(view)

        // Draws the current State once for a newly attached view, since the setter only redraws on
        // changes.
        renderState()
    }

    private fun renderState() {
        view?.setPayload(state.reservationPayload)
        view?.setIsLoading(
            loading = (state.reservationFetchJob?.isActive == true && !state.reservationPayload.isFilled),
            isRefreshing = state.isRefreshing
        )
        // The retry action starts a new fetch with the same operationId.
        view?.setNetworkError(state.fetchError) { fetchReservation() }
    }

    override fun refresh() {
        // The refresh flag is set first so the indicator shows at once; both fetch branches clear
        // it.
        state = state.copy(isRefreshing = true)
        fetchReservation()
    }

    private fun fetchReservation() {
        val fetchJob = launch {
            try {
                val operation = operationsRepository.getOperation(state.reservationPayload.operationId)
                val result = operation.resultDataDto
                state = state.copy(
                    reservationPayload = ReservationDetailsPayload(
                        operationId = operation.id,
                        reserveId = operation.resultId.orEmpty(),
                        reservationTimestamp = result?.timestamp?.parseServerDate(0)?.millis ?: 0L,
                        createdTimestamp = operation.createdAt.parseServerDate(0).millis,
                        clientName = result?.clientName.orEmpty(),
                        clientPhone = result?.clientPhone.orEmpty(),
                        comment = result?.comment.orEmpty(),
                        restaurantName = operation.restaurantId
                            ?.let { restaurantsRepository.getCachedRestaurant(it) }
                            ?.titleShort
                            .orEmpty(),
                        peopleCount = result?.peopleQuantity ?: 0,
                        operationStatusCode = operation.status,
                        operationStatusText = operation.statusText,
                        restaurantId = operation.restaurantId.orEmpty(),
                        isQueue = result?.isQueue == 1
                    ),
                    reservationFetchJob = null,
                    fetchError = null,
                    isRefreshing = false
                )
            } catch (e: Exception) {
                Timber.e(e, "Проблема при обновлении операции")
                // On failure the old payload stays on screen and the error is stored for the retry
                // view.
                state = state.copy(
                    reservationFetchJob = null,
                    fetchError = e,
                    isRefreshing = false
                )
            }
        }
        // Stores the running job for the loading check and clears any earlier error.
        state = state.copy(reservationFetchJob = fetchJob, fetchError = null)
    }
}
