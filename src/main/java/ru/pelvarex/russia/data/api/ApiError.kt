/*
 * Sealed base for API failures, so callers can match every subtype exhaustively.
 */
package ru.pelvarex.russia.data.api

sealed class ApiError : Exception()
