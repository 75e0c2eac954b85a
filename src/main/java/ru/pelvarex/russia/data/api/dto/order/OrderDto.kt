/*
 * Holds one order as Gson parses it from JSON, with each property bound to its JSON key through
 * @SerializedName; product lines, delivery and client are nested objects.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for any key the JSON omits; the two
 * timestamps stay raw Long values with no conversion here.
 */
data class OrderDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("serial_number")
    val serialNumber: Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("issue_time")
    val issueTimestamp: Long?,
    @SerializedName("created_at")
    val createdAtTimestamp: Long?,
    @SerializedName("summ")
    val summ: Double?,
    @SerializedName("summ_raw")
    val summRaw: Double?,
    @SerializedName("food")
    val food: List<OrderProductDto>?,
    @SerializedName("restaurant_id")
    val restaurantId: String?,
    @SerializedName("delivery")
    val deliveryDto: OrderDeliveryDto?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("client")
    val clientDto: ClientDto?,
    @SerializedName("points")
    val points: Int?
)
