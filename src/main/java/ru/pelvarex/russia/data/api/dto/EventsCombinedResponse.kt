/*
 * Gson-mapped shape of event data, covering one event plus two wrappers: Payload for a list
 * response with a total and a hash, and SinglePayload for a response that nests one event under
 * the "event" key. Both wrappers hold EventsCombinedResponse items, so list and single responses
 * parse into the same event type.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName
import ru.pelvarex.russia.data.api.dto.promotion.TicketDto

/**
 * Several property names differ from their JSON keys: condition_title and condition_text fill
 * errorTitle and errorDescription, loyalty_id fills the list loyaltyLevels, and ticket fills
 * ticketStatus.
 */
data class EventsCombinedResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("ticket_guests")
    val ticketGuests: Int?,
    @SerializedName("restaurant_id")
    val restaurantId: String,
    @SerializedName("restaurant_title")
    val restaurantTitle: String,
    @SerializedName("started_at")
    val startedAtSecondsUtc: Long?,
    @SerializedName("finished_at")
    val finishedAtSecondsUtc: Long?,
    @SerializedName("order_started_at")
    val orderStartedAtSecondsUtc: Long?,
    @SerializedName("order_finished_at")
    val orderFinishedAtSecondsUtc: Long?,
    @SerializedName("condition_title")
    val errorTitle: String?,
    @SerializedName("condition_text")
    val errorDescription: String?,
    @SerializedName("city_id")
    val cityId: Int?,
    @SerializedName("photos")
    val photos: List<PhotoDto>?,
    @SerializedName("loyalty_id")
    val loyaltyLevels: List<Int>?,
    @SerializedName("ticket")
    val ticketStatus: TicketDto.TicketStatusDto?,
    @SerializedName("has_tickets")
    val hasTickets: Int?,
    @SerializedName("link_url")
    val linkUrl: String?,
    @SerializedName("link_title")
    val linkTitle: String?,
) {
    data class Payload(
        @SerializedName("list")
        val items: List<EventsCombinedResponse>,
        @SerializedName("total")
        val total: Int,
        @SerializedName("_hash")
        val hash: String,
    )

    data class SinglePayload(
        @SerializedName("event")
        val item: EventsCombinedResponse,
    )
}
