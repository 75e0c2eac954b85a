/*
 * Gson-mapped promotion photo: a required URL and an optional integer read from the JSON "sort"
 * key.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName

data class PromotionPhotoDto(
    @SerializedName("s3_url") val url: String,
    @SerializedName("sort") val imageType: Int?
)
