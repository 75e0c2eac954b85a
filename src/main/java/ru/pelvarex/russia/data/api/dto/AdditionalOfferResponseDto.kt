/*
 * Response read by Gson that pairs a static URL with a list of additional offer products.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class AdditionalOfferResponseDto(
    @SerializedName("static_url") val staticUrl: String,
    @SerializedName("additional_offers") val additionalOffers: List<ProductDto>
)
