/*
 * Immutable discount code paired with its creation and expiry times.
 */
package ru.pelvarex.russia.screen.discountcard

import org.joda.time.DateTime

data class DiscountCodeModel(
    val code: String,
    val createdAt: DateTime,
    val expireAt: DateTime,
)
