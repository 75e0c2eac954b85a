package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.screen.history.list.OperationUiModel

/**
 * Draws active tickets and active reservations together in one row; each list keeps its own click
 * callback, so the two item types never share a handler.
 */
class TicketsAndReservationsItem(
  private val restaurantsState: RestaurantsState,
  private val onTicketClicked: (TicketItem) -> Unit,
  private val onOperationClicked: (OperationUiModel) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    scope.apply {
      TicketsAndReservationsRow(
        tickets = restaurantsState.activeTickets,
        onTicketClick = onTicketClicked,
        operations = restaurantsState.activeReservations,
        onOperationClick = onOperationClicked
      )
    }
  }
}
