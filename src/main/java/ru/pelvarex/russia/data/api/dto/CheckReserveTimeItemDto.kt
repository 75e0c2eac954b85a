/*
 * One time slot read by Gson: the timestamp as a Long, plus a nullable state and a nullable free
 * tables quantity.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class CheckReserveTimeItemDto(
    @SerializedName("timestamp") val timestampUtcSeconds: Long,
    @SerializedName("state") val state: String?,
    @SerializedName("free_tables_quantity") val freeTablesCount: Int?
)
