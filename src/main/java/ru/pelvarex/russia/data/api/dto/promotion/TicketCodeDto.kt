/*
 * Gson-mapped ticket code with two Long timestamps read from the "expired_at" and "created_at"
 * keys.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName

data class TicketCodeDto(
    @SerializedName("code") val code: String,
    @SerializedName("expired_at") val expiredAtUtcSeconds: Long,
    @SerializedName("created_at") val createdAtUtcSeconds: Long
)
