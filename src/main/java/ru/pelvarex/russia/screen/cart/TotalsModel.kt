/*
 * Carries cart totals from a price check and derives the discount amount and percent from the
 * original and result prices.
 */
package ru.pelvarex.russia.screen.cart

import ru.pelvarex.russia.data.api.dto.order.CheckPricesResponseDto
import kotlin.math.abs
import kotlin.math.ceil

data class TotalsModel(
    val totalResultPrice: Double,
    val totalOriginalPrice: Int,
    val pointsCashback: Int,
    val deliveryPrice: Int,
    val isIikoDelivery: Boolean,
    val isIikoAddressFilled: Boolean,
    val products: List<CheckPricesResponseDto.Product>,
) {
    val discountRoubles = totalOriginalPrice - totalResultPrice
    /**
     * Rounds up, so original 1000 and result 875 give 12.5, then 13; a difference under 0.01
     * counts as no discount.
     */
    val discountPercent: Int = when {
        abs(discountRoubles) < 0.01 -> 0
        else -> ceil((totalOriginalPrice - totalResultPrice) * 100 / totalOriginalPrice).toInt()
    }
}
