/*
 * Gson-mapped response body that holds the menu as a list of category objects.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class MenuPayloadDto(
    @SerializedName("categories")
    val categories: List<MenuCategoryDto>
)
