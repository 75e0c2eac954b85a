/*
 * A chat list item that wraps a message sent by the user.
 */
package ru.pelvarex.russia.screen.chat

data class MyMessageChatItemUiModel(
    val message: MessageModel
) : ChatItemUiModel()
