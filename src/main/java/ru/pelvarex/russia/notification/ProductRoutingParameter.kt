/*
 * Routing target for a restaurant product, parsed from a Branch deeplink path.
 */
package ru.pelvarex.russia.notification

class ProductRoutingParameter(
    val restaurantId: String,
    val productId: String
) : RoutingParameter()
