/*
 * Holds one history entry read from JSON, with optional result details nested under "result_data".
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys here: "bonus" feeds pointsAmount, "summ" feeds
 * moneyAmount and "order_num" feeds orderNumber.
 */
data class HistoryItemDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("restaurant_id")
    val restaurantId: String?,
    @SerializedName("result_id")
    val resultId: String?,
    @SerializedName("result_data")
    val resultDataDto: HistoryItemResultDataDto?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("order_num")
    val orderNumber: Int?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("bonus")
    val pointsAmount: Int,
    @SerializedName("summ")
    val moneyAmount: Double?,
    @SerializedName("status_text")
    val statusText: String,
    @SerializedName("visible")
    val visible: Int?
)
