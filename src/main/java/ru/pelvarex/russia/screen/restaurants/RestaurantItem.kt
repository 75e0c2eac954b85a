/*
 * Shows one restaurant card for a lazy list index. It reads the restaurant from the state's
 * filtered list and the current location from the same state.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class RestaurantItem(
  private val restaurantsState: RestaurantsState,
  private val onRestaurantClicked: (String) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    scope.apply {
      // The index must be a valid position in filteredRestaurants, or this lookup throws.
      val restaurant = restaurantsState.filteredRestaurants[index]
      // The click lambda captures the restaurant read at this index and reports only its id.
      RestaurantCard(
        model = restaurant,
        location = restaurantsState.location,
        onClicked = { onRestaurantClicked.invoke(restaurant.id) },
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp),
      )
    }
  }
}
