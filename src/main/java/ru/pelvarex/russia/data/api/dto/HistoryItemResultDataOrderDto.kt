package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Order meta within history item.
 */
data class HistoryItemResultDataOrderDto(
    @SerializedName("serial_number") val orderNumber: Int,
    @SerializedName("status") val status: Int?,
    @SerializedName("status_text") val statusText: String?
)
