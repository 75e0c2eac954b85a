package ru.pelvarex.russia.arch.util

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * toDateTime() uses the device's default zone; malformed text throws IllegalArgumentException.
 */
private val serverDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

/** Reads the API's "yyyy-MM-dd HH:mm:ss" wall time and shifts it by the API timezone offset. */
fun String.parseServerDate(offsetSec: Int): DateTime =
    LocalDateTime.parse(this, serverDateFormat).toDateTime().plusSeconds(offsetSec)
