/*
 * Describes a navigation target naming one category within one restaurant.
 */
package ru.pelvarex.russia.notification

class CategoryRoutingParameter(
    val restaurantId: String,
    val categoryId: String
) : RoutingParameter()
