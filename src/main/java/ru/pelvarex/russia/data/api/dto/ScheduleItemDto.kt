/*
 * Gson model for one day's schedule entry, with start and finish given as counts of seconds.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * isWorking keeps the raw on value as an Int, not a Boolean.
 */
data class ScheduleItemDto(
    @SerializedName("day") val day: String,
    @SerializedName("on") val isWorking: Int,
    @SerializedName("start") val startSeconds: Int,
    @SerializedName("finish") val finishSeconds: Int,
    @SerializedName("discount") val discount: Int?,   // может быть null
)
