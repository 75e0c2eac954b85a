/*
 * Provides a reusable event click handler that ignores every event passed.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.screen.promotions.data.EventItem

internal object IgnoredEventClick : (EventItem) -> Unit {
    override fun invoke(it: EventItem) = Unit
}
