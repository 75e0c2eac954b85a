package ru.pelvarex.russia.data.local.db.cart

import ru.pelvarex.russia.data.local.db.TtrDb

/**
 * The chat's stored messages; a message saved again replaces the stored row with the same id.
 */
class ChatLocalRepository(db: TtrDb) {
    /**
     * Every call goes straight to the DAO; this class adds no caching or transformation.
     */
    private val dao = db.chatMessages()

    suspend fun getMessages(userId: String): List<ChatMessageEntity> = dao.getMessages(userId)

    suspend fun addMessages(messages: List<ChatMessageEntity>) = dao.addMessages(messages)

    suspend fun markAsRead(ids: List<String>) = dao.markAsRead(ids)
}
