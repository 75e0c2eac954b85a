/*
 * Sets up the app's Compose look: the Source Sans Pro family, the AppTheme object over the palette
 * and text styles, a Material 3 dark scheme built from ChesterColors that wraps content, and an
 * accent ripple. Material components inside the AppTheme composable take their colours from the
 * scheme; custom code reads AppTheme.colors directly.
 */
package ru.pelvarex.russia.arch.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ru.pelvarex.russia.R

/**
 * Only regular and bold are bundled, so other requested weights are matched to one of these two.
 */
val sourceSansPro = FontFamily(
    Font(R.font.source_sans_pro_regular, FontWeight.Normal),
    Font(R.font.source_sans_pro_bold, FontWeight.Bold),
)

/** The app's colours and text styles, read as `AppTheme.colors` and `AppTheme.typography`. */
object AppTheme {
    val colors: ChesterColors get() = ChesterColors
    // It is built once with the object, so every reader shares the same instance.
    val typography = ChesterTypograpy()
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Always dark: there is no light scheme, whatever the system setting is.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = ChesterColors.accentColor,
            onPrimary = ChesterColors.charcoal,
            background = ChesterColors.backgroundColor,
            onBackground = ChesterColors.textColor,
            surface = ChesterColors.surfaceColor,
            onSurface = ChesterColors.textColor,
            error = ChesterColors.badgeRed,
        ),
        content = content,
    )
}

/** Ripples in the accent colour. */
object AccentRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = ChesterColors.accentColor

    /**
     * lightTheme = false picks the ripple alpha values meant for dark backgrounds.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(ChesterColors.accentColor, lightTheme = false)
}
