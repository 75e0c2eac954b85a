package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer to addClientRating; id is the review that uploadReviewPhoto attaches photos to.
 */
data class ClientRatingResponseDto(
    @SerializedName("id") val id: String
)
