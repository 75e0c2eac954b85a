package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса для проверки цен.
 */
data class CheckPricesPayload(
    @SerializedName("type")
    val type: Int,
    @SerializedName("food")
    val products: List<CreateOrderCartItemDto>,
    @SerializedName("delivery")
    val deliveryDto: DeliveryDto?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("is_preview")
    val isPreview: Boolean = true,
    @SerializedName("is_iiko_delivery")
    val isIikoDelivery: Int
)
