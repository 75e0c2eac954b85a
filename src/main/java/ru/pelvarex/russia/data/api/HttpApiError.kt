/*
 * Sealed base for API errors that carry an HTTP status code.
 */
package ru.pelvarex.russia.data.api

sealed class HttpApiError(
    val code: Int,
) : ApiError()
