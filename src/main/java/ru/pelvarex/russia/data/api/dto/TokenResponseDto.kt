/*
 * Gson-mapped reply holding a token plus optional code and delivery fields, which stay null when
 * their JSON keys are absent.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class TokenResponseDto(
    @SerializedName("token") val token: String,
    @SerializedName("_code") val code: String?,
    @SerializedName("is_new") val isNew: Boolean?,
    @SerializedName("method") val method: String?,
    @SerializedName("outgoing_number") val outgoingNumber: String?,
    @SerializedName("repeat_after") val repeatAfter: Int?,
    @SerializedName("repeat_at") val repeatAt: String?,
    @SerializedName("code_length") val codeLength: Int?
)
