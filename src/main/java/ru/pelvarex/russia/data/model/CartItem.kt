/*
 * Holds one cart line: a menu product, its quantity and its restaurant id.
 */
package ru.pelvarex.russia.data.model

data class CartItem(val restaurantId: String, val product: MenuProduct, val count: Int)
