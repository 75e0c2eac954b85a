package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Food meta within history item.
 */
data class HistoryItemResultDataOrderFoodDto(
    @SerializedName("price") val price: Int,
    @SerializedName("quantity") val quantity: Int
)
