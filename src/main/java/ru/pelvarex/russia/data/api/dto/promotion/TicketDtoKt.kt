@file:JvmName("TicketDtoKt")

package ru.pelvarex.russia.data.api.dto.promotion

import org.joda.time.DateTime
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes

/**
 * Maps to the UI model with defaults: guests fall back to 1, missing strings to "", e.g. startedAt
 * 1700000000 becomes DateTime(1700000000000) ms. Photos with the same parsed type overwrite
 * earlier ones, keeping the last.
 */
fun TicketDto.toModel(): TicketItem = TicketItem(
    eventId = eventId,
    ticketGuests = ticketGuests ?: 1,
    restaurant = Pair(
        restaurantId ?: "",
        restaurantTitle ?: ""
    ),
    eventName = eventName ?: "",
    eventDescription = eventDescription ?: "",
    eventPhotos = photos?.associate { EventPhotoTypes.parseRaw(it.type ?: "") to it.url } ?: emptyMap(),
    eventStartAt = startedAtUtcSeconds?.let { DateTime(it * 1000) },
    eventFinishAt = finishedAtUtcSeconds?.let { DateTime(it * 1000) },
    ticketStatus = TicketItem.TicketStatus(
        statusText = ticketStatus?.statusText ?: "",
        statusCode = ticketStatus?.status,
        status = TicketItem.TicketStatusCodes.parseFromServer(ticketStatus?.status),
        finishedAt = ticketStatus?.finishedAtUtcSeconds?.let { DateTime(it * 1000) },
        bookingAt = ticketStatus?.createdAtUtcSeconds?.let { DateTime(it * 1000) },
    )
)
