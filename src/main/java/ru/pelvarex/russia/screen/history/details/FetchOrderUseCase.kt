/*
 * Loads one order by id and maps it to a UI model with restaurant and menu data.
 */
package ru.pelvarex.russia.screen.history.details

import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.repository.RestaurantsRepository

class FetchOrderUseCase(
    private val apiService: ApiService,
    private val restaurantsRepository: RestaurantsRepository,
    private val userPrefs: UserPrefs
) {
    suspend fun execute(orderId: String): OrderUiModel {
        val cachedRestaurants = restaurantsRepository.getCachedRestaurants()
        // Uses cached restaurants when present, fetching them only if the cache returns null.
        val restaurants = cachedRestaurants ?: restaurantsRepository.getRestaurants()

        // Gathers all menus' products for the order mapping.
        val flatMap = restaurants.flatMap { it.menu }.getAllProducts()
        val order = apiService.getOrder(orderId)
        return order.toUiModel(flatMap, restaurants, userPrefs)
    }
}
