/*
 * On each layout callback, density converts the top inset from dp to px and the sum is written
 * into the shared MutableFloatState, so readers of toolbarHeightPx see the latest value.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

// Высота тулбара в пикселях: высота раскладки плюс верхний отступ.
internal class RestaurantsScreenToolbarHeightListener(private val density: Density, private val paddingValues: PaddingValues, private val toolbarHeightPx: MutableFloatState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        updateToolbarHeight(
            toolbarHeightPx,
            coordinates.size.height + with(density) { paddingValues.calculateTopPadding().toPx() }
        )
    }
}

internal fun updateToolbarHeight(toolbarHeightPx: MutableFloatState, heightPx: Float) {
    toolbarHeightPx.floatValue = heightPx
}
