/*
 * Root of the search list's row types, which the adapter switches on exhaustively.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

sealed class SearchItem
