/*
 * A plain Exception rather than an ApiError, so toApiError wraps it as UnknownApiError.
 */
package ru.pelvarex.russia.data.api

data class DeliveryNotAllowedError(override val message: String) : Exception()
