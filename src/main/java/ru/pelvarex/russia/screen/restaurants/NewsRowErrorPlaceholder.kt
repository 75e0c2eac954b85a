/*
 * Fits a plain composable into Coil's error-slot signature, ignoring the scope and error state and
 * drawing only that placeholder.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

private class NewsRowErrorPlaceholder(
    private val placeholder: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        placeholder.invoke()
    }
}
