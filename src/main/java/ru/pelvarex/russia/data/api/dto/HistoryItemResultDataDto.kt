/*
 * Holds the nested result details of a history entry, with a required order object and optional
 * food and client fields.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * isQueue defaults to null, and it also stays null when "is_queue" is absent from the JSON.
 */
data class HistoryItemResultDataDto(
    @SerializedName("people_quantity")
    val peopleQuantity: Int,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("client_name")
    val clientName: String?,
    @SerializedName("client_phone")
    val clientPhone: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("order")
    val order: HistoryItemResultDataOrderDto,
    @SerializedName("order_food")
    val orderFood: HistoryItemResultDataOrderFoodDto?,
    @SerializedName("food")
    val food: ProductDto?,
    @SerializedName("is_queue")
    val isQueue: Int? = null
)
