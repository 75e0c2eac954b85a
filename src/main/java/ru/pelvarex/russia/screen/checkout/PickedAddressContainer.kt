/*
 * Keeps the last picked city and street for each restaurant id in an in-memory map that lasts only
 * as long as the process.
 */
package ru.pelvarex.russia.screen.checkout

import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto

object PickedAddressContainer {

    data class AddressInfo(
        val city: DeliveryCitiesResponseDto?,
        val street: DeliveryStreetsResponseDto?
    )

    private val addressCache = mutableMapOf<String, AddressInfo>()

    /**
     * Replaces any earlier entry for the same id. get returns null for an id that was never put,
     * which differs from an AddressInfo whose fields are null.
     */
    fun put(restaurantId: String, city: DeliveryCitiesResponseDto?, street: DeliveryStreetsResponseDto?) {
        addressCache[restaurantId] = AddressInfo(
            city = city,
            street = street
        )
    }

    fun get(restaurantId: String): AddressInfo? {
        return addressCache[restaurantId]
    }
}
