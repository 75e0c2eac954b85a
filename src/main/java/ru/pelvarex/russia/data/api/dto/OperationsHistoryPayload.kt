/*
 * Gson-mapped history response: the operation list plus a nullable string-to-string map read from
 * "restaurants".
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class OperationsHistoryPayload (
    @SerializedName("list")
    val items: List<HistoryItemDto>,

    @SerializedName("restaurants")
    val restaurantsNames: Map<String, String>?
)
