/*
 * One reservation slot: UTC seconds, availability, and a local-time label computed once at
 * construction.
 */
package ru.pelvarex.russia.data.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ReservationTimeItem(val timestampUtcSeconds: Long, val available: Boolean) {
    /**
     * Seconds times 1000 give millis, shown in the default zone; 1800 gives 0:30 under UTC.
     */
    val timeStr: String = DateTime(timestampUtcSeconds * 1000, DateTimeZone.UTC)
            .withZone(DateTimeZone.getDefault()).toString("H:mm")
}
