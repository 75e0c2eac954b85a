/*
 * Provides a file-private function over operation items that ignores its argument and does
 * nothing.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.screen.history.list.OperationUiModel

private object RestaurantsScreenOperationAction : (OperationUiModel) -> Unit {
	override fun invoke(it: OperationUiModel) {
	}
}
