/*
 * Names event photo kinds by their server strings; parseRaw matches exactly and returns OTHER for
 * unmatched input.
 */
package ru.pelvarex.russia.screen.promotions.data

enum class EventPhotoTypes(val rawValue: String) {

    MAIN("main"),
    INNER("inner"),
    BANNER("banner"),
    OTHER("other");

    companion object {
        fun parseRaw(rawValue: String): EventPhotoTypes {
            return values().firstOrNull { it.rawValue == rawValue } ?: OTHER
        }
    }

}
