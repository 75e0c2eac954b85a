/*
 * Fits a plain composable into Coil's loading-slot signature; the scope and loading state are
 * ignored and only the given placeholder draws.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal class NewsRowLoadingPlaceholder(
    private val placeholder: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        placeholder.invoke()
    }
}
