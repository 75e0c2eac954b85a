/*
 * Draws the horizontal row of event cards on the restaurants screen. EventsRowItemContent renders
 * the card at a given index of its list: a rounded 200x100 dp box holding a cropped photo that
 * reports the event to onClick, plus a round close button in the top-end corner that reports only
 * the event id to onRemove. EventsRowItem takes filteredEvents from RestaurantsState and hands it,
 * with its remove and click callbacks, to EventsRow inside the lazy item scope. LoadingPlaceholder
 * is the empty, card-filling box the photo shows both while loading and after a failure, so the
 * card keeps its size in every state.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import ru.pelvarex.russia.R
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes

internal class EventsRowItemContent(
    private val news: List<EventItem>,
    private val onClick: (EventItem) -> Unit,
    private val onRemove: (id: String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within news; otherwise the list lookup throws IndexOutOfBoundsException.
        val item = news[index]
        Box(
            modifier = Modifier
                .size(width = 200.dp, height = 100.dp)
                .background(
                    color = colorResource(id = R.color.chester_surface_color),
                    shape = RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // photos is read as a map, so the fallback takes the value of its first entry in the
            // map's own iteration order; with no photos at all the model is null.
            SubcomposeAsyncImage(
                // Banner photo if present, otherwise the first available one
                model = item.photos[EventPhotoTypes.BANNER]
                    ?: item.photos.toList().firstOrNull()?.second,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        // clickable comes after clip, so its ripple stays inside the rounded
                        // corners.
                        onClick(item)
                    },
                loading = { LoadingPlaceholder() },
                error = { LoadingPlaceholder() },
                contentScale = ContentScale.Crop,
            )
            // Declared after the image, so it draws on top of it, and a tap on it goes to remove
            // rather than to the card click.
            Box(
                modifier = Modifier
                    .clickable {
                        // clickable is applied before padding and size, so the tap area is 32 dp
                        // plus 8 dp of padding, 40x40 dp, and it reaches the card's top-end
                        // corner.
                        onRemove(item.id)
                    }
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(32.dp)
                    .background(
                        color = colorResource(id = R.color.black_alpha_20),
                        shape = CircleShape
                    )
            ) {
                // The 13 dp icon is centered in the 32 dp circle, which leaves 9.5 dp of
                // background on each side.
                Icon(
                    painter = painterResource(id = R.drawable.ic_times_16dp),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(13.dp)
                )
            }
        }
    }
}

class EventsRowItem(
  private val restaurantsState: RestaurantsState,
  private val onEventRemoveClicked: (String) -> Unit,
  private val onEventClicked: (EventItem) -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // apply makes the LazyItemScope the receiver, so EventsRow is called inside that scope.
    scope.apply {
      EventsRow(
        events = restaurantsState.filteredEvents,
        onRemove = onEventRemoveClicked,
        onClick = onEventClicked
      )
    }
  }
}

/**
 * The same empty box while the photo loads and when it fails.
 */
@Composable
internal fun LoadingPlaceholder() {
    Box(Modifier.fillMaxSize())
}
