/*
 * Holds the nullable likes count read from the JSON "likes" field.
 */
package ru.pelvarex.russia.data.api.dto.likes

import com.google.gson.annotations.SerializedName

data class LikesResponseDto(
    @SerializedName("likes") val likes: Int? = 0
)
