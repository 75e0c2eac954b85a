/*
 * Binds one operation item to a reservation callback, exposed as a function taking an operation
 * item.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.screen.history.list.OperationUiModel

internal class ReservationClickAction(
	private val onReservationClicked: (OperationUiModel) -> Unit,
	private val item: OperationUiModel,
) : (OperationUiModel) -> Unit {
	override fun invoke(it: OperationUiModel) {
		// The passed argument is ignored, so the callback always receives the stored item.
		onReservationClicked(item)
	}
}
