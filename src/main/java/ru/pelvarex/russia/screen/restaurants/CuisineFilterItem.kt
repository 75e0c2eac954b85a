/*
 * Holds one cuisine filter entry: an id, an icon resource and a title.
 */
package ru.pelvarex.russia.screen.restaurants

data class CuisineFilterItem(
    val id: String,
    val iconRes: Int,
    val title: String,
)
