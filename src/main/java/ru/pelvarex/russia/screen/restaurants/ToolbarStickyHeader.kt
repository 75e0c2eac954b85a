/*
 * Shows the restaurants toolbar as a sticky list header and writes its measured height into the
 * shared toolbarHeightPx state. The city filter value comes from restaurantsState, and the debug
 * callback may be null. The height is reported by a RestaurantsScreenToolbarHeightListener that
 * receives the density, the padding values and the mutable state.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density

class ToolbarStickyHeader(
  private val density: Density,
  private val paddingValues: PaddingValues,
  private val restaurantsState: RestaurantsState,
  private val onCityFilterClicked: () -> Unit,
  private val onDebugButtonClicked: (() -> Unit)?,
  private val onCartClicked: () -> Unit,
  private val toolbarHeightPx: MutableFloatState
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      Toolbar(
        filterCity = restaurantsState.filterCity,
        onCityFilterClicked = onCityFilterClicked,
        onDebugButtonClicked = onDebugButtonClicked,
        onCartClicked = onCartClicked,
        modifier = Modifier.onGloballyPositioned(
          remember(density, paddingValues) {
            // This listener is the onGloballyPositioned callback. It is remembered with density
            // and paddingValues as keys, so the same instance is reused until either of them
            // changes.
            RestaurantsScreenToolbarHeightListener(
              density = density,
              paddingValues = paddingValues,
              toolbarHeightPx = toolbarHeightPx
            )
          }
        )
      )
    }
  }
}
