/*
 * Immutable state of the restaurants screen that holds fetch states, loaded lists, filters and
 * location-permission flags. It derives loading flags and filtered lists once, in property
 * initializers, so any change needs a new instance, for example through the data class copy().
 */
package ru.pelvarex.russia.screen.restaurants

import android.location.Location
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.inCity
import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.screen.history.list.OperationUiModel
import ru.pelvarex.russia.screen.promotions.data.EventItem

data class RestaurantsState(
    val restaurantsFetchState: FetchState = FetchState.IDLE,
    val restaurants: List<RestaurantModel>,
    val bannersFetchState: FetchState = FetchState.IDLE,
    val location: Location? = null,
    val cities: List<CityDto> = emptyList(),
    val filterCity: CityDto?,
    val filterDelivery: Boolean = false,
    val filterCuisine: String = "",
    val stickyPromotions: List<NewsItem> = emptyList(),
    val events: List<EventItem> = emptyList(),
    val activeReservations: List<OperationUiModel> = emptyList(),
    val activeTickets: List<TicketItem> = emptyList(),
    val hasLocationPermission: Boolean = false,
    val userDeniedLocationPermission: Boolean = false,
) {
    /**
     * isRefreshing and isLoading never both hold: both need LOADING, and they split on whether
     * restaurants are already loaded.
     */
    val isRefreshing: Boolean =
        restaurants.isNotEmpty() && restaurantsFetchState == FetchState.LOADING
    val isLoading: Boolean = restaurants.isEmpty() && restaurantsFetchState == FetchState.LOADING
    val error: Throwable? = (restaurantsFetchState as? FetchState.Error)?.throwable

    // Visible restaurants matching the delivery, city and cuisine filters, ordered by sort.
    val filteredRestaurants: List<RestaurantModel> = restaurants.asSequence()
        .filter { it.isVisible }
        .filter { !filterDelivery || it.hasDelivery }
        .filter { it.inCity(filterCity) }
        .filter {
            // A blank cuisine filter turns cuisine filtering off; otherwise the match ignores
            // case, so "italian" keeps a restaurant with cuisine "Italian".
            filterCuisine.isBlank() || it.cuisine.equals(filterCuisine, ignoreCase = true)
        }
        .sortedBy { it.sort }
        .toList()

    val filteredEvents: List<EventItem> = events.filter {
        // An event without a cityId passes any city filter; for example, filter id 5 keeps events
        // with cityId 5 or null and drops cityId 7.
        filterCity == null || it.cityId == null || it.cityId == filterCity.id
    }

    /**
     * Sticky news uses the same city rule as events.
     */
    val filteredNews: List<NewsItem> = stickyPromotions.filter { news ->
        filterCity == null || news.cityId == null || news.cityId == filterCity.id
    }

    // The list is shown while loading or when there are filtered restaurants without an error.
    val itemListVisible: Boolean = isLoading || (error == null && filteredRestaurants.isNotEmpty())
    /**
     * The empty state needs SUCCESS, so while a fetch state is Error neither this flag nor
     * itemListVisible is set.
     */
    val emptyStateVisible: Boolean =
        restaurantsFetchState == FetchState.SUCCESS && filteredRestaurants.isEmpty()
}
