/*
 * Checks RestaurantsState: filteredRestaurants drops hidden restaurants, filters by city, delivery
 * and cuisine, and orders by sort. The loading, refreshing, error and empty flags follow from the
 * fetch state together with whether any restaurants are held.
 */
package ru.pelvarex.russia.screen.restaurants

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class RestaurantsStateTest {

    private val base = RestaurantStubs.restaurant
    /**
     * "hidden" would match city 1 and come last by sort, but its isVisible flag keeps it out of
     * every result.
     */
    private val restaurants = listOf(
        base.copy(id = "b", sort = 2, cityId = 1, hasDelivery = true, cuisine = "Пицца"),
        base.copy(id = "a", sort = 1, cityId = 1, hasDelivery = false, cuisine = "Суши"),
        base.copy(id = "c", sort = 0, cityId = 2, hasDelivery = true, cuisine = "пицца"),
        base.copy(id = "hidden", sort = 3, cityId = 1, isVisible = false),
    )

    private fun ids(state: RestaurantsState) = state.filteredRestaurants.map { it.id }

    @Test
    fun filtersByVisibilityCityDeliveryAndCuisineInSortOrder() {
        val all = RestaurantsState(restaurants = restaurants, filterCity = null)
        // Ascending sort: c (0), a (1), b (2).
        assertEquals(listOf("c", "a", "b"), ids(all))
        assertEquals(listOf("a", "b"), ids(all.copy(filterCity = CityDto(1, "Брянск"))))
        assertEquals(listOf("c", "b"), ids(all.copy(filterDelivery = true)))
        // "Пицца" and "пицца" both match "ПИЦЦА", so the cuisine comparison ignores case.
        assertEquals(listOf("c", "b"), ids(all.copy(filterCuisine = "ПИЦЦА")))
    }

    @Test
    fun loadingRefreshingAndErrorDecideWhatTheListShows() {
        val empty = RestaurantsState(restaurants = emptyList(), filterCity = null, restaurantsFetchState = FetchState.LOADING)
        // LOADING with no restaurants is a first load: the loading flag is set, and the list area
        // stays visible.
        assertTrue(empty.isLoading && !empty.isRefreshing && empty.itemListVisible)

        val reloading = empty.copy(restaurants = restaurants)
        // The same LOADING state with restaurants already held counts as refreshing instead.
        assertTrue(reloading.isRefreshing && !reloading.isLoading)

        val failed = reloading.copy(restaurantsFetchState = FetchState.Error(IOException()))
        // An Error state hides the list and exposes its throwable as error.
        assertFalse(failed.itemListVisible)
        assertTrue(failed.error is IOException)

        // A successful fetch that leaves nothing for city 9 shows the empty state.
        val nothingInCity = reloading.copy(restaurantsFetchState = FetchState.SUCCESS, filterCity = CityDto(9, "Тверь"))
        assertTrue(nothingInCity.emptyStateVisible)
    }
}
