/*
 * A single chat message, as shown in the UI and stored locally.
 */
package ru.pelvarex.russia.screen.chat

import org.joda.time.DateTime

data class MessageModel(
    val id: String,
    val text: String,
    val isAnswer: Boolean,
    val createdAt: DateTime,
    val wasRead: Boolean,
    val photoUrl: String?
)
