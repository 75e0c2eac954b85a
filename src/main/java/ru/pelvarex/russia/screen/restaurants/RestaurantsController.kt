package ru.pelvarex.russia.screen.restaurants

/**
 * The two request codes differ so their results can be told apart.
 */
private const val LOCATION_PERMISSION_REQUEST_CODE = 2934
private const val REQUEST_PERMISSION_SETTING = 2935
