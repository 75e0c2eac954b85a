/*
 * Provides a reusable string click handler that ignores every value passed.
 */
package ru.pelvarex.russia.screen.restaurants

internal object IgnoredStringClick : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
