package ru.pelvarex.russia.screen.discountcard

import org.joda.time.DateTime

private const val KEY_RESTAURANT_ID = "restaurantId"

val DiscountCodeModel.timeLeft: String
    get() = when {
        // Once expired the countdown is pinned at zero instead of going negative.
        expireAt.isBeforeNow -> "00:00"
        else -> {
            val millis = expireAt.minus(DateTime.now().millis).millis
            val secondsTotal = millis / 1000
            // For example, 125000 ms left gives 125 s, which is 2 minutes and 5 seconds, shown as
            // "02:05".
            val minutes = secondsTotal / 60
            val seconds = secondsTotal % 60
            "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
        }
    }

val DiscountCodeModel.progress: Int
    get() = when {
        this.isExpired -> 0
        else -> {
            val now = DateTime.now().millis
            val createdAtMillis = createdAt.millis
            // Percentage of lifetime remaining, so 100 at creation and falling toward 0 at expiry;
            // equal createdAt and expireAt would divide by zero.
            100 - ((now - createdAtMillis) * 100 / (expireAt.millis - createdAtMillis)).toInt()
        }
    }

val DiscountCodeModel.isExpired: Boolean
    get() = DateTime.now() > expireAt
