/*
 * Holds one order's details as ready-to-show values: timestamps as DateTime, status and type texts
 * already looked up, totals, restaurant and delivery data, and its line items.
 */
package ru.pelvarex.russia.screen.history.details

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus

/**
 * Every field is non-null except deliveryCost, which stays null when the order has no delivery
 * cost or it is not numeric.
 */
data class OrderUiModel(
    val id: String,
    val issueTime: DateTime,
    val createdAt: DateTime,
    val products: List<OrderProductUiModel>,
    val operationStatus: OperationStatus,
    val statusText: String,
    val orderTypeTitle: String,
    val orderNumber: Int,
    val totalSumm: Double,
    val summRaw: Double,
    val restaurantId: String,
    val restaurantName: String,
    val deliveryCost: Int?,
    val deliveryIncludedInOrder: Boolean,
    val deliveryAddress: String,
    val comment: String,
    val clientName: String,
    val type: Int,
    val points: Int,
)
