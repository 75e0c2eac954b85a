/*
 * Gson model for one support chat message as the server sends it. createdAt and timeOffset stay
 * strings until toModel turns them into a date.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * isAnswer is the raw numeric flag, which toModel compares with 1 and 0.
 */
data class SupportTicketDto(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("is_answer") val isAnswer: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("time_offset") val timeOffset: String,
    @SerializedName("photo_s3_url") val photoUrl: String?,
)
