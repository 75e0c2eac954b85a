/*
 * Colors for the switch. trackColor picks the checked or the unchecked track color. thumbColor
 * returns the single thumb color in both states. When disabled, each color is faded by multiplying
 * its alpha by disabledAlpha. The defaults come from the app palette, with 0.38 as the fade.
 */
package ru.pelvarex.russia.screen.compose.chesterswitch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.arch.compose.ChesterColors

/**
 * Track and thumb colors of [ChesterSwitch] for each enabled and checked state.
 */
@Immutable
class ChesterSwitchColors(
    private val checkedTrackColor: Color,
    private val uncheckedTrackColor: Color,
    private val thumbColor: Color,
    private val disabledAlpha: Float,
) {
    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean): Color {
        val color = if (checked) checkedTrackColor else uncheckedTrackColor
        // An opaque track disabled with 0.38 gets alpha 0.38. A track with alpha 0.5 gets 0.19.
        return if (enabled) color else color.copy(alpha = color.alpha * disabledAlpha)
    }

    @Composable
    fun thumbColor(enabled: Boolean, checked: Boolean): Color =
        if (enabled) thumbColor else thumbColor.copy(alpha = thumbColor.alpha * disabledAlpha)
}

object ChesterSwitchDefaults {
    @Composable
    fun colors(
        checkedTrackColor: Color = ChesterColors.accentColor,
        uncheckedTrackColor: Color = ChesterColors.grayColor20,
        thumbColor: Color = Color.White,
        disabledAlpha: Float = 0.38f,
    ): ChesterSwitchColors = ChesterSwitchColors(checkedTrackColor, uncheckedTrackColor, thumbColor, disabledAlpha)
}

object ChesterSwitchTokens {
    val trackOutlineWidth = 2.dp
}
