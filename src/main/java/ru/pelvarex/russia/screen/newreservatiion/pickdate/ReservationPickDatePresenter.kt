/*
 * Drives a screen where the user picks a date, a party size and a time slot to reserve a table at
 * one restaurant. Each change of date or party size cancels the running request and loads the
 * slots again from the API. A loop started on attach polls the same endpoint every five seconds
 * and replaces the list only when a known slot vanished or changed availability. Every change goes
 * through the state property, whose setter re-renders the attached view only when the new value
 * differs. The reserve action opens the reservation form, first showing a bottom dialog when the
 * chosen slot is unavailable.
 */
package ru.pelvarex.russia.screen.newreservatiion.pickdate

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.model.ReservationTimeItem
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import timber.log.Timber

class ReservationPickDatePresenter(
    private val restaurantId: String,
    private val apiService: ApiService,
    private val navigator: ConductorNavigator,
    private val restaurantsRepository: RestaurantsRepository
) : BaseMvpPresenter<ReservationPickDateContract.View>(),
    ReservationPickDateContract.Presenter {

    /**
     * Polling loop; kept so attach does not start a second loop while one is active and detach can
     * stop it.
     */
    private var refreshTimeItemsTimerJob: Job? = null

    /**
     * Current one-off load, cancelled before each new load starts.
     */
    private var fetchTimeItemsJob: Job? = null

    var state: ReservationState = getInitialState()
        set(value) {
            // State is rebuilt with copy, so this is a structural comparison: assigning an equal
            // copy skips renderState.
            if (field != value) {
                field = value
                view?.renderState(value)
            }
        }

    init {
        // Without a cached restaurant, the defaults from getInitialState stay in place.
        val cachedRestaurant = restaurantsRepository.getCachedRestaurant(restaurantId)
        if (cachedRestaurant != null) {
            state = state.copy(
                maxPeopleCount = cachedRestaurant.maximumTablesCapacity,
                isReservationEnabledInRestaurant = cachedRestaurant.hasReservation
            )
        }
    }

    override fun attach(view: ReservationPickDateContract.View) {
        super.attach(view)
        fetchAvailableTimes()
        // Rendered explicitly because the setter only renders on change, so a state that has not
        // changed since an earlier attach would otherwise never reach this view.
        view.renderState(state)
        startRefreshingAvailableTimes()
    }

    override fun detach() {
        super.detach()
        // Only the polling loop is stopped here, and the next attach restarts it.
        refreshTimeItemsTimerJob?.cancel()
    }

    private fun startRefreshingAvailableTimes() {
        // Prevents a second loop when attach runs again while the earlier loop is still active.
        if (refreshTimeItemsTimerJob?.isActive == true) {
            return
        }
        refreshTimeItemsTimerJob = launch {
            try {
                while (true) {
                    // The date goes out as Unix seconds: toDate gives midnight of the chosen day
                    // in the JVM default zone, and integer division by 1000 drops the
                    // milliseconds.
                    val reservationTimeItemsWithAvailability = apiService.checkReserve(
                        restaurantId,
                        state.peopleCount,
                        state.date.toDate().time / 1000
                    ).map { model ->
                        ReservationTimeItem(
                            timestampUtcSeconds = model.timestampUtcSeconds,
                            available = model.state == "enabled"
                        )
                    }
                    // Known items that disappeared or changed availability
                    val reservationTimeItemsWithAvailabilityChanged = state.timeItems
                        .filter { oldItem ->
                            val newItem = reservationTimeItemsWithAvailability
                                .find { it.timestampUtcSeconds == oldItem.timestampUtcSeconds }
                            // Example: old slots 12:00 and 13:00 are both available, and the new
                            // list marks 12:00 unavailable; 12:00 passes this filter, so the list
                            // is replaced. A slot that appears only in the new list passes
                            // nothing, so added slots alone leave the old list on screen.
                            newItem == null || newItem.available != oldItem.available
                        }
                    if (reservationTimeItemsWithAvailabilityChanged.isEmpty()) {
                        // No changes
                    } else {
                        // The selection is dropped because the chosen slot may be the one that
                        // changed.
                        state = state.copy(
                            timeItems = reservationTimeItemsWithAvailability,
                            selectedTimeItem = null
                        )
                        view?.resetSelectedTimeItem()
                    }
                    // Cancelling the job ends the loop at this suspension point with a
                    // cancellation exception.
                    delay(5000)
                }
            } catch (e: Exception) {
                // Cancellation returns quietly. Any other error is logged and ends the loop until
                // a later attach starts it again.
                if (!isActive) return@launch
                Timber.e(e, "Error in refresh available times timer")
            }
        }
    }

    override fun onDateUpdated(date: LocalDate) {
        state = state.copy(date = date)
        fetchAvailableTimes()
    }

    override fun onQuantityUpdated(quantity: Int) {
        state = state.copy(peopleCount = quantity)
        fetchAvailableTimes()
    }

    override fun onTimeItemSelected(reservationTimeItem: ReservationTimeItem) {
        state = state.copy(selectedTimeItem = reservationTimeItem)
    }

    override fun onReserveClick() {
        // A click with no slot chosen does nothing.
        val selectedTimeItem = state.selectedTimeItem ?: return
        if (!selectedTimeItem.available) {
            navigator.showBottomDialog(
                bottomDialog {
                    titleResId = R.string.all_tables_occupied
                    subtitleResId = R.string.try_to_choose_another_date
                    primaryButtonResId = R.string.submit_application
                    secondaryButtonResId = R.string.cancel
                    // The form still opens for the same unavailable slot, reading the party size
                    // when the button is pressed.
                    callback = {
                        navigator.goToReservationFormController(
                            restaurantId,
                            selectedTimeItem.timestampUtcSeconds,
                            state.peopleCount
                        )
                    }
                })
        } else {
            navigator.goToReservationFormController(
                restaurantId,
                selectedTimeItem.timestampUtcSeconds,
                state.peopleCount
            )
        }
    }

    private fun fetchAvailableTimes() {
        view?.resetSelectedTimeItem()
        fetchTimeItemsJob?.cancel()
        fetchTimeItemsJob = launch {
            // Set inside the coroutine, after the previous job was cancelled, so the view shows
            // loading with no selection.
            state = state.copy(isUpdatingTimeItems = true, selectedTimeItem = null)
            try {
                val reservationTimeItems = apiService.checkReserve(
                    restaurantId,
                    state.peopleCount,
                    state.date.toDate().time / 1000
                ).map { model ->
                    ReservationTimeItem(
                        timestampUtcSeconds = model.timestampUtcSeconds,
                        available = model.state == "enabled"
                    )
                }
                state = state.copy(
                    timeItems = reservationTimeItems,
                    isUpdatingTimeItems = false
                )
            } catch (e: Exception) {
                // A load cancelled by a newer one neither shows an error nor clears the list.
                if (!isActive) return@launch
                view?.showError(e.messageForUser)
                // On failure the list is emptied and the loading flag cleared, so the screen stops
                // showing progress.
                state = state.copy(timeItems = emptyList(), isUpdatingTimeItems = false)
                Timber.e(e)
            }
        }
    }

    private fun getInitialState(): ReservationState {
        val date = DateTime.now().toLocalDate()
        // Today's date in the default zone, followed by the fixed values 2, 15, an empty list,
        // true and null.
        return ReservationState(date, 2, 15, emptyList(), true, null)
    }
}
