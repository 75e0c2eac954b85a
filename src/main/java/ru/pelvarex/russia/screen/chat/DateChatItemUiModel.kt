/*
 * A chat list item that carries a date rather than a message.
 */
package ru.pelvarex.russia.screen.chat

import org.joda.time.DateTime

data class DateChatItemUiModel(
    val date: DateTime
) : ChatItemUiModel()
