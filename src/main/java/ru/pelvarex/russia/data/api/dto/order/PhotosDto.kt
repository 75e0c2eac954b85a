/*
 * Holds the "main" and "thumb" strings read from JSON; either may be null.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class PhotosDto(
    @SerializedName("main")
    val main: String?,
    @SerializedName("thumb")
    val thumb: String?
)
