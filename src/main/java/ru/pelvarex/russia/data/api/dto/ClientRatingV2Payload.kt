/*
 * Request body that rates a check by id with a comment and three separate integer scores, for
 * kitchen, service and atmosphere.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ClientRatingV2Payload(
    @SerializedName("check_id") val checkId: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("rate_kitchen") val rateKitchen: Int,
    @SerializedName("rate_service") val rateService: Int,
    @SerializedName("rate_atmosphere") val rateAtmosphere: Int
)
