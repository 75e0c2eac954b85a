/*
 * Turns a discount code response into the screen model by parsing both timestamp strings into
 * zoned date-times.
 */
@file:JvmName("DiscountCodeDtoKt")

package ru.pelvarex.russia.data.api.dto

import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

import ru.pelvarex.russia.screen.discountcard.DiscountCodeModel

// Server timestamps are UTC; convert them to the device's time zone
fun DiscountCodeDto.toModel(): DiscountCodeModel {
    // Both strings must match this pattern, or LocalDateTime.parse throws IllegalArgumentException
    // out of toModel.
    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    // The parsed value has no zone. It is pinned to UTC and then shifted to the default zone, so
    // 12:00 becomes 15:00 at UTC+3.
    val time = LocalDateTime.parse(createdAt, formatter)
        .toDateTime(DateTimeZone.UTC)
        .toDateTime(DateTimeZone.getDefault())
    val expiredTime = LocalDateTime.parse(expiredAt, formatter)
        .toDateTime(DateTimeZone.UTC)
        .toDateTime(DateTimeZone.getDefault())

    return DiscountCodeModel(
        code = code,
        createdAt = time,
        expireAt = expiredTime
    )
}
