/*
 * Extension helpers choose a restaurant's default checkout mode from its delivery flag and test
 * whether it belongs to a given city.
 */
@file:JvmName("RestaurantModelKt")

package ru.pelvarex.russia.data.model

import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.screen.cart.CheckoutModes

val RestaurantModel.defaultCheckoutMode: CheckoutModes
    get() = if (hasDelivery) CheckoutModes.DELIVERY else CheckoutModes.TAKEOUT

/**
 * A null city matches every restaurant; otherwise ids must be equal, e.g. cityId 1 matches only a
 * city with id 1.
 */
fun RestaurantModel.inCity(city: CityDto?): Boolean {
    return city == null || city.id == cityId
}
