package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so street and house can still hold null at runtime despite
 * their non-null types if the JSON omits them.
 */
data class DeliveryDto(
    @SerializedName("city")
    val city: String?,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("street")
    val street: String,
    @SerializedName("street_id")
    val streetId: String?,
    @SerializedName("house")
    val house: String,
    @SerializedName("flat")
    val apartment: String?,
    @SerializedName("porch")
    val porch: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("delivery_cost")
    val deliveryCost: Int?,
)
