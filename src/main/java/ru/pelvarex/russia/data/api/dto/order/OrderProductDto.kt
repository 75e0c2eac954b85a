/*
 * Describes one product line of an order, which Gson reads from each element of the order's "food"
 * array.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class OrderProductDto(
    @SerializedName("food_id")
    val id: String,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("food_info")
    val foodInfo: FoodInfoDto?
)
