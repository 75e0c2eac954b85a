package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Ответ от сервера после успешного создания заказа.
 * Поля соответствуют ключам в JSON-ответе.
 */
data class CreateOrderResponseDto(
    // ID операции создания заказа
    @SerializedName("operation_id")
    val operationId: String,
    @SerializedName("order_id")
    val orderId: String
)
