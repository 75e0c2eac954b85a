package ru.pelvarex.russia

/**
 * This constant is private to this file.
 */
private const val APP_UPDATE_REQUEST_CODE = 5232
