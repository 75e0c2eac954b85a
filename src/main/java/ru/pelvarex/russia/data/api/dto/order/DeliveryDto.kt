/*
 * Holds a delivery address and its cost for Gson, mapping snake_case JSON keys to differently
 * named properties; only streetName and houseNumber are non-nullable.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class DeliveryDto(
    @SerializedName("city")
    val cityName: String?,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("street")
    val streetName: String,
    @SerializedName("street_id")
    val streetId: String?,
    @SerializedName("house")
    val houseNumber: String,
    @SerializedName("flat")
    val apartment: String?,
    @SerializedName("porch")
    val entrance: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("delivery_cost")
    val deliveryPrice: Int?,
)
