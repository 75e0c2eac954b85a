/*
 * Provides a file-private function over strings whose invocation does nothing.
 */
package ru.pelvarex.russia.screen.restaurants

private object RestaurantsScreenStringAction : (String) -> Unit {
	override fun invoke(it: String) {
	}
}
