/*
 * Holds the state of a restaurant's info screen. It starts from the cached restaurant, or a stub
 * when none is cached. It then replaces the restaurant with each matching entry from the
 * repository stream and adds each new location. Both streams run in viewModelScope and merge
 * through update into one State, whose distance text is recomputed on every copy.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.restaurants.LocationInteractor

internal class RestaurantInfoViewModel(
    private val restaurantId: String,
    private val restaurantsRepository: RestaurantsRepository,
    private val locationInteractor: LocationInteractor,
) : ViewModel() {

    /**
     * State holds a restaurant before either stream emits, so readers of state always have a
     * non-null model.
     */
    val state: MutableStateFlow<State> = MutableStateFlow(
        State(restaurant = restaurantsRepository.getCachedRestaurant(restaurantId)
            ?: RestaurantModel.stub(restaurantId))
    )

    init {
        viewModelScope.launch {
            // Lists without this id are dropped by mapNotNull, so the last model found stays in
            // state.
            restaurantsRepository
                .observeRestaurants()
                .mapNotNull { list -> list.firstOrNull { it.id == restaurantId } }
                .collectLatest { model ->
                    state.update { it.copy(restaurant = model) }
                }
        }
        viewModelScope.launch {
            // update copies the current state, so a location change keeps whatever restaurant the
            // other coroutine set.
            locationInteractor.locationStateFlow.collectLatest { location ->
                state.update { it.copy(location = location) }
            }
        }
    }

    data class State(
        val restaurant: RestaurantModel,
        val location: Location? = null,
    ) {
        // Distance in kilometres, rounded to one decimal place
        val distance = run {
            val geoPosition = restaurant.geoPosition
            if (geoPosition != null && location != null) {
                val length = FloatArray(3)
                // Writes the distance in metres to length[0]; for example, 2346 m gives 23.46,
                // which rounds to 23, then 2.3.
                Location.distanceBetween(
                    geoPosition.latitude,
                    geoPosition.longitude,
                    location.latitude,
                    location.longitude,
                    length
                )

                ((length[0] / 1000 * 10).roundToInt() / 10.0).toString() + " км от вас"
            } else null
        }
    }
}
