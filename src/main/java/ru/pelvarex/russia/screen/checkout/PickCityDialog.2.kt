package ru.pelvarex.russia.screen.checkout

/**
 * Argument keys for the dialog's bundle; the string values must match what the dialog reads back,
 * or the ids are lost.
 */
private const val KEY_RESTAURANT_ID = "restaurant_id"
private const val KEY_CITY_ID = "city_id"
