/*
 * Converts an EventsCombinedResponse into an EventItem. Nullable server fields are filled with
 * defaults, and UTC timestamps given in seconds become DateTime values. Photos are keyed by their
 * parsed type, and the nested ticket status is rebuilt as a TicketItem.TicketStatus.
 */
@file:JvmName("EventItemKt")

package ru.pelvarex.russia.screen.promotions.data

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.EventsCombinedResponse
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

fun EventsCombinedResponse.toModel(): EventItem {
    val id = id
    // A missing guest count defaults to 1.
    val ticketGuests = ticketGuests ?: 1
    val restaurantIdAndName = restaurantId to restaurantTitle
    val name = this.name
    val description = this.description
    // A null or unknown type maps to OTHER. Associate keeps the last URL for each type, so a
    // duplicate type overwrites the earlier one.
    val photos = photos?.associate { EventPhotoTypes.parseRaw(it.type ?: "") to it.url }.orEmpty()
    // DateTime takes epoch milliseconds, so seconds are multiplied by 1000; for example, 5 becomes
    // 5000.
    val startDatetime = startedAtSecondsUtc?.let { DateTime(it * 1000) }
    val finishDateTime = finishedAtSecondsUtc?.let { DateTime(it * 1000) }
    val ticketsOrderStartedAt = orderStartedAtSecondsUtc?.let { DateTime(it * 1000) }
    val ticketsOrderFinshedAt = orderFinishedAtSecondsUtc?.let { DateTime(it * 1000) }
    val levels = loyaltyLevels.orEmpty()
    val errorTitle = errorTitle.orEmpty()
    val errorDescription = errorDescription.orEmpty()
    val cityId = cityId
    // Only the value 1 means tickets exist; null or any other value gives false.
    val hasTickets = hasTickets == 1
    val buyTicketButtonText = linkTitle.orEmpty()
    val buyTicketUrl = linkUrl

    // An absent status stays null; otherwise the raw code is kept next to its parsed form.
    val ticketStatus = ticketStatus?.let { status ->
        TicketItem.TicketStatus(
            text = status.statusText.orEmpty(),
            rawCode = status.status,
            code = TicketItem.TicketStatusCodes.parseFromServer(status.status),
            finishDateTime = status.finishedAtUtcSeconds?.let { DateTime(it * 1000) },
            createdAt = status.createdAtUtcSeconds?.let { DateTime(it * 1000) }
        )
    }


    return EventItem(
        id = id,
        ticketGuests = ticketGuests,
        restaurantIdAndName = restaurantIdAndName,
        name = name,
        description = description,
        photos = photos,
        startDatetime = startDatetime,
        finishDateTime = finishDateTime,
        levels = levels,
        errorTitle = errorTitle,
        errorDescription = errorDescription,
        ticketStatus = ticketStatus,
        cityId = cityId,
        buyTicketButtonText = buyTicketButtonText,
        buyTicketUrl = buyTicketUrl,
        hasTickets = hasTickets,
        ticketsOrderStartedAt = ticketsOrderStartedAt,
        ticketsOrderFinshedAt = ticketsOrderFinshedAt
    )
}
