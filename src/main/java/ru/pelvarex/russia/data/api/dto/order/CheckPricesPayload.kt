package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса для проверки цен.
 */
data class CheckPricesPayload(
    @SerializedName("type")
    val checkoutMode: Int,
    @SerializedName("food")
    val cartItems: List<CreateOrderCartItemDto>,
    @SerializedName("delivery")
    val deliveryAddress: DeliveryDto?,
    @SerializedName("timestamp")
    val visitTime: Long?,
    @SerializedName("is_preview")
    val isPreview: Boolean = true,
    @SerializedName("is_iiko_delivery")
    val pickupSession: Boolean
)
