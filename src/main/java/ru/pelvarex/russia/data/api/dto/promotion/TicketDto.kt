/*
 * Describes the JSON shape of a promotion ticket as Gson reads it. A Payload wraps the "list"
 * array of tickets. Each TicketDto carries event, restaurant, time and photo fields, and a nested
 * TicketStatusDto holds the ticket's own status. Times arrive as UTC seconds.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName
import ru.pelvarex.russia.data.api.dto.PhotoDto

/**
 * Only eventId is declared non-null; every other field may be absent from the JSON and stay null.
 */
data class TicketDto(
    @SerializedName("id")
    val eventId: String,
    @SerializedName("name")
    val eventName: String?,
    @SerializedName("description")
    val eventDescription: String?,
    @SerializedName("ticket_guests")
    val ticketGuests: Int?,
    @SerializedName("restaurant_id")
    val restaurantId: String?,
    @SerializedName("restaurant_title")
    val restaurantTitle: String?,
    @SerializedName("started_at")
    val startedAtUtcSeconds: Long?,
    @SerializedName("finished_at")
    val finishedAtUtcSeconds: Long?,
    @SerializedName("ticket")
    val ticketStatus: TicketStatusDto?,
    @SerializedName("photos")
    val photos: List<PhotoDto>?
) {
    data class Payload(
        @SerializedName("list")
        val items: List<TicketDto>
    )

    /**
     * Its finishedAtUtcSeconds is the ticket's own value and is separate from the event's
     * finished_at above.
     */
    data class TicketStatusDto(
        @SerializedName("status")
        val status: Int?,
        @SerializedName("status_text")
        val statusText: String?,
        @SerializedName("finished_at")
        val finishedAtUtcSeconds: Long?,
        @SerializedName("created_at")
        val createdAtUtcSeconds: Long?,
    )
}
