/*
 * Menu category tree node that holds nested subcategories and its own products.
 */
package ru.pelvarex.russia.data.model

data class MenuCategoryModel(
    val id: String,
    val title: String,
    val menuCategoryType: MenuCategoryType,
    val categories: List<MenuCategoryModel>,
    val products: List<MenuProduct>
)
