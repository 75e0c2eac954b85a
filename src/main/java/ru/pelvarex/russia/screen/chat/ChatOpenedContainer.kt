/*
 * Holds one process-wide mutable flag, false until a caller sets it.
 */
package ru.pelvarex.russia.screen.chat

object ChatOpenedContainer {
    var isChatOpened: Boolean = false
}
