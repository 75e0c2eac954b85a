/*
 * Gson-mapped form of one promotion from the API. Only id is declared non-null, so every other
 * field, including the photo and restaurant lists, may be missing, and callers must handle null.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName

data class PromotionItemDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("event_date") val eventDate: String?,
    @SerializedName("photos") val photos: List<PromotionPhotoDto>?,
    @SerializedName("restaurants") val restaurants: List<PromotionRestaurantInfoDto>?,
    @SerializedName("show_event_date") val showEventDate: Int?,
    @SerializedName("city_id") val cityId: Int?
)
