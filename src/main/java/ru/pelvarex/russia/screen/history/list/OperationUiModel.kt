package ru.pelvarex.russia.screen.history.list

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.OperationType

/**
 * Money and points are held apart, as a Double and an Int. The reservation date and order number
 * are nullable, so not every operation has them.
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
