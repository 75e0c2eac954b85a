/*
 * Discount range item: an integer value with nullable min and max bounds stored as Doubles.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class DiscountRangeItemDto(
    @SerializedName("value") val value: Int,
    @SerializedName("min") val min: Double?,
    @SerializedName("max") val max: Double?
)
