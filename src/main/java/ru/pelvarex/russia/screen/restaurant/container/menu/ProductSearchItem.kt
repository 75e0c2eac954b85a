/*
 * Pairs a menu product with its current cart quantity for a search result row.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import ru.pelvarex.russia.data.model.MenuProduct

data class ProductSearchItem(val product: MenuProduct, val cartCount: Int) : SearchItem()
