/*
 * API error with no status code, carrying only a message.
 */
package ru.pelvarex.russia.data.api

class UnknownApiError(override val message: String) : ApiError()
