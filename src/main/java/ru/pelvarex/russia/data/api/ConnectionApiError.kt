/*
 * Single shared error that toApiError returns for every IOException.
 */
package ru.pelvarex.russia.data.api

object ConnectionApiError : ApiError()
