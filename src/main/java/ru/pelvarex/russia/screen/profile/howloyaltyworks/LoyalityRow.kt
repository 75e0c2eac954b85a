/*
 * Holds one row: left text, right text and a color resource id.
 */
package ru.pelvarex.russia.screen.profile.howloyaltyworks

import androidx.annotation.ColorRes

data class LoyalityRow(val leftPart: String,
                       val rightPart: String,
                       @ColorRes val colorRes: Int)
