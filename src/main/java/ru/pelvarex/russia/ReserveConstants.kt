package ru.pelvarex.russia

object ReserveConstants {
    /**
     * 20 * 60 * 60 * 1000 = 72,000,000 ms, which is 20 hours.
     */
    const val MIN_RESERVE_TIME_SINCE_NOW_MILLIS = 20 * 60 * 60 * 1000

    /**
     * 120 minutes is 2 hours.
     */
    const val MIN_RESERVE_TIME_SINCE_NOW_MINUTES = 120
}
