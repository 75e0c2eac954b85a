/*
 * Two RestaurantsState samples built from the other stub objects. FULL has every list filled.
 * LOADING copies FULL but empties the restaurants and sets the fetch state to LOADING.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.screen.restaurants.RestaurantsState

object RestaurantStateStubs {

    /**
     * A successful load with every section filled and no city chosen.
     */
    val FULL = RestaurantsState(
            restaurantsFetchState = FetchState.SUCCESS,
            restaurants = listOf(RestaurantStubs.restaurant),
            activeTickets = listOf(TicketStubs.ACTIVE, TicketStubs.ACTIVE),
            activeReservations = ReservationStubs.LIST,
            stickyPromotions = PromotionStubs.LIST,
            events = listOf(EventStubs.DEFAULT, EventStubs.DEFAULT),
            filterCity = null,
    )

    /**
     * Tickets, reservations, promotions and events keep FULL's data, so only the restaurant part
     * reads as loading.
     */
    val LOADING = FULL.copy(restaurantsFetchState = FetchState.LOADING,
            restaurants = listOf())

}
