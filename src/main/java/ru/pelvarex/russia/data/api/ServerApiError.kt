/*
 * Concrete HTTP API error holding only the status code it receives.
 */
package ru.pelvarex.russia.data.api

class ServerApiError(code: Int) : HttpApiError(code)
