package ru.pelvarex.russia.data.local.db.cart

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cart line; only ids and the count are stored, the product is rebuilt from the menu.
 */
@Entity(tableName = "cart_items")
data class CartItemEntity(
    @PrimaryKey val productId: String,
    val restaurantId: String,
    val count: Int
)
