/*
 * Kinds of menu category: common, lunch or bar.
 */
package ru.pelvarex.russia.data.model

enum class MenuCategoryType {
    COMMON, LUNCH, BAR
}
