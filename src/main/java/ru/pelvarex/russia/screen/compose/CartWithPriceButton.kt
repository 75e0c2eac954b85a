/*
 * Shows a clickable pill with the cart total price, reading its state from the CartRepository
 * flow. The outer composable resolves the repository from Koin's global context, collects the
 * total-price flow and renders nothing until a state without an error arrives. The private content
 * composable then shows a spinner while loading, or a basket icon with the formatted total once
 * data is present. The isWhite flag swaps the background and foreground colours so the pill can
 * sit on light or dark surfaces.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.core.context.GlobalContext
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState

@Composable
fun CartWithPriceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isWhite: Boolean = false,
) {
    // The repository is looked up from Koin's global container every time this body runs, so Koin
    // must already be started before the button is composed.
    val cartRepository = GlobalContext.get().get<CartRepository>()
    // The initial value is null, so the button is absent until the flow's first emission.
    val state = cartRepository.observeCartTotalPrice()
        .collectAsState(initial = null)
        .value

    // A state that is still loading passes this check and shows the spinner; only a missing state
    // or a non-null error hides the whole button.
    if (state != null && state.error == null) {
        CartWithPriceButtonContent(
            state = state,
            isWhite = isWhite,
            onClick = onClick,
            modifier = modifier,
        )
    }
}

@Composable
private fun CartWithPriceButtonContent(
    state: CartPricesLoadingState,
    isWhite: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // With only the 16dp spinner inside, the 80dp minimum width still applies, so the pill keeps a
    // usable size and tap target.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 80.dp)
            .height(32.dp)
            .background(
                color = if (isWhite) {
                    AppTheme.colors.textColor
                } else {
                    AppTheme.colors.surfaceColor
                },
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Loading takes precedence over data; if not loading and data is null, the row renders as
        // an empty coloured pill.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                color = AppTheme.colors.accentColor,
                strokeWidth = 1.dp,
            )
        } else {
            if (state.data != null) {
                val textColor = if (isWhite) {
                    AppTheme.colors.backgroundOnSurfaceColor
                } else {
                    AppTheme.colors.textColor
                }

                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(16.dp),
                    painter = painterResource(id = R.drawable.ic_basket_24dp),
                    contentDescription = null,
                    tint = textColor,
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp),
                    text = state.data.totalResultPrice.formatAsCurrencyWithRub(),
                    style = AppTheme.typography.semiBold16,
                    color = textColor,
                )
            }
        }
    }
}

/**
 * Both colour variants are stacked so they can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
private fun CartWithPriceButtonPreview() {
    AppTheme {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            CartWithPriceButton(onClick = {})
            CartWithPriceButton(
                onClick = {},
                isWhite = true,
            )
        }
    }
}
