/*
 * Provides a file-private function over tickets whose invocation does nothing.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

private object RestaurantsScreenTicketAction : (TicketItem) -> Unit {
	override fun invoke(it: TicketItem) {
	}
}
