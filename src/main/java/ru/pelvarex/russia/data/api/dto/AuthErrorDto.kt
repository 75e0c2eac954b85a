/*
 * Error body with an error message and an error code; either may be null.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class AuthErrorDto(
    @SerializedName("error") val error: String?,
    @SerializedName("error_code") val errorCode: String?
)
