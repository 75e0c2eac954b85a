package ru.pelvarex.russia.screen.checkout

/**
 * Bundle keys shared in value with the city dialog, so one argument set can feed both dialogs.
 */
private const val KEY_RESTAURANT_ID = "restaurant_id"
private const val KEY_CITY_ID = "city_id"
private const val KEY_STREET_ID = "street_id"
