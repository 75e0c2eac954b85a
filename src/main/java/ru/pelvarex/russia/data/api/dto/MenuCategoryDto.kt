package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Categories nest recursively through categories. The JSON key "items" fills products, and either
 * list may be null.
 */
data class MenuCategoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("categories")
    val categories: List<MenuCategoryDto>?,
    @SerializedName("items")
    val products: List<ProductDto>?,
    @SerializedName("is_business_lunch")
    val isBusinessLunch: Int?,
    @SerializedName("menu_type")
    val menuType: Int?,
    @SerializedName("sort")
    val sort: Int?
)
