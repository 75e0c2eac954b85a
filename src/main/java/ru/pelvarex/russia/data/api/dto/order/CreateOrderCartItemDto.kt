/*
 * Cart line serialized into the food list of both price-check and create-order request bodies.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class CreateOrderCartItemDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("price")
    val price: Double
)
