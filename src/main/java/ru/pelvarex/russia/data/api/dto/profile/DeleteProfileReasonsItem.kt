package ru.pelvarex.russia.data.api.dto.profile

import com.google.gson.annotations.SerializedName

/**
 * One reason a user can give for deleting the profile; id is sent back in DeleteProfilePayload.
 */
data class DeleteProfileReasonsItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
) {
    /**
     * Matches the JSON object whose "items" key holds the reasons.
     */
    data class Response(
        @SerializedName("items") val items: List<DeleteProfileReasonsItem>,
    )
}
