package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.pelvarex.russia.screen.promotions.data.EventItem

/**
 * Shows filteredEvents, not every event, so whatever filtering restaurantsState applies also
 * decides which events appear here.
 */
class EventsRowItem(
  private val restaurantsState: RestaurantsState,
  private val onEventRemoveClicked: (String) -> Unit,
  private val onEventClicked: (EventItem) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      EventsRow(
        events = restaurantsState.filteredEvents,
        onEventRemoveClick = onEventRemoveClicked,
        onEventClick = onEventClicked
      )
    }
  }
}
