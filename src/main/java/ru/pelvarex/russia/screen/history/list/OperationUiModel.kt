/*
 * Holds a history operation in the shape the list screen uses, builds it from a server history
 * item, and copies it into payloads for the reservation and receipt detail screens. The mapper
 * prefers the nested order's status, status text and order number over the item's own values. It
 * fills absent strings with empty strings and absent counts with zero, and it looks up the title
 * and restaurant name in maps passed by the caller. The payload builders turn dates into epoch
 * milliseconds. Cancellability is decided from the status alone.
 */
package ru.pelvarex.russia.screen.history.list

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType
import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.screen.history.details.receipt.ReceiptDetailsPayload
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsPayload

/**
 * Only reservationDate and orderNumber are nullable here, so screens can read the other fields
 * without null checks.
 */
data class OperationUiModel(
    val id: String,
    val statusText: String,
    val status: OperationStatus,
    val title: String,
    val createdAt: DateTime,
    val peopleQuantity: Int,
    val moneyAmount: Double,
    val pointsAmount: Int,
    val type: OperationType,
    val reservationDate: DateTime?,
    val clientName: String,
    val clientPhone: String,
    val comment: String,
    val resultId: String,
    val orderNumber: Int?,
    val products: List<OperationProduct>,
    val restaurantId: String,
    val restaurantName: String,
    val isQueue: Boolean
)


/**
 * When there is no reservation date, the timestamp becomes 0 rather than null.
 */
fun OperationUiModel.getReservationDetailsPayload() = ReservationDetailsPayload(
    operationId = id,
    reserveId = resultId,
    reservationTimestamp = reservationDate?.millis ?: 0,
    createdTimestamp = createdAt.millis,
    clientName = clientName,
    clientPhone = clientPhone,
    comment = comment,
    restaurantName = restaurantName,
    peopleCount = peopleQuantity,
    operationStatusCode = status.code,
    operationStatusText = statusText,
    restaurantId = restaurantId,
    isQueue = isQueue
)

fun OperationUiModel.getReceiptDetailsPayload() = ReceiptDetailsPayload(
    operationId = id,
    createdTimestamp = createdAt.millis,
    operationStatusCode = status.code,
    operationStatusText = statusText,
    restaurantName = restaurantName,
    moneyAmount = moneyAmount,
    pointsCount = pointsAmount,
    restaurantId = restaurantId
)

/**
 * The offset is applied to createdAt only, and the reservation timestamp is always parsed with an
 * offset of 0.
 */
fun HistoryItemDto.toOperationUiModel(
    operationNames: Map<Int, String>,
    restaurantsNames: Map<String, String>,
    timeOffsetSeconds: Int
): OperationUiModel {
    val resultData = resultDataDto
    val order = resultData?.order
    // If there is an order but its status is null, this falls back to the item's own status, and
    // statusText follows the same rule.
    val status = OperationStatus.fromInt(order?.status ?: status)
    val statusText = order?.statusText ?: statusText
    // If the type code is not in operationNames, the title is an empty string.
    val type = operationNames[type]?.capitalize() ?: ""

    // Builds exactly one product from the result's food, with the positional true as isPoints and
    // a quantity of 1. The restaurant name is empty when the id is null or missing from the map,
    // and isQueue is true only for the value 1.
    return OperationUiModel(
        id = id,
        statusText = statusText,
        status = status,
        createdAt = createdAt.parseServerDate(timeOffsetSeconds),
        title = type,
        peopleQuantity = resultData?.peopleQuantity ?: 0,
        type = OperationType.fromInt(this.type),
        moneyAmount = moneyAmount ?: 0.0,
        pointsAmount = pointsAmount,
        reservationDate = resultData?.timestamp?.parseServerDate(0),
        clientPhone = resultData?.clientPhone ?: "",
        clientName = resultData?.clientName ?: "",
        comment = resultData?.comment ?: "",
        resultId = resultId ?: "",
        products = listOf(
            OperationProduct(
                name = resultData?.food?.title ?: "",
                photo = resultData?.food?.photos?.thumbnailUrl ?: resultData?.food?.photos?.mainUrl
                ?: "",
                price = resultData?.orderFood?.price ?: 0,
                true,
                weight = resultData?.food?.weight,
                quantity = 1
            )
        ),
        // An order inside the result data wins even when its number is null
        orderNumber = if (order != null) order.orderNumber else orderNumber,
        restaurantId = restaurantId ?: "",
        restaurantName = restaurantId?.let { restaurantsNames[it] } ?: "",
        isQueue = resultData?.isQueue == 1
    )
}

/**
 * Only NEW and CONFIRMED return true, and every other status returns false.
 */
fun OperationUiModel.canBeCancelled() = status == OperationStatus.NEW || status == OperationStatus.CONFIRMED
