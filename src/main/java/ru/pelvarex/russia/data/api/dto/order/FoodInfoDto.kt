/*
 * Holds a food item's id, title and photos as Gson reads them, each one nullable.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class FoodInfoDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("photos")
    val photos: PhotosDto?,
)
