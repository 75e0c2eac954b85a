package ru.pelvarex.russia.screen.restaurants

/**
 * One selectable special offer or service in the restaurant filter.
 */
data class SpecialOfferFilterItem(
    val id: String,
    val title: String,
)
