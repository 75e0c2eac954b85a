/*
 * Holds one news entry for display and works out its date text once, when the entry is built.
 */
package ru.pelvarex.russia.data.model

import org.joda.time.DateTime

data class NewsItem(
    val id: String,
    val title: String,
    val text: String,
    val photos: List<PromotionPhoto>,
    val restaurants: List<Pair<String, String>>,
    val date: DateTime?,
    val showDate: Boolean,
    val cityId: Int?
) {
    /**
     * Null when there is no date or showDate is false. A time of exactly midnight prints only the
     * day and month, and any other time, such as 14:30, adds HH:mm.
     */
    val formattedDate: String? =
        if (date != null && showDate) {
            if (date.hourOfDay == 0 && date.minuteOfDay == 0) {
                date.toString("dd MMMM")
            } else {
                date.toString("dd MMMM HH:mm")
            }
        } else {
            null
        }
}
