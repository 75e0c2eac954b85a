/*
 * Pairs a failure with an optional retry callback; without one, no retry button shows.
 */
package ru.pelvarex.russia.screen.cart

data class RetryableError(
    val error: Throwable,
    val retryCallback: (() -> Unit)?,
)
