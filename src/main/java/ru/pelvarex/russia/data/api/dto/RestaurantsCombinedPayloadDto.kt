/*
 * Gson reads the combined restaurants response into this payload: settings, the restaurant list
 * and lookup lists. Wire keys come from SerializedName, so property names such as data and
 * operationNames can be renamed without changing the JSON.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class RestaurantsCombinedPayloadDto(
    @SerializedName("settings") val settings: SettingsDto,
    @SerializedName("restaurants") val data: List<RestaurantCombinedDto>,
    @SerializedName("operation_types") val operationNames: List<OperationTypeDto>?,
    @SerializedName("badges") val badges: List<ProductBadgeDto>?,
    @SerializedName("cities") val cities: List<CityDto>?,
    @SerializedName("order_types") val orderTypes: List<IdTitlePair>,
    @SerializedName("order_statuses") val orderStatuses: List<IdTitlePair>,
    @SerializedName("texts") val texts: Map<String, String>?,
    @SerializedName("version") val version: VersionInfoDto?,
) {
    /**
     * Shared id and title entry for both the order_types and order_statuses lists.
     */
    data class IdTitlePair(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
    )
}
