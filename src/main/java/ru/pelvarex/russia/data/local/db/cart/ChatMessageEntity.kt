package ru.pelvarex.russia.data.local.db.cart

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import ru.pelvarex.russia.screen.chat.MessageModel

/**
 * A support chat message of one user, kept so read flags survive between server fetches.
 */
@Entity(tableName = "chat_messages")
data class ChatMessageEntity(
    @PrimaryKey val id: String,
    val userId: String,
    val createdAt: DateTime,
    val text: String,
    val isAnswer: Boolean,
    val wasRead: Boolean,
    val photoUrl: String?
)

/**
 * Argument order follows MessageModel's constructor, so createdAt moves from third place to
 * fourth, after isAnswer.
 */
fun ChatMessageEntity.toModel(): MessageModel = MessageModel(id, text, isAnswer, createdAt, wasRead, photoUrl)
