/*
 * Declares a file-private string key named for the reservation payload.
 */
package ru.pelvarex.russia.screen.history.details.reserve

private const val KEY_PAYLOAD = "reservation_payload"
