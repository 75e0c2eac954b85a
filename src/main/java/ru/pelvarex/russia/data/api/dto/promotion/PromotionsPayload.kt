/*
 * Gson wrapper holding the promotion items read from the JSON "list" key.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import com.google.gson.annotations.SerializedName

data class PromotionsPayload(
    @SerializedName("list") val items: List<PromotionItemDto>
)
