/*
 * Shows the geolocation permission request card as a lazy list item, passing the allow and hide
 * callbacks to GeopositionRequestCard unchanged.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class GeopositionRequestItem(
  private val onGeoPermissionAllowClick: () -> Unit,
  private val onGeoPermissionHideClick: () -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      GeopositionRequestCard(
        onAllowClick = onGeoPermissionAllowClick,
        onGeoPermissionHideClick = onGeoPermissionHideClick
      )
    }
  }
}
