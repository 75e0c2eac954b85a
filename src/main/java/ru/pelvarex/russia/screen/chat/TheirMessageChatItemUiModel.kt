/*
 * A chat list item that wraps a message from the other side.
 */
package ru.pelvarex.russia.screen.chat

data class TheirMessageChatItemUiModel(
    val message: MessageModel
) : ChatItemUiModel()
