/*
 * Builds and keeps the restaurants tab screen state in a single MutableStateFlow of
 * RestaurantsState, seeded from the cached restaurants and saved preferences. On creation it
 * starts one coroutine per data source in viewModelScope, and each copies its latest emission into
 * its own field of the state. After that it starts the main screen loader. UI callbacks either
 * change the state directly or forward to a repository or interactor whose flow then feeds the
 * state. Every collector stops when viewModelScope is cancelled.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import timber.log.Timber

class RestaurantsViewModel(
    private val restaurantsRepository: RestaurantsRepository,
    private val userPrefs: UserPrefs,
    private val promotionsRepository: PromotionsRepository,
    private val eventsInteractor: EventsInteractor,
    private val mainScreenDataLoader: MainScreenDataLoader,
    private val operationsRepository: OperationsRepository,
    private val locationInteractor: LocationInteractor
) : ViewModel() {

    /**
     * The first state comes from synchronous reads, so the screen can show cached restaurants and
     * the saved city before any flow emits. A missing cache becomes an empty list.
     */
    private val stateStateFlow = MutableStateFlow(
        RestaurantsState(
            restaurants = restaurantsRepository.getCachedRestaurants().orEmpty(),
            cities = userPrefs.getCities(),
            filterCity = userPrefs.getSelectedCity(),
            userDeniedLocationPermission = userPrefs.didDeniedPermissionsAsk()
        )
    )

    /**
     * Callers get the mutable flow itself, so they can read, collect or write the state.
     */
    fun getStateStateFlow(): MutableStateFlow<RestaurantsState> {
        return stateStateFlow
    }

    /**
     * Each subscribe call only launches a coroutine, so it returns at once, and the data load
     * starts after all collectors are launched.
     */
    init {
        subscribeForRestaurants()
        subscribeForReservations()
        subscribeForBanners()
        subscribeForTickets()
        subscribeForEvents()
        subscribeForLocation()
        mainScreenDataLoader.startLoadingData()
    }

    /**
     * The force flag asks the loader to load again even if it has already loaded.
     */
    fun onRefresh() {
        restaurantsRepository.reloadRestaurants()
        mainScreenDataLoader.startLoadingData(force = true)
    }

    fun onStickyPromotionRemoveClicked(promotionId: String) {
        promotionsRepository.removeStickyPromotion(promotionId)
    }

    fun onEventRemoveClicked(eventId: String) {
        eventsInteractor.removeStickyEvent(eventId)
    }

    /**
     * The state and the stored selection change together. A null city is stored as a null id, and
     * restoring that through getSelectedCity at the next init gives the unfiltered state.
     */
    fun onCitySelected(city: CityDto?) {
        stateStateFlow.value = stateStateFlow.value.copy(filterCity = city)
        userPrefs.setSelectedCity(city?.id)
    }

    private fun subscribeForRestaurants() {
        val restaurantsFetchState = restaurantsRepository.listenForFetchState()
        // The fetch state's current value is copied in before collection starts, so the state
        // holds it even before the coroutine first runs.
        stateStateFlow.value = stateStateFlow.value.copy(restaurantsFetchState = restaurantsFetchState.value)
        viewModelScope.launch {
            try {
                restaurantsFetchState.collectLatest { state ->
                    stateStateFlow.value = stateStateFlow.value.copy(restaurantsFetchState = state)
                }
            } catch (e: Exception) {
                // Errors after the scope was cancelled are not reported
                if (!isActive) return@launch
                Timber.e(e, "Error listening for fetch state of restaurants")
                // Unlike the reservation, ticket, location and event collectors, which only log,
                // restaurant errors also go through throwOrCrashlytics.
                e.throwOrCrashlytics()
            }
        }

        viewModelScope.launch {
            try {
                restaurantsRepository.observeRestaurants().collectLatest { restaurants ->
                    stateStateFlow.value = stateStateFlow.value.copy(restaurants = restaurants)
                }
            } catch (e: Exception) {
                if (!isActive) return@launch
                Timber.e(e, "Error listening for fetch restaurants")
                e.throwOrCrashlytics()
            }
        }
    }

    private fun subscribeForReservations() {
        viewModelScope.launch {
            try {
                // update applies the copy by compare-and-set and retries if another writer changed
                // the state in between, so other fields are kept.
                operationsRepository.listenForActiveReservations().collectLatest { activities ->
                    stateStateFlow.update { it.copy(activeReservations = activities) }
                }
            } catch (e: Exception) {
                if (!isActive) return@launch
                Timber.e(e, "listenForActiveReservation error ")
            }
        }
    }

    private fun subscribeForTickets() {
        viewModelScope.launch {
            try {
                eventsInteractor.observeActiveTickets().collectLatest { ticket ->
                    stateStateFlow.update { it.copy(activeTickets = ticket) }
                }
            } catch (e: Exception) {
                if (!isActive) return@launch
                Timber.e(e, "restaurantsTab - listen for tickets error")
            }
        }
    }

    private fun subscribeForLocation() {
        viewModelScope.launch {
            try {
                // The location flow only reflects permission changes passed on through
                // onLocationPermissionUpdate.
                locationInteractor.locationStateFlow.collectLatest { location ->
                    stateStateFlow.update { it.copy(location = location) }
                }
            } catch (e: Exception) {
                if (!isActive) return@launch
                Timber.e(e, "restaurantsTab - listen for tickets error")
            }
        }
    }

    private fun subscribeForEvents() {
        viewModelScope.launch {
            try {
                eventsInteractor.observeActiveEvents().collectLatest { events ->
                    stateStateFlow.update { it.copy(events = events) }
                }
            } catch (e: Exception) {
                if (!isActive) return@launch
                Timber.e(e, "restaurantsTab - listen for events error")
            }
        }
    }

    private fun subscribeForBanners() {
        viewModelScope.launch {
            // This collector has no catch, so an exception from the promotions flow reaches
            // viewModelScope directly.
            promotionsRepository.listenForStickyPromotions().collectLatest { stickyPromotions ->
                stateStateFlow.update { it.copy(stickyPromotions = stickyPromotions) }
            }
        }
    }

    fun onLocationPermissionUpdate(hasLocationPermission: Boolean) {
        // The interactor is told first, so it can start or stop location updates before the screen
        // sees the new permission flag.
        locationInteractor.onPermissionsChanged(hasLocationPermission)
        stateStateFlow.update { it.copy(hasLocationPermission = hasLocationPermission) }
    }

    fun onGeoPermissionHideClicked() {
        // The flag is saved in prefs, so a new instance of this ViewModel starts with
        // userDeniedLocationPermission set to true.
        userPrefs.setDeniedPermissionsAsk()
        stateStateFlow.update { it.copy(userDeniedLocationPermission = true) }
    }
}
