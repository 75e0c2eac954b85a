/*
 * Draws a 64dp-tall tappable card for a gift alert, with stacked layers: confetti filling the
 * background, a gift icon and two lines of text at the start, and a chevron at the end. Tapping
 * anywhere on the card calls onClicked. A preview renders it with an all-null DTO.
 */
package ru.pelvarex.russia.screen.profile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.data.api.dto.GiftAlertDto

@Composable
fun GiftAlertCard(giftAlert: GiftAlertDto, onClicked: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the tap area covers the full card, including the 16dp
    // side insets. requiredHeight keeps 64dp even if the parent constrains it otherwise.
    Box(
        modifier
            .fillMaxWidth()
            .requiredHeight(64.dp)
            .background(AppTheme.colors.backgroundOnSurfaceColor, RoundedCornerShape(16.dp))
            .clickable(onClick = onClicked)
            .padding(horizontal = 16.dp)
    ) {
        // This is drawn first, so it sits under every later child. matchParentSize fits it to the
        // Box without changing the Box's size.
        Image(
            painter = painterResource(R.drawable.confetti),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit
        )

        // The icon's own surface-coloured background hides the confetti directly behind it.
        Icon(
            painter = painterResource(R.drawable.ic_gift_32dp),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .background(AppTheme.colors.backgroundOnSurfaceColor),
            tint = AppTheme.colors.accentColor
        )

        // Text starts after the gift icon (32dp) plus a 12dp gap
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 32.dp + 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // orEmpty turns a null title into empty text, which the all-null preview relies on.
            Text(
                text = giftAlert.alertTitle.orEmpty(),
                style = AppTheme.typography.semiBold16
            )

            Text(
                text = giftAlert.alertDescription.orEmpty(),
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.secondaryText2,
                style = AppTheme.typography.semiBold12
            )
        }

        // The end padding adds to the Box's 16dp inset, placing the chevron 32dp from the card's
        // right edge.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_12dp),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
        )
    }
}

@Preview
@Composable
fun GiftAlertCardPreview() {
    AppTheme {
        // All five fields are null here, so both texts render empty.
        GiftAlertCard(
            GiftAlertDto(null, null, null, null, null),
            onClicked = {}
        )
    }
}
