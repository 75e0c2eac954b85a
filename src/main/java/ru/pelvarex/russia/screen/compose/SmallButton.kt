/*
 * Two filled, pill-shaped Material 3 buttons, each with an optional leading icon and a label-style
 * text. Both pass modifier, onClick and enabled straight to Button; they differ in container color
 * and in how the icon is given. SmallButton fills with ChesterColors.surfaceColor and draws an
 * untinted Image, while SmallRedButton fills with the unknown_red2 color resource and draws a
 * white-tinted Icon.
 */
package ru.pelvarex.russia.screen.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.ChesterColors

/**
 * Here iconRes is nullable, and null means no image is drawn.
 */
@Composable
fun SmallButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ChesterColors.surfaceColor
        )
    ) {
        // Image keeps the drawable's own colors, unlike the tinted Icon in SmallRedButton.
        iconRes?.let {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
        }
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier
                .padding(start = if (iconRes == 0) 0.dp else 4.dp)
        )
    }
}

/**
 * Takes onClick before text, the reverse of SmallButton, so positional arguments cannot be moved
 * between the two unchanged.
 */
@Composable
fun SmallRedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int = 0
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.unknown_red2)
        )
    ) {
        // Because iconRes is non-null here, zero serves as the no-icon value.
        if (iconRes != 0)
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = colorResource(R.color.white)
            )
        // With an icon, 4.dp of start padding separates it from the label; when iconRes is 0 the
        // text sits flush.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            modifier = Modifier
                .padding(start = if (iconRes == 0) 0.dp else 4.dp)
        )
    }
}
