package ru.pelvarex.russia.screen.history.list

import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType
import ru.pelvarex.russia.screen.history.details.receipt.ReceiptDetailsPayload
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsPayload

fun OperationUiModel.getReservationDetailsPayload() = ReservationDetailsPayload(
    title = id,
    resultId = resultId,
    reservationDate = reservationDate?.millis ?: 0,
    orderDate = createdAt.millis,
    clientName = clientName,
    clientPhone = clientPhone,
    message = comment,
    restaurantName = restaurantName,
    peopleQuantity = peopleQuantity,
    status = status.code,
    statusText = statusText,
    restaurantId = restaurantId,
    isQueue = isQueue
)

fun OperationUiModel.getReceiptDetailsPayload() = ReceiptDetailsPayload(
    title = id,
    date = createdAt.millis,
    status = status.code,
    statusText = statusText,
    restaurantName = restaurantName,
    moneyAmount = moneyAmount,
    pointsAmount = pointsAmount,
    restaurantId = restaurantId
)

fun HistoryItemDto.toOperationUiModel(
    operationNames: Map<Int, String>,
    restaurantsNames: Map<String, String>,
    timeOffsetSeconds: Int
): OperationUiModel {
    val resultData = resultDataDto
    val order = resultData?.order
    // Status and status text come from the nested order when one is present, otherwise from the
    // history item itself.
    val status = OperationStatus.fromInt(order?.status ?: status)
    val statusText = order?.statusText ?: statusText
    // An operation type code with no entry in operationNames yields an empty label rather than
    // failing.
    val type = operationNames[type]?.capitalize() ?: ""

    return OperationUiModel(
        id = id,
        statusText = statusText,
        status = status,
        createdAt = createdAt.parseServerDate(timeOffsetSeconds),
        type = type,
        peopleQuantity = resultData?.peopleQuantity ?: 0,
        operationType = OperationType.fromInt(this.type),
        moneyAmount = moneyAmount ?: 0.0,
        pointsAmount = pointsAmount,
        reservationDate = resultData?.timestamp?.parseServerDate(0),
        clientPhone = resultData?.clientPhone ?: "",
        clientName = resultData?.clientName ?: "",
        comment = resultData?.comment ?: "",
        resultId = resultId ?: "",
        products = listOf(
            OperationProduct(
                productName = resultData?.food?.title ?: "",
                productImage = resultData?.food?.photos?.thumbnailUrl ?: resultData?.food?.photos?.mainUrl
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
 * Only new or confirmed operations may be cancelled.
 */
fun OperationUiModel.canBeCancelled() = status == OperationStatus.NEW || status == OperationStatus.CONFIRMED
