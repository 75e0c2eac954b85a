/*
 * Carries five optional strings that Gson fills from the matching snake_case JSON keys.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a missing key simply stays null.
 */
data class GiftAlertDto(
    @SerializedName("alert_title")
    val alertTitle: String?,
    @SerializedName("alert_description")
    val alertDescription: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("gifts_title")
    val giftsTitle: String?
)
