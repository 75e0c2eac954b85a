package ru.pelvarex.russia.screen.newreservatiion.userinfo

/**
 * Bundle keys for the controller's arguments; renaming them breaks restoring saved state.
 */
private const val KEY_PEOPLE_COUNT = "peopleCount"

private const val KEY_RESTAURANT_ID = "restaurantId"

private const val KEY_TIMESTAMP = "timestamp"
