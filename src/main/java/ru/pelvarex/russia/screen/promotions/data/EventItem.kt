/*
 * Holds one promotional event as the app model, built by toModel from a server response, and tells
 * whether the present moment is inside the ticket ordering window.
 */
package ru.pelvarex.russia.screen.promotions.data

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

data class EventItem(
    val id: String,
    val ticketGuests: Int,
    val restaurantIdAndName: Pair<String, String>,
    val name: String,
    val description: String,
    val photos: Map<EventPhotoTypes, String>,
    val startDatetime: DateTime?,
    val finishDateTime: DateTime?,
    val levels: List<Int>,
    val errorTitle: String,
    val errorDescription: String,
    val ticketStatus: TicketItem.TicketStatus?,
    val cityId: Int?,
    val buyTicketButtonText: String,
    val buyTicketUrl: String?,
    val hasTickets: Boolean = false,
    val ticketsOrderStartedAt: DateTime?,
    val ticketsOrderFinshedAt: DateTime?
) {
    /**
     * A missing bound counts as open, so with both bounds null this returns true; it returns false
     * only before the start or after the finish.
     */
    fun isInTicketsOrderTime(): Boolean {
        val fromStart = ticketsOrderStartedAt?.isAfterNow ?: false
        val tillFinish = ticketsOrderFinshedAt?.isBeforeNow ?: false

        return !fromStart && !tillFinish
    }
}
