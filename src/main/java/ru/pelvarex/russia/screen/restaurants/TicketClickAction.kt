/*
 * Binds one ticket to a ticket callback, producing a zero-argument function.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

internal class TicketClickAction(
	private val onTicketClicked: (TicketItem) -> Unit,
	private val item: TicketItem,
) : () -> Unit {
	override fun invoke() {
		// Each invocation passes the same stored ticket.
		onTicketClicked(item)
	}
}
