package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.screen.restaurants.RestaurantsState

/**
 * Ready-made screen states built from the other stubs.
 */
object RestaurantStateStubs {

    /**
     * A successful load with every section filled, no city chosen and an empty search.
     */
    val FULL = RestaurantsState(
            fetchStatus = FetchState.SUCCESS,
            restaurants = listOf(RestaurantStubs.restaurant),
            tickets = listOf(TicketStubs.ACTIVE, TicketStubs.ACTIVE),
            reservations = ReservationStubs.LIST,
            actions = PromotionStubs.LIST,
            events = listOf(EventStubs.DEFAULT, EventStubs.DEFAULT),
            selectedCity = null,
            error = null,
            isRefreshing = false,
            searchQuery = ""
    )

    /**
     * Keeps every other section from FULL and empties only the restaurants, so only that list
     * shows the loading state.
     */
    val LOADING = FULL.copy(fetchStatus = FetchState.LOADING,
            restaurants = listOf())

}
