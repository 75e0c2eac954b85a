/*
 * Builds the restaurants home screen in Jetpack Compose and the pieces it is made of.
 * RestaurantsScreen wraps everything in AppTheme and a Scaffold and passes the state and every
 * callback on to RestaurantsPullRefreshContent. Data only flows downward from RestaurantsState,
 * and user actions flow back up through lambdas that default to no-ops. The helper composables
 * here draw the parts of the screen: a location-permission card, an error view, a shimmer
 * placeholder card, and horizontal snapping rows of news, events and merged tickets and
 * reservations. They also draw the city-filter toolbar and the ticket and reservation cards. The
 * previews at the end render the screen from stub states, so the screen can be seen without a view
 * model.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import java.io.IOException
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ConnectionApiError
import ru.pelvarex.russia.data.api.ServerApiError
import ru.pelvarex.russia.data.api.UnknownApiError
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.screen.compose.AccentButton
import ru.pelvarex.russia.screen.compose.CartWithPriceButton
import ru.pelvarex.russia.screen.compose.SmallButton
import ru.pelvarex.russia.screen.history.list.OperationUiModel
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStateStubs

/**
 * Entry composable for the screen. Every callback except onDebugButtonClicked defaults to an empty
 * lambda, so callers and previews can pass only the state. onDebugButtonClicked stays nullable and
 * is passed on unchanged, because null is the value that Toolbar reads as "no debug button".
 */
@Composable
fun RestaurantsScreen(
    state: RestaurantsState,
    onRestaurantClicked: (String) -> Unit = {},
    onPromotionRemoveClicked: (String) -> Unit = {},
    onPromotionClicked: (NewsItem) -> Unit = {},
    onEventClicked: (EventItem) -> Unit = {},
    onEventRemoveClicked: (String) -> Unit = {},
    onOperationClicked: (OperationUiModel) -> Unit = {},
    onTicketClicked: (TicketItem) -> Unit = {},
    onRetryClicked: () -> Unit = {},
    onCityFilterClicked: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onGeoPermissionAllowClick: () -> Unit = {},
    onGeoPermissionHideClick: () -> Unit = {},
    onDebugButtonClicked: (() -> Unit)? = null,
    onCartClicked: () -> Unit = {},
) {
    // AppTheme must enclose all content, because the helpers read
    // MaterialTheme.colorScheme.surface and onSurface, and those colors come from the nearest
    // theme.
    AppTheme {
        // RestaurantsPullRefreshContent returns a function rather than drawing directly. It is
        // invoked at once with the Scaffold's inner padding, so the content is inset from the
        // system bars the Scaffold accounts for.
        Scaffold { scaffoldPadding ->
            RestaurantsPullRefreshContent(
                state = state,
                onRefresh = onRefresh,
                onCityFilterClicked = onCityFilterClicked,
                onDebugButtonClicked = onDebugButtonClicked,
                onCartClicked = onCartClicked,
                onGeoPermissionAllowClick = onGeoPermissionAllowClick,
                onGeoPermissionHideClick = onGeoPermissionHideClick,
                onRetryClicked = onRetryClicked,
                onTicketClicked = onTicketClicked,
                onOperationClicked = onOperationClicked,
                onPromotionRemoveClicked = onPromotionRemoveClicked,
                onPromotionClicked = onPromotionClicked,
                onEventRemoveClicked = onEventRemoveClicked,
                onEventClicked = onEventClicked,
                onRestaurantClicked = onRestaurantClicked
            )(scaffoldPadding)
        }
    }
}

/**
 * Card that asks for location access. Both actions are only reported to the caller: the allow
 * button calls onAllowClick and the close icon calls onGeoPermissionHideClick. The card never
 * hides itself, so the caller's state decides whether it stays on screen.
 */
@Composable
fun GeopositionRequestCard(onAllowClick: () -> Unit, onGeoPermissionHideClick: () -> Unit) {
    // A Box is used instead of a plain Column so the close icon can be drawn over the column,
    // aligned to the top-end corner of the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(16.dp))
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.allow_geo_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                text = stringResource(id = R.string.allow_geo_description),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center
            )
            AccentButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp),
                text = stringResource(id = R.string.allow),
                onClick = onAllowClick
            )
        }
        // clickable comes before padding in the chain, so the touch area also covers the 16dp top
        // and end padding, not just the icon glyph.
        Icon(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { onGeoPermissionHideClick() }
                .padding(top = 16.dp, end = 16.dp),
            painter = painterResource(id = R.drawable.ic_close_24dp),
            contentDescription = null
        )
    }
}

/**
 * Shows a title, a description and a retry button for a failure. The throwable is first mapped
 * with toApiError. Only a ClientApiError can supply its own texts, and every other kind falls back
 * to the no-connection strings.
 */
@Composable
fun ErrorView(
    error: Throwable,
    onRetryClicked: () -> Unit
) {
    // Both default strings are resolved once up front, so every branch of the when below shares
    // the same values.
    val defaultTitle = stringResource(id = R.string.no_connection)
    val defaultDescription = stringResource(id = R.string.check_wifi_or_network_settings)
    // The when is used as an expression that yields a Pair, destructured into title and
    // description. ConnectionApiError is matched as a single value without is, while the other
    // cases are matched by type. In the client case, title and description fall back separately.
    // For example, a title "Limit reached" with a null description gives "Limit reached" plus the
    // default description.
    val (title, description) = when (val mappedError = error.toApiError()) {
        is ClientApiError -> {
            val apiError = mappedError.error
            val mappedTitle = apiError.title ?: defaultTitle
            val mappedDescription = apiError.description ?: defaultDescription
            mappedTitle to mappedDescription
        }
        is ServerApiError, ConnectionApiError, is UnknownApiError -> defaultTitle to defaultDescription
    }
    Column {
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.ic_no_connection_64dp),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            text = title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp, start = 22.dp, end = 22.dp),
            text = description,
            fontSize = 16.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center
        )
        // The retry button fills the width. Its 16dp padding is applied before the 52dp height, so
        // the visible button is 52dp tall inside that margin.
        SmallButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(16.dp)
                .height(52.dp),
            text = stringResource(id = R.string.refresh),
            onClick = onRetryClicked
        )
    }
}

/**
 * Loading placeholder shaped like a 160dp card with four rounded bars. The Shimmer is taken as a
 * parameter, so a caller can hand the same instance to several cards and have them animate
 * together.
 */
@Composable
fun ShimmerCard(shimmer: Shimmer) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(160.dp)
            .background(color = ChesterColors.surfaceColor, shape = RoundedCornerShape(16.dp))
    ) {
        // Each bar is clipped to a rounded shape, then shimmered, then filled white. The shimmer
        // therefore animates over a rounded white block of the given size.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .height(16.dp)
                .width(141.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmer(shimmer)
                .background(color = Color.White)
        )
        // The 40dp top padding places this bar under the first one. The first bar sits 16dp from
        // the top and is 16dp tall, which leaves an 8dp gap.
        Box(
            modifier = Modifier
                .padding(top = 40.dp, start = 16.dp)
                .height(8.dp)
                .width(77.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmer(shimmer)
                .background(Color.White)
        )
        // The bottom bars are aligned to the card's bottom edge. This one's 32dp bottom padding
        // equals the last bar's 16dp padding plus its 8dp height plus an 8dp gap.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                .height(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .shimmer(shimmer)
                .background(Color.White)
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 16.dp)
                .height(8.dp)
                .width(77.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmer(shimmer)
                .background(Color.White)
        )
    }
}

/**
 * Titled horizontal list of news cards. NewsRowItemContent returns a function that is called with
 * the item scope and the index, and it receives the whole list to look the item up by that index.
 * Remove and click events are passed through unchanged.
 */
@Composable
internal fun NewsRow(news: List<NewsItem>, onRemove: (String) -> Unit, onClick: (NewsItem) -> Unit) {
    Column {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.news),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The same list state drives both the LazyRow and the snap fling behavior, so a fling
        // settles with an item snapped into place.
        val state = rememberLazyListState()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .padding(horizontal = 16.dp),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            // Items are created by count with no key, so Compose identifies each card by its
            // position in the list.
            items(news.size) { index -> NewsRowItemContent(news, onClick, onRemove)(this, index) }
        }
    }
}

/**
 * Same layout as NewsRow, applied to events. EventsRowItemContent looks each event up by index in
 * the full list.
 */
@Composable
internal fun EventsRow(events: List<EventItem>, onRemove: (String) -> Unit, onClick: (EventItem) -> Unit) {
    Column {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.events),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        val state = rememberLazyListState()
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .padding(horizontal = 16.dp),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            items(events.size) { index -> EventsRowItemContent(events, onClick, onRemove)(this, index) }
        }
    }
}

/**
 * Top bar with a tappable city selector on the left and, on the right, an optional debug button
 * and the cart button.
 */
@Composable
internal fun Toolbar(
    filterCity: CityDto?,
    onCityFilterClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onDebugButtonClicked: (() -> Unit)?,
    onCartClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ChesterColors.backgroundColor)
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
    ) {
        Row(
            Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    onCityFilterClicked()
                }
        ) {
            // A null filterCity means no city is chosen, so the "all cities" string is shown
            // instead of a title.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = filterCity?.title ?: stringResource(id = R.string.all_cities),
                color = colorResource(id = R.color.chester_main_accent),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp),
                painter = painterResource(id = R.drawable.ic_angle_down_16dp),
                contentDescription = null,
                tint = colorResource(id = R.color.chester_main_accent)
            )
        }
        // The weighted spacer takes all the free width, which pushes the debug and cart buttons to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The debug button is only composed when a callback is given. Passing null removes it
        // entirely instead of leaving an empty slot.
        if (onDebugButtonClicked != null) {
            IconButton(onClick = onDebugButtonClicked) { debugIcon() }
        }
        CartWithPriceButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            onClick = onCartClicked
        )
    }
}

/**
 * Shows tickets and reservations as one horizontal snapping list ordered by date. Each item is
 * drawn by TicketsAndReservationsItemContent, which receives the merged list and both click
 * callbacks.
 */
@Composable
fun TicketsAndReservationsRow(
    tickets: List<TicketItem>,
    onTicketClicked: (TicketItem) -> Unit,
    reservations: List<OperationUiModel>,
    onReservationClicked: (OperationUiModel) -> Unit
) {
    // Tickets and reservations are merged into one row ordered by their date
    val ticketItems =
        tickets.groupBy { it.startDatetime?.millis ?: 0L }
    // A missing date is grouped under 0, so undated items sort before all dated ones. For example,
    // a ticket at 2000 ms, a reservation at 1000 ms and an undated ticket come out as the undated
    // ticket, then the reservation, then the dated ticket.
    val reservationItems =
        reservations.groupBy { it.reservationDate?.millis ?: 0L }
    // The entries of both maps are joined, sorted by their millis key and then flattened, so a
    // key shared by tickets and reservations keeps both. The row therefore shows one list in
    // ascending date order. Items that share the same key keep the order in which groupBy met
    // them, tickets first.
    val groupedTicketsWithReservations = (ticketItems.toList() + reservationItems.toList())
        .sortedBy { (key, _) -> key }
        .flatMap { it.second }
    // The list state is shared with the snap fling behavior, as in the news and events rows.
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
    ) {
        // key = null means items are identified by position. When a new item lands earlier in the
        // merged order, the items after it are matched by index rather than by identity.
        items(
            count = groupedTicketsWithReservations.size,
            key = null
        ) { index ->
            TicketsAndReservationsItemContent(
                allItems = groupedTicketsWithReservations,
                onTicketClicked = onTicketClicked,
                onReservationClicked = onReservationClicked
            )(this, index)
        }
    }
}

/**
 * Ticket card 56dp tall with two single-line texts: "ticket • name" with an accent-colored
 * separator, and below it the start date and restaurant name.
 */
@Composable
internal fun TicketItemContent(
    ticket: TicketItem,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClicked)
            .height(56.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(Modifier.fillMaxWidth()) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_ticket_16dp),
                contentDescription = null,
                tint = ChesterColors.accentColor
            )
            Text(
                buildAnnotatedString {
                    append(stringResource(id = R.string.ticket))
                    withStyle(SpanStyle(ChesterColors.accentColor)) { append(" • ") }
                    append(ticket.name)
                },
                modifier = modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The pattern gives a day, month name and time, and trimStart('0') drops a leading zero
        // from the day, so "05 March, 14:30" becomes "5 March, 14:30". A null start date stays
        // null and is shown as an empty string.
        val date = ticket.startDatetime?.toString("dd MMMM, HH:mm")?.trimStart('0')
        // Only the name half of the id-and-name pair is used. A blank name becomes null so the
        // separator and name are left out.
        val restaurantName = ticket.restaurantIdAndName.second.takeIf { it.isNotBlank() }
        Text(
            buildAnnotatedString {
                // With no date but a name such as "Cafe", this line shows only " • Cafe".
                append(date.orEmpty())
                if (restaurantName != null) {
                    withStyle(SpanStyle(ChesterColors.accentColor)) { append(" • ") }
                    withStyle(SpanStyle(colorResource(id = R.color.chester_main_secondary_text2))) {
                        append(restaurantName)
                    }
                }
            },
            modifier = modifier.padding(top = 2.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Reservation card with the same 56dp layout as a ticket. Its header shows the title followed by a
 * status icon whose drawable and tint both come from the reservation status.
 */
@Composable
internal fun ReservationItem(
    reservation: OperationUiModel,
    onClicked: (OperationUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(16.dp)
            )
            .clickable { onClicked(reservation) }
            .height(56.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Both resource ids are read from the status and kept across recompositions until the
        // status changes.
        val colorResId = remember(reservation.status) { mutableIntStateOf(reservation.status.getColorResId()) }
        val iconResId = remember(reservation.status) { mutableIntStateOf(reservation.status.getIconResId()) }
        Row(Modifier.fillMaxWidth()) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_reserve_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                reservation.title,
                modifier = modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The status icon follows the title, and its drawable and tint come from the values
            // remembered above.
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = iconResId.intValue),
                contentDescription = null,
                tint = colorResource(id = colorResId.intValue)
            )
        }
        // The reservation date is preferred, and the creation time is used when it is null.
        // createdAt is read without a null check, so it must always be present.
        val date = reservation.reservationDate ?: reservation.createdAt
        // Unlike the ticket pattern there is no comma, so "05 March 14:30" becomes "5 March 14:30"
        // after the leading zero is trimmed.
        val formattedDate = date.toString("dd MMMM HH:mm").trimStart('0')
        // A blank restaurant name hides both the separator and the name, leaving only the date.
        val restaurantName = reservation.restaurantName.takeIf { it.isNotBlank() }
        Text(
            buildAnnotatedString {
                append(formattedDate)
                if (restaurantName != null) {
                    withStyle(SpanStyle(ChesterColors.accentColor)) { append(" • ") }
                    withStyle(SpanStyle(colorResource(id = R.color.chester_main_secondary_text2))) {
                        append(restaurantName)
                    }
                }
            },
            modifier = modifier.padding(top = 2.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}

/**
 * Preview of the fully loaded stub state. It passes a non-null debug callback, so the debug button
 * slot is exercised.
 */
@Preview(showSystemUi = true)
@Composable
private fun RestaurantsPreviewFull() {
    RestaurantsScreen(
        state = RestaurantStateStubs.FULL,
        onDebugButtonClicked = {}
    )
}

/**
 * Preview of the loading stub, where the placeholder content is expected to show.
 */
@Preview(showSystemUi = true)
@Composable
private fun RestaurantsPreviewLoading() {
    RestaurantsScreen(
        state = RestaurantStateStubs.LOADING
    )
}

/**
 * Preview of the error path. The full stub is copied with only restaurantsFetchState replaced by
 * an Error wrapping an IOException, so the rest of the screen keeps its loaded data.
 */
@Preview
@Composable
private fun RestaurantsPreviewError() {
    RestaurantsScreen(
        state = RestaurantStateStubs.FULL.copy(
            restaurantsFetchState = FetchState.Error(IOException("Test error"))
        )
    )
}
