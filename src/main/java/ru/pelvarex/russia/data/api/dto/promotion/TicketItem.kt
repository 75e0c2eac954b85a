/*
 * Holds one promotion ticket: an event at a restaurant, with photos keyed by type, optional start
 * and finish times and an optional status. The status pairs server text and times with a code,
 * which maps to a color and an icon.
 */
package ru.pelvarex.russia.data.api.dto.promotion

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import org.joda.time.DateTime
import ru.pelvarex.russia.R
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes

data class TicketItem(
    val eventId: String,
    val ticketGuests: Int,
    val restaurantIdAndName: Pair<String, String>,
    val name: String,
    val description: String,
    val photos: Map<EventPhotoTypes, String>,
    val startDatetime: DateTime?,
    val finishDateTime: DateTime?,
    val status: TicketStatus?
) {
    enum class TicketStatusCodes(val rawValue: Int, @ColorRes val colorRes: Int, @DrawableRes val drawableRes: Int) {
        NEW(1, R.color.unknown_yellow, R.drawable.ic_processing_16dp),
        DONE(2, R.color.main_success, R.drawable.ic_check_16dp),
        CANCELLED(3, R.color.unknown_red, R.drawable.ic_times_16dp),
        UNKNOWN(-1, R.color.unknown_yellow, R.drawable.ic_processing_16dp);

        companion object {
            fun parseFromServer(code: Int?): TicketStatusCodes {
                // A null or unlisted code, such as 7, matches no rawValue and yields UNKNOWN,
                // which shows like NEW.
                return entries.firstOrNull { it.rawValue == code } ?: UNKNOWN
            }
        }
    }

    /**
     * rawCode keeps the value as received beside the parsed code, which may be UNKNOWN.
     */
    data class TicketStatus(
        val text: String,
        val rawCode: Int?,
        val code: TicketStatusCodes,
        val finishDateTime: DateTime?,
        val createdAt: DateTime?
    )
}
