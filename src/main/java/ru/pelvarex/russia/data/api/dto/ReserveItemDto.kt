/*
 * One reservation entry read from JSON: a Long timestamp plus optional title and state.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ReserveItemDto(
    @SerializedName("timestamp") val timestampUtcSeconds: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("state") val state: String?,
)
