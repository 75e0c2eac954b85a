/*
 * Renders a Material 3 button in the app's accent colours, with an uppercased label and an
 * optional drawable icon before it.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors

/**
 * The caller owns the click and enabled state, and cornerRadius sets the rounding of all four
 * corners.
 */
@Composable
fun AccentButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconRes: Int = 0,
    cornerRadius: Dp = 20.dp
) {

    // When enabled is false, the button switches from the accent container with charcoal content
    // to the surface container with disabled text.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            contentColor = ChesterColors.charcoal,
            containerColor = ChesterColors.accentColor,
            disabledContainerColor = ChesterColors.surfaceColor,
            disabledContentColor = ChesterColors.disabledText
        )
    ) {
        // iconRes of 0 means no icon
        if (iconRes != 0) {
            // A null contentDescription makes the icon decorative, so accessibility services read
            // only the label.
            Image(
                painterResource(id = iconRes),
                contentDescription = null
            )
        }

        // The 4.dp start gap appears only when an icon is drawn. Reading LocalContentColor makes
        // the label follow the enabled or disabled content colour.
        Text(
            modifier = Modifier.padding(start = if (iconRes == 0) 0.dp else 4.dp),
            text = text.uppercase(),
            color = LocalContentColor.current,
            style = AppTheme.typography.button
        )
    }
}


@Preview(showSystemUi = true)
@Composable
fun AccentButtonPreview() {
    AppTheme {
    }
}
