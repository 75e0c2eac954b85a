/*
 * Discount code as the server sends it; the creation and expiry times stay raw strings until
 * toModel parses them.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class DiscountCodeDto(
    @SerializedName("code") val code: String,
    @SerializedName("timestamp") val createdAt: String,
    @SerializedName("expired_at") val expiredAt: String
)
