/*
 * Declares the Room database with the cart_items and chat message tables, converting Joda time
 * values through JodaTypeConverters. Room generates the implementation and both DAOs.
 */
package ru.pelvarex.russia.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.pelvarex.russia.data.local.db.cart.CartItemEntity
import ru.pelvarex.russia.data.local.db.cart.CartItemsDao
import ru.pelvarex.russia.data.local.db.cart.ChatMessageEntity
import ru.pelvarex.russia.data.local.db.cart.ChatMessagesDao
import ru.pelvarex.russia.screen.chat.JodaTypeConverters

/**
 * The app's local database: the cart and the support chat messages.
 */
@Database(entities = [CartItemEntity::class, ChatMessageEntity::class], version = 1, exportSchema = false)
@TypeConverters(JodaTypeConverters::class)
abstract class TtrDb : RoomDatabase() {
    abstract fun cartItems(): CartItemsDao

    abstract fun chatMessages(): ChatMessagesDao
}
