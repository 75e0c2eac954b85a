/*
 * Reads and writes cart lines keyed by productId. Every call suspends, so Room runs them off the
 * main thread.
 */
package ru.pelvarex.russia.data.local.db.cart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CartItemsDao {
    @Query("SELECT * FROM cart_items")
    suspend fun getCartItems(): List<CartItemEntity>

    /**
     * REPLACE overwrites a line with the same productId, so adding a product already in the cart
     * sets its count rather than adding to it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addProduct(item: CartItemEntity)

    /**
     * Updating a product that is not in the cart changes no row and raises no error.
     */
    @Query("UPDATE cart_items SET count = :count WHERE productId = :productId")
    suspend fun updateCount(productId: String, count: Int)

    @Query("DELETE FROM cart_items WHERE productId = :productId")
    suspend fun remove(productId: String)

    @Query("DELETE FROM cart_items")
    suspend fun clear()
}
