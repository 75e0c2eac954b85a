/*
 * Gson-mapped pair of a nullable numeric operation type and its title.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class OperationTypeDto (
    @SerializedName("type")
    val type: Int?,

    @SerializedName("title")
    val title: String?
)
