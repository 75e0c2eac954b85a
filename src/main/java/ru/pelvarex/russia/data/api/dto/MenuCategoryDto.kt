/*
 * Holds a menu category tree as Gson reads it and converts it to MenuCategoryModel. The conversion
 * recurses through nested categories and maps each product with ProductDto's toModel.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuCategoryType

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

/**
 * Children and products are ordered by sort before mapping, and sortedBy puts null sort values
 * first. Null lists become empty lists. isBarMenu and staticUrl pass down the whole tree
 * unchanged.
 */
fun MenuCategoryDto.toModel(isBarMenu: Boolean, staticUrl: String): MenuCategoryModel {
    val isCategoryBusinessLunch = isBusinessLunch == 1

    return MenuCategoryModel(
        id = id,
        title = title.orEmpty(),
        menuCategoryType = when {
            // The bar flag wins, so a bar category with isBusinessLunch 1 is still BAR.
            isBarMenu -> MenuCategoryType.BAR
            // Only 1 means lunch; null, 0 or 2 all give COMMON.
            isBusinessLunch == null || isBusinessLunch != 1 -> MenuCategoryType.COMMON
            else -> MenuCategoryType.LUNCH
        },
        categories = categories
            ?.sortedBy { it.sort }
            ?.map {
                it.toModel(isBarMenu, staticUrl)
            }.orEmpty(),
        products = products
            ?.sortedBy { it.sort }
            ?.map {
                // Products get their own category's lunch flag. Each nested category computes its
                // flag afresh, so the flag is never inherited from a parent.
                it.toModel(isCategoryBusinessLunch, staticUrl, isBarMenu)
            }.orEmpty(),
    )
}
