/*
 * Holds the brand palette as Compose colours. AppTheme's Material scheme is built from it, and
 * code reads it directly through AppTheme.colors.
 */
package ru.pelvarex.russia.arch.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The brand palette; the colours with a `chester_*` name in colors.xml have the same values there. */
object ChesterColors {
    val accentColor = Color(0xFFE2B36C)
    val surfaceColor = Color(0xFF242424)
    val backgroundColor = Color(0xFF161616)
    val backgroundOnSurfaceColor = Color(0xFF2F2F2F)
    val textColor = Color(0xFFFFFFFF)
    val secondaryText2 = Color(0xFF9E9E9E)
    val disabledText = Color(0xFF6B6B6B)
    /**
     * The values are 0xAARRGGBB, so both dividers are translucent white that differs only in
     * alpha.
     */
    val dividerSurfaceColor = Color(0x1FFFFFFF)
    val dividerOnSurfaceColor = Color(0x33FFFFFF)
    val charcoal = Color(0xFF1E1E1E)
    val blackAlhpa60 = Color(0x99000000)
    val grayColor20 = Color(0x33A0A0A0)
    val badgeRed = Color(0xFFE53935)
    val buttonRed = Color(0xFFD32F2F)
    val profileBackground = Color(0xFF1B1B1B)
    val gradientColors = listOf(Color(0xFFE2B36C), Color(0xFFB8863B))
    /**
     * It uses the two gradientColors at 20% alpha, running left to right.
     */
    val gradientBackground = Brush.horizontalGradient(gradientColors.map { it.copy(alpha = 0.2f) })
}
