/*
 * Gson-mapped photo with a non-null url and an optional type string.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class PhotoDto (
    @SerializedName("url")
    val url: String,

    @SerializedName("type")
    val type: String?
)
