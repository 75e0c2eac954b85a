/*
 * Liked food ids, built by GetLikesResponseDeserializer through its JsonAdapter annotation.
 */
package ru.pelvarex.russia.data.api.dto.likes

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(GetLikesResponseDeserializer::class)
class GetLikesResponseDto(
    val likedFoodIds: Set<String>
)
