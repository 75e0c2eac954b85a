/*
 * Maps a support ticket to the chat screen's MessageModel. JvmName fixes the Java class name for
 * this top-level function.
 */
@file:JvmName("SupportTicketDtoKt")

package ru.pelvarex.russia.data.api.dto

import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.screen.chat.MessageModel

/**
 * A null text becomes empty, and a non-numeric timeOffset makes toInt throw NumberFormatException.
 * isAnswer 1 sets the third argument true and 0 sets the fifth true, so any other value leaves
 * both false.
 */
fun SupportTicketDto.toModel(): MessageModel = MessageModel(
    id,
    text.orEmpty(),
    isAnswer == 1,
    createdAt.parseServerDate(timeOffset.toInt()),
    isAnswer == 0,
    photoUrl,
)
