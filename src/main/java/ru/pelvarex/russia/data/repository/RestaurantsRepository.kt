package ru.pelvarex.russia.data.repository

import javax.inject.Singleton
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.model.Restaurant
import ru.pelvarex.russia.data.model.toModel

const val RESERVATION_FALLBACK_CAPACITY = 15
private const val TIME_TO_KEEP_RESTAURANT_CACHE_MILLIS = 60 * 60 * 1000L

@Singleton
class RestaurantsRepository(
    private val apiService: ApiService,
) {
    private var cachedRestaurants: MutableMap<Int?, MutableMap<String, Pair<Restaurant, Long>>> =
        mutableMapOf()

    private var preloadedRestaurants = listOf<Restaurant>()

    /*
    time to keep - 1 hour; older entries are dropped.
     */
    fun clearCache() {
        // An entry is dropped once it is more than one hour old; cleanup runs only when this is
        // called.
        val currentTime = System.currentTimeMillis()
        cachedRestaurants.forEach { (_, cityMap) ->
            cityMap.entries.removeAll {
                (currentTime - it.value.second) > TIME_TO_KEEP_RESTAURANT_CACHE_MILLIS
            }
        }
    }

    /**
     * Lookup scans every city map, so the first match by id wins regardless of city.
     */
    suspend fun getRestaurant(id: String): Restaurant =
        cachedRestaurants.let { state ->
            state.values.firstNotNullOfOrNull { it[id]?.first }
        } ?: apiService.getRestaurant(id).toModel().also {
            // Entries are grouped by cityId (which may be null) and stamped with the fetch time
            // used by clearCache.
            cachedRestaurants.getOrPut(it.cityId) { mutableMapOf() }[it.id] =
                it to System.currentTimeMillis()
        }

    suspend fun getNextRestaurantsPage(
        rid: String?,
        cityId: Int?,
        nextPage: ClosedRange<Int>,
    ): List<Restaurant> {
        return apiService.getRestaurants(
            rid.takeUnless { it.isNullOrBlank() },
            cityId,
            nextPage.endInclusive - nextPage.start + 1,
            nextPage.start,
        ).items.map {
            it.toModel()
        }.also { restaurants ->
            restaurants.forEach {
                cachedRestaurants.getOrPut(it.cityId) { mutableMapOf() }[it.id] =
                    it to System.currentTimeMillis()
            }
            // Holds only the latest page, not all pages loaded so far.
            preloadedRestaurants = restaurants
        }
    }

    fun onRestaurantDeleted(restaurantId: String) {
        // The city is unknown here, so every city map is checked.
        cachedRestaurants.forEach { (_, cityMap) ->
            cityMap.remove(restaurantId)
        }
    }

}
