/*
 * Holds a ticket's one-time code with its receive and expiry times, and derives display values
 * from them. Apart from formattedCode, these are getters that read the current clock on every
 * access, so the caller must read them again to refresh a countdown.
 */
package ru.pelvarex.russia.screen.history.ticketcode

import org.joda.time.DateTime

import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

data class TicketCodeState(
    val ticket: TicketItem? = null,
    val code: String? = null,
    val codeExpireAt: DateTime? = null,
    val codeReceivedAt: DateTime? = null
) {

    /**
     * Set once at construction, and only a six-character code is split: "123456" becomes
     * "123-456", while any other length passes through unchanged.
     */
    val formattedCode: String? = if (code != null && code.length == 6) {
        "${code.substring(0..2)}-${code.substring(3..5)}"
    } else {
        code
    }

    val isExpired: Boolean
        get() = codeExpireAt != null && DateTime.now() > codeExpireAt

    val progress: Int
        get() {
            if (isExpired) {
                return 0
            }
            val start = codeReceivedAt?.millis ?: return 0
            val end = codeExpireAt?.millis ?: return 0
            // This is the share of the validity window still left. Received at 0 ms, expiring at
            // 60000 ms and read at 15000 ms gives 100 - 25 = 75.
            return 100 - ((DateTime.now().millis - start) * 100 / (end - start)).toInt()
        }

    val timeLeft: String
        get() {
            val codeExpireAt = codeExpireAt ?: return ""
            codeReceivedAt ?: return ""
            if (codeExpireAt.isBeforeNow) {
                return "00:00"
            }
            val secondsLeft =
                codeExpireAt.minus(DateTime.now().millis).millis.div(1000)
            val minutes = secondsLeft / 60L
            val seconds = secondsLeft % 60L
            return "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
}
