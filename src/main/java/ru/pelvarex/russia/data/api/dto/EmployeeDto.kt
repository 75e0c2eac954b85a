/*
 * Gson-mapped shape of an employee record, where each field binds to the JSON key named in its
 * @SerializedName and only id is non-null.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class EmployeeDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("avatar_big_url")
    val avatarBigUrl: String?,
    @SerializedName("rating_available")
    val ratingAvailable: Int?,
)
