package ru.pelvarex.russia.screen.promotions.event.details

/**
 * Keys must stay distinct, because stored values are looked up by name.
 */
private const val KEY_EVENT_ID = "eventId"

private const val KEY_ANALYTICS_SOURCE = "source"
