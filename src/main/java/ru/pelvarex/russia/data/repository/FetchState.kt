/*
 * Tracks a fetch as idle, loading, succeeded, or failed with its thrown cause.
 */
package ru.pelvarex.russia.data.repository

sealed class FetchState {
    object IDLE : FetchState()

    object LOADING : FetchState()

    object SUCCESS : FetchState()

    data class Error constructor(
        val throwable: Throwable
    ) : FetchState()
}
