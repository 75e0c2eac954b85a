package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Единое DTO для тела запроса на CreateOrder.
 */
data class CreateOrderPayloadDto(
    @SerializedName("type")
    val type: Int,
    @SerializedName("client_firstname")
    val firstName: String,
    @SerializedName("client_lastname")
    val lastName: String,
    // Необязательное поле
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("people_quantity")
    val peopleCount: Int?,
    @SerializedName("cutlery_quantity")
    val cutleryQuantity: Int?,
    @SerializedName("food")
    val products: List<CreateOrderCartItemDto>,
    @SerializedName("delivery")
    val deliveryInfo: DeliveryDto?,
    @SerializedName("is_iiko_delivery")
    val isIikoDelivery: Int
)
