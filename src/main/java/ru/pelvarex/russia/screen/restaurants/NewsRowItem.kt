/*
 * Shows the promotions row of the restaurants list from the state's filtered news. The remove
 * callback takes a String and the click callback takes the whole NewsItem, and both are passed to
 * NewsRow.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.pelvarex.russia.data.model.NewsItem

class NewsRowItem(
  private val restaurantsState: RestaurantsState,
  private val onPromotionRemoveClicked: (String) -> Unit,
  private val onPromotionClicked: (NewsItem) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      NewsRow(
        news = restaurantsState.filteredNews,
        onRemove = onPromotionRemoveClicked,
        onClick = onPromotionClicked
      )
    }
  }
}
