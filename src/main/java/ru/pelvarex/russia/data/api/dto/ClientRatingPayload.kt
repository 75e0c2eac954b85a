/*
 * Request body that sends one rate and a comment for the check with the given id.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ClientRatingPayload(
    @SerializedName("check_id") val checkId: String,
    @SerializedName("rate") val rate: Int,
    @SerializedName("comment") val comment: String
)
