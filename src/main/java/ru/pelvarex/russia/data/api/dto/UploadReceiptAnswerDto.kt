/*
 * Gson-mapped receipt upload reply; only id and cheque number are declared non-null.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class UploadReceiptAnswerDto(
    @SerializedName("id") val id: String,
    @SerializedName("cheque_number") val chequeNumber: String,
    @SerializedName("summ") val amount: Double?,
    @SerializedName("bonus") val points: Int?,
    @SerializedName("tip_url") val tipUrl: String?
)
