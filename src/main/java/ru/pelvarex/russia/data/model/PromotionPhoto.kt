/*
 * Holds a promotion photo URL with an Int type; the companion constants name three values.
 */
package ru.pelvarex.russia.data.model

data class PromotionPhoto(val url: String, val type: Int) {
    companion object {
        const val TYPE_THUMB = -1
        const val TYPE_MAIN = 1
        const val TYPE_BANNER = 2
    }
}
