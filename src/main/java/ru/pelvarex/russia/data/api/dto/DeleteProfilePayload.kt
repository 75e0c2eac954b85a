/*
 * Request body that carries a deletion reason as an integer code.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class DeleteProfilePayload(
    @SerializedName("reason") val reason: Int
)
