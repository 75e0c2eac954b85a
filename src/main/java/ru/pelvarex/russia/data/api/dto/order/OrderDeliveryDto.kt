/*
 * Holds an order's delivery details as Gson reads them, all nullable, with cost kept as a String
 * and includeInOrder as an Int.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class OrderDeliveryDto(
    @SerializedName("street")
    val street: String?,
    @SerializedName("house")
    val house: String?,
    @SerializedName("cost")
    val cost: String?,
    @SerializedName("full")
    val full: String?,
    @SerializedName("include_in_order")
    val includeInOrder: Int?,
)
