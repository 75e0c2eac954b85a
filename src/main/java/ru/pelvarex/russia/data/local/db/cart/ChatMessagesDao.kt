/*
 * Room queries over chat_messages: load one user's messages, save a batch, and set wasRead on the
 * listed ids.
 */
package ru.pelvarex.russia.data.local.db.cart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatMessagesDao {
    @Query("SELECT * FROM chat_messages WHERE userId = :userId")
    suspend fun getMessages(userId: String): List<ChatMessageEntity>

    /**
     * A stored message with the same id is replaced as a whole row, its read flag included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMessages(messages: List<ChatMessageEntity>)

    @Query("UPDATE chat_messages SET wasRead = 1 WHERE id IN (:ids)")
    suspend fun markAsRead(ids: List<String>)
}
