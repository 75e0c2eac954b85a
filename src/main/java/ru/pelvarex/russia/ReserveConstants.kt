/*
 * Holds the minimum lead time before a reserve, given both in milliseconds and in minutes, which
 * is 2 hours.
 */
package ru.pelvarex.russia

object ReserveConstants {
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which is 2 hours.
     */
    const val MIN_RESERVE_TIME_SINCE_NOW_MILLIS = 2 * 60 * 60 * 1000

    const val MIN_RESERVE_TIME_SINCE_NOW_MINUTES = 120
}
