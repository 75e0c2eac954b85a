/*
 * Declares the closed root type for chat list item UI models.
 */
package ru.pelvarex.russia.screen.chat

sealed class ChatItemUiModel
