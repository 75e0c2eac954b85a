/*
 * Response body of a reservation request, carrying only a reserve_id string.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ReserveResponsePayload(
    @SerializedName("reserve_id") val reserveId: String,
)
