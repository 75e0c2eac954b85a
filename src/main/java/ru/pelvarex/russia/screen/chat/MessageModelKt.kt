/*
 * Maps a message to its database entity, adding the owning user's id, which the message model does
 * not hold.
 */
@file:JvmName("MessageModelKt")

package ru.pelvarex.russia.screen.chat

import ru.pelvarex.russia.data.local.db.cart.ChatMessageEntity

fun MessageModel.toEntity(userId: String): ChatMessageEntity {
    return ChatMessageEntity(
        id,
        userId,
        createdAt,
        text,
        isAnswer,
        wasRead,
        photoUrl
    )
}
