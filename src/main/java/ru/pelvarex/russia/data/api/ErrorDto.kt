/*
 * Gson fills these fields by their JSON names, leaving null for any name absent from the body.
 */
package ru.pelvarex.russia.data.api

import com.google.gson.annotations.SerializedName

data class ErrorDto(
    @SerializedName("error") val error: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String?
)
