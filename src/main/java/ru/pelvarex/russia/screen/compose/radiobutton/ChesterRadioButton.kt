/*
 * Draws a selectable row with a round indicator and a label, and reports taps to the caller. The
 * row does not keep its own checked state. The caller passes isChecked and must flip it inside
 * onClick, or the row will never change. When checked, the row gets an accent outline and shows a
 * drawable. When unchecked, it shows an empty outlined circle. The preview renders both states.
 */
package ru.pelvarex.russia.screen.compose.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors

@Composable
fun ChesterRadioButton(
    isChecked: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row is clickable before height and padding are applied, so the whole 48dp full-width row
    // reacts to taps, horizontal padding included. The padding comes last, so it only insets the
    // children and leaves the background and border at the row's edges.
    Row(
        modifier = modifier
            .clickable(
                onClick = { onClick() },
            )
            .height(48.dp)
            .fillMaxWidth()
            .background(
                color = ChesterColors.surfaceColor,
                shape = RoundedCornerShape(16.dp),
            ).then(
                if (isChecked) {
                    Modifier.border(
                        border = BorderStroke(1.dp, ChesterColors.accentColor),
                        shape = RoundedCornerShape(16.dp),
                    )
                } else {
                    // Returning the plain Modifier makes then() add nothing, so an unchecked row
                    // has no border.
                    Modifier
                },
            ).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The checked image has no size modifier, so its size comes from the drawable itself. It
        // is not forced to match the 24dp unchecked circle.
        if (isChecked) {
            Image(
                painter = painterResource(id = R.drawable.bg_radiobutton_checked),
                contentDescription = null,
                modifier = Modifier
                    .align(
                        alignment = Alignment.CenterVertically,
                    ),
            )
        } else {
            // The content is empty, so this Surface only draws a transparent 24dp circle with a
            // thin outline.
            Surface(
                modifier = Modifier
                    .size(24.dp)
                    .align(alignment = Alignment.CenterVertically),
                shape = CircleShape,
                color = Color.Transparent,
                border = BorderStroke(1.dp, ChesterColors.dividerSurfaceColor),
                content = {},
            )
        }
        // Each child centers itself vertically, which overrides the row's Top alignment. The 8dp
        // start padding keeps the label off the indicator.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .align(alignment = Alignment.CenterVertically),
            style = AppTheme.typography.radioButton,
        )
    }
}

@Preview
@Composable
fun ChesterRadioButtonPreview() {
    AppTheme {
        // The 8dp spacing keeps the checked row's border from touching the unchecked row.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ChesterRadioButton(
                isChecked = true,
                text = "Line",
                onClick = {},
            )
            ChesterRadioButton(
                isChecked = false,
                text = "Line",
                onClick = {},
            )
        }
    }
}
