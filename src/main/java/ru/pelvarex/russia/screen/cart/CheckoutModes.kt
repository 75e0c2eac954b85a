/*
 * Checkout modes with integer codes that differ from their ordinal positions.
 */
package ru.pelvarex.russia.screen.cart

enum class CheckoutModes(val code: Int) {
    DELIVERY(4),
    TAKEOUT(3),
    LUNCH(2),
}
