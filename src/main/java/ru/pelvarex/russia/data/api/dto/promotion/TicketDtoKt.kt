/*
 * Maps a ticket DTO to the TicketItem model, filling absent text with empty strings and turning
 * second timestamps into Joda DateTime values.
 */
@file:JvmName("TicketDtoKt")

package ru.pelvarex.russia.data.api.dto.promotion

import org.joda.time.DateTime
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes

/**
 * Seconds are multiplied by 1000 because DateTime takes milliseconds, so 1700000000 becomes
 * 1700000000000. Missing guests default to 1. Photos are keyed by parsed type, so with duplicate
 * types the last URL wins.
 */
fun TicketDto.toModel(): TicketItem = TicketItem(
    eventId = eventId,
    ticketGuests = ticketGuests ?: 1,
    restaurantIdAndName = Pair(
        restaurantId ?: "",
        restaurantTitle ?: ""
    ),
    name = eventName ?: "",
    description = eventDescription ?: "",
    photos = photos?.associate { EventPhotoTypes.parseRaw(it.type ?: "") to it.url } ?: emptyMap(),
    startDatetime = startedAtUtcSeconds?.let { DateTime(it * 1000) },
    finishDateTime = finishedAtUtcSeconds?.let { DateTime(it * 1000) },
    status = TicketItem.TicketStatus(
        text = ticketStatus?.statusText ?: "",
        rawCode = ticketStatus?.status,
        code = TicketItem.TicketStatusCodes.parseFromServer(ticketStatus?.status),
        finishDateTime = ticketStatus?.finishedAtUtcSeconds?.let { DateTime(it * 1000) },
        createdAt = ticketStatus?.createdAtUtcSeconds?.let { DateTime(it * 1000) },
    )
)
