/*
 * Maps one id to its list of time slots, read from the JSON field available.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class CheckReserveItemDto(
    @SerializedName("id") val id: String,
    @SerializedName("available") val availableTimes: List<CheckReserveTimeItemDto>
)
