/*
 * Builds the tickets and reservations entry of the restaurants list. TicketsAndReservationsItem
 * passes the state's active tickets and reservations, with their click callbacks, to
 * TicketsAndReservationsRow. TicketsAndReservationsItemContent draws one entry of a mixed list by
 * index, picks a view from the entry's runtime type and sets its width from the screen width.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.screen.history.list.OperationUiModel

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
        onTicketClicked = onTicketClicked,
        reservations = restaurantsState.activeReservations,
        onReservationClicked = onOperationClicked
      )
    }
  }
}

internal class TicketsAndReservationsItemContent(
	private val allItems: List<Any>,
	private val onTicketClicked: (TicketItem) -> Unit,
	private val onReservationClicked: (OperationUiModel) -> Unit,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val context = LocalContext.current
		// screenWidth is used as a pixel count and is converted to dp through the local density
		// below.
		val screenWidth = context.screenWidth()
		val density = LocalDensity.current
		// A single item takes the screen width minus 32dp, otherwise each item takes three quarters of it
		val itemWidth = if (allItems.size == 1) {
			// Example: 1080px at density 2.75 gives about 392.7dp, so the item is about 360.7dp
			// wide.
			with(density) { screenWidth.toDp() - 32.dp }
		} else {
			// Example: 1080px times 0.75 is 810px, truncated to an Int, which is about 294.5dp at
			// density 2.75.
			with(density) { (screenWidth * 0.75f).toInt().toDp() }
		}
		// The index must be within allItems, or this lookup throws.
		val item = allItems[index]
		// An entry that is neither a TicketItem nor an OperationUiModel draws nothing.
		if (item is TicketItem) {
			TicketItemContent(
			ticket = item,
			onClicked = TicketClickAction(onTicketClicked, item),
			modifier = Modifier.width(itemWidth),
		)
		} else if (item is OperationUiModel) {
			ReservationItem(
				reservation = item,
			onClicked = ReservationClickAction(onReservationClicked, item),
			modifier = Modifier.width(itemWidth),
		)
		}
	}
}
