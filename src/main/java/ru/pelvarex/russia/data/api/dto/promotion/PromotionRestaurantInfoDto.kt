package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName

/**
 * A restaurant a promotion belongs to, as listed inside a PromotionItemDto.
 */
data class PromotionRestaurantInfoDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
)
