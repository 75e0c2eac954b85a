/*
 * Maps one table's optional integer "capacity" field, which stays null when missing.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class HallTableDto(
    @SerializedName("capacity")
    val capacity: Int?
)
