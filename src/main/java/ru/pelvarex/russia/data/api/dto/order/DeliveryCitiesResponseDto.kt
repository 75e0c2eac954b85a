package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * One delivery city; id is what getDeliveryStreets takes as city_id.
 */
data class DeliveryCitiesResponseDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
) {
    /**
     * Wrapper matching the JSON object whose "cities" key holds the list.
     */
    data class Response(
        @SerializedName("cities")
        val cities: List<DeliveryCitiesResponseDto>,
    )
}
