package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Единое DTO для тела запроса на CreateOrder.
 */
data class CreateOrderPayloadDto(
    @SerializedName("type")
    val orderType: Int,
    @SerializedName("client_firstname")
    val name: String,
    @SerializedName("client_lastname")
    val phone: String,
    // Необязательное поле
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("timestamp")
    val timestampEpochSecond: Long,
    @SerializedName("people_quantity")
    val personsCount: Int?,
    @SerializedName("cutlery_quantity")
    val cutleryCount: Int?,
    @SerializedName("food")
    val cartItems: List<CreateOrderCartItemDto>,
    @SerializedName("delivery")
    val deliveryDto: DeliveryDto?,
    @SerializedName("is_iiko_delivery")
    val isIiko: Int
)
