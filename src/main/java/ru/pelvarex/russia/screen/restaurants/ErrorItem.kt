/*
 * Shows the restaurants list's error row by passing the state's current error and the retry
 * callback to ErrorView.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ErrorItem(
  private val restaurantsState: RestaurantsState,
  private val onRetryClicked: () -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      // The error is forced non-null, so this item may only be composed while
      // restaurantsState.error is set.
      ErrorView(
        error = restaurantsState.error!!,
        onRetryClicked = onRetryClicked
      )
    }
  }
}
