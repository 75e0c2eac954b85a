package ru.pelvarex.russia.screen.restaurant.container.menu

/**
 * Argument key for the restaurant id.
 */
private const val KEY_RESTAURANT_ID = "restaurantId"
