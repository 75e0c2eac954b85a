/*
 * A 4xx failure carrying its status code plus the server's parsed ErrorDto.
 */
package ru.pelvarex.russia.data.api

data class ClientApiError(
    val httpCode: Int,
    val error: ErrorDto
) : HttpApiError(httpCode)
