/*
 * Provides a file-private, zero-argument function object whose invocation does nothing.
 */
package ru.pelvarex.russia.screen.restaurants

private object RestaurantsScreenNoOpAction9 : () -> Unit {
	override fun invoke() {}
}
