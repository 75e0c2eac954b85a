/*
 * Draws a rounded, see-through button with a 1 dp outline and an uppercased label, whose outline
 * and text colours switch with the enabled flag. The button is wrapped in AccentRippleTheme for
 * its press ripple. A preview shows one enabled and one disabled copy.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.pelvarex.russia.arch.compose.AccentRippleTheme
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors

@Composable
fun ChesterOutlineButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Provides AccentRippleTheme as LocalRippleTheme to everything composed inside this block.
    CompositionLocalProvider(LocalRippleTheme provides AccentRippleTheme) {
        // Both container colours are transparent, so the border set below is the only visible
        // outline: accentColor when enabled, surfaceColor when disabled.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = ChesterColors.textColor,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = ChesterColors.disabledText
            ),
            border = BorderStroke(
                width = 1.dp,
                color = if (enabled) ChesterColors.accentColor else ChesterColors.surfaceColor
            )
        ) {
            // Button supplies LocalContentColor from contentColor or disabledContentColor, so the
            // label follows enabled without its own check. For example, "Button" displays as
            // "BUTTON".
            Text(
                text = text.uppercase(),
                style = AppTheme.typography.button,
                color = LocalContentColor.current
            )
        }
    }
}

@Preview
@Composable
fun OutlineButtonPreview() {
    AppTheme {
        Column {
            ChesterOutlineButton(
                onClick = { },
                text = "Button",
                modifier = Modifier.padding(12.dp)
            )

            // The disabled copy shows the disabledText label on a surfaceColor border.
            ChesterOutlineButton(
                onClick = { },
                text = "Button",
                enabled = false,
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}
