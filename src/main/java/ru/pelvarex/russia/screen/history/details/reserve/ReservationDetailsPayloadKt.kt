/*
 * Builds a placeholder payload that holds only the operation and reserve ids, with blank text,
 * zero counts and NEW status. Its reservationTimestamp of 1 makes isFilled false, so the payload
 * counts as not yet loaded.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import ru.pelvarex.russia.data.api.dto.OperationStatus

fun ReservationDetailsPayload.Companion.create(operationId: String, reserveId: String): ReservationDetailsPayload =
    ReservationDetailsPayload(
        operationId = operationId,
        reserveId = reserveId,
        reservationTimestamp = 1,
        createdTimestamp = 0,
        clientName = "",
        clientPhone = "",
        comment = "",
        restaurantName = "",
        peopleCount = 0,
        operationStatusCode = OperationStatus.NEW.code,
        operationStatusText = "",
        restaurantId = "",
        isQueue = false,
    )
