/*
 * Fetches delivery cities and streets for a restaurant from ApiService and returns only the lists
 * inside the responses; failures of the suspend calls propagate to the caller.
 */
package ru.pelvarex.russia.screen.checkout

import javax.inject.Singleton
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto

@Singleton
class DeliveryRepository(
    private val apiService: ApiService
) {
    suspend fun getCities(restaurantId: String): List<DeliveryCitiesResponseDto> {
        val response = apiService.getDeliveryCities(
            deliveryRestaurantId = restaurantId
        )
        return response.cities
    }

    /**
     * Streets need both the restaurant id and a city id.
     */
    suspend fun getStreets(restaurantId: String, cityId: String): List<DeliveryStreetsResponseDto> {
        val response = apiService.getDeliveryStreets(
            cityId = cityId,
            deliveryRestaurantId = restaurantId,
        )
        return response.streets
    }
}
