/*
 * Describes one delivery street with an optional zip; the nested Response wraps the array found
 * under the streets key.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class DeliveryStreetsResponseDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("zip")
    val zip: String?,
) {
    data class Response(
        @SerializedName("streets")
        val streets: List<DeliveryStreetsResponseDto>,
    )
}
