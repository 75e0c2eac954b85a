/*
 * Holds the values that one loyalty level page shows, as built by its caller and drawn by
 * LoyaltyPagesAdapter.
 */
package ru.pelvarex.russia.screen.profile.loyalty

data class LoyaltyPageItem(
    val name: String,
    val leftUntilThisLevel: Int = 0,
    val leftUntilNextLevel: Int,
    val currentDiscountPercent: Int = 0,
    val nextDiscountPercent: Int = 0,
    val currentMin: Int,
    val nextLevelMin: Int,
    val isReached: Boolean = false,
    val isPast: Boolean = false,
    val progress: Int,
    val userSpend: Int,
    val isLast: Boolean
)
