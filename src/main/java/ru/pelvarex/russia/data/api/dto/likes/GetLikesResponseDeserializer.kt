/*
 * Turns a likes response into the set of food ids whose value in the "food" object equals 1,
 * dropping every other value. Gson reaches it through the JsonAdapter annotation on
 * GetLikesResponseDto. Null, JSON-null and array inputs give null instead of a DTO.
 */
package ru.pelvarex.russia.data.api.dto.likes

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GetLikesResponseDeserializer : JsonDeserializer<GetLikesResponseDto> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GetLikesResponseDto? {
        // An array response is treated like no data and yields null.
        if (json == null || json.isJsonArray || json.isJsonNull) return null
        val root = json.asJsonObject
        val foodMap = root.get("food").asJsonObject
        val result = mutableSetOf<String>()
        for (entry in foodMap.entrySet()) {
            val key = entry.key
            val value = entry.value.asInt
            // For example, {"food":{"12":1,"15":0}} yields the set {"12"}.
            if (value == 1) result.add(key)
        }

        return GetLikesResponseDto(result)
    }
}
