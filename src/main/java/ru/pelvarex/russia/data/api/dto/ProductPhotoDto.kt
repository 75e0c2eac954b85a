/*
 * Relative main and thumbnail photo paths that toModel prefixes with staticUrl.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ProductPhotoDto(
    @SerializedName("main") val mainUrl: String?,
    @SerializedName("thumb") val thumbnailUrl: String?,
)
