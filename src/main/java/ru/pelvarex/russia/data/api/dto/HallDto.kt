/*
 * Holds the "tables" JSON array as HallTableDto items, or null when the array is absent.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class HallDto(
    @SerializedName("tables")
    val tables: List<HallTableDto>?
)
