/*
 * Wraps an order read from the JSON "order" key, which may be null.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class OrderResponseDto(
    @SerializedName("order")
    val order: OrderDto?
)
