/*
 * Wraps a menu category so it can appear among the search results next to products.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import ru.pelvarex.russia.data.model.MenuCategoryModel

data class CategorySearchItem(val category: MenuCategoryModel) : SearchItem()
