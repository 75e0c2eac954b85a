/*
 * Defines the app's Compose text styles as one data class whose fields are all TextStyle values
 * derived from a single private base style. Each default copies that base, so every style shares
 * its color and font family and overrides only size, weight and, in most cases, line height.
 */
package ru.pelvarex.russia.arch.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The defaults of later parameters read base, which Kotlin allows because a default argument may
 * refer to parameters declared before it. A caller can pass its own base, and every style left at
 * its default follows it, while styles passed explicitly ignore it. For example, semiBold14 keeps
 * base's color and font family and sets 14 sp text, 20 sp line height and SemiBold weight. Styles
 * that set no lineHeight keep base's, which the default base leaves unspecified.
 */
data class ChesterTypograpy(
    private val base: TextStyle = TextStyle(
        color = ChesterColors.textColor,
        fontSize = 14.sp,
        fontFamily = sourceSansPro,
    ),
    val defaultText: TextStyle = base.copy(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal
    ),
    val modalDialogTitle: TextStyle = base.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    ),
    val restaurantSectionTitle: TextStyle = base.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    ),
    val smallLabel: TextStyle = base.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    ),
    val restaurantChipsTitle: TextStyle = base.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    ),

    val filterTitle: TextStyle = base.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold
    ),

    val regular12: TextStyle = base.copy(
        fontSize = 12.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal
    ),
    val regular14: TextStyle = base.copy(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal
    ),
    val regular16: TextStyle = base.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal
    ),

    val semiBold12: TextStyle = base.copy(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold
    ),
    val semiBold14: TextStyle = base.copy(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.SemiBold
    ),
    val semiBold16: TextStyle = base.copy(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.SemiBold
    ),

    val bold12: TextStyle = base.copy(
        fontSize = 12.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Bold
    ),
    val bold16: TextStyle = base.copy(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Bold
    ),
    val bold18: TextStyle = base.copy(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold
    ),
    val bold20: TextStyle = base.copy(
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontWeight = FontWeight.Bold
    ),

    val deliveryCardSecondary: TextStyle = base.copy(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.SemiBold
    ),

    val radioButton: TextStyle = base.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    ),
    val button: TextStyle = base.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
)
