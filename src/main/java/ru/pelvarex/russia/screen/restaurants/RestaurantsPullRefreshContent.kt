/*
 * Renders the restaurants screen as a lazy list with pull-to-refresh, and overlays the refresh
 * indicator at the top. The constructor holds the screen state and every callback. invoke hands
 * them to item builders such as ToolbarStickyHeader and NewsRowItem, and calls each builder with
 * the list item scope. The sticky header is given toolbarHeightPx, and the indicator offsets
 * itself by that value. Loading shows placeholders and an error shows one retry item. Otherwise
 * only the non-empty sections are added.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.screen.compose.pullrefresh.PullRefreshIndicator
import ru.pelvarex.russia.screen.compose.pullrefresh.pullRefresh
import ru.pelvarex.russia.screen.compose.pullrefresh.rememberPullRefreshState
import ru.pelvarex.russia.screen.history.list.OperationUiModel
import ru.pelvarex.russia.screen.promotions.data.EventItem

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class RestaurantsPullRefreshContent(
    private val state: RestaurantsState,
    private val onRefresh: () -> Unit,
    private val onCityFilterClicked: () -> Unit,
    private val onDebugButtonClicked: (() -> Unit)?,
    private val onCartClicked: () -> Unit,
    private val onGeoPermissionAllowClick: () -> Unit,
    private val onGeoPermissionHideClick: () -> Unit,
    private val onRetryClicked: () -> Unit,
    private val onTicketClicked: (TicketItem) -> Unit,
    private val onOperationClicked: (OperationUiModel) -> Unit,
    private val onPromotionRemoveClicked: (String) -> Unit,
    private val onPromotionClicked: (NewsItem) -> Unit,
    private val onEventRemoveClicked: (String) -> Unit,
    private val onEventClicked: (EventItem) -> Unit,
    private val onRestaurantClicked: (String) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Height of the sticky toolbar in px, used to place the refresh indicator below it
        val toolbarHeightPx = remember { mutableFloatStateOf(0f) }
        // Read once per composition; the same density serves the header and the conversion from px
        // to dp for the indicator padding.
        val density = LocalDensity.current

        // The refreshing flag comes from the screen state, so the indicator follows that state,
        // not a local flag.
        val pullRefreshState = rememberPullRefreshState(state.isRefreshing, onRefresh)
        Box {
            LazyColumn(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .pullRefresh(pullRefreshState, enabled = state.itemListVisible),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The header is added before every other item in all branches, so it stays pinned
                // while scrolling.
                stickyHeader {
                    ToolbarStickyHeader(
                        density = density,
                        paddingValues = paddingValues,
                        restaurantsState = state,
                        onCityFilterClicked = onCityFilterClicked,
                        onDebugButtonClicked = onDebugButtonClicked,
                        onCartClicked = onCartClicked,
                        toolbarHeightPx = toolbarHeightPx
                    )(this)
                }

                // The prompt appears only if permission is missing and not declined; a granted or
                // a denied permission hides it.
                if (!state.hasLocationPermission && !state.userDeniedLocationPermission)  {
                    item {
                        GeopositionRequestItem(
                            onGeoPermissionAllowClick = onGeoPermissionAllowClick,
                            onGeoPermissionHideClick = onGeoPermissionHideClick
                        )(this)
                    }
                }

                when {
                    // The order matters: loading is checked before error, so if both are set,
                    // skeletons are shown.
                    state.isLoading -> {
                        // A fixed count of five placeholder rows stands in for the real content.
                        items(5) {
                            RestaurantSkeletonItem()
                        }
                    }

                    // An error replaces all content sections with one item that offers a retry.
                    state.error != null -> {
                        item {
                            ErrorItem(state, onRetryClicked)(this)
                        }
                    }

                    else -> {
                        val hasTickets = state.activeTickets.isNotEmpty()
                        val hasReservations = state.activeReservations.isNotEmpty()
                        // One card covers both lists, so zero tickets and one reservation still
                        // shows it.
                        if (hasTickets || hasReservations) {
                            item {
                                TicketsAndReservationsItem(state, onTicketClicked, onOperationClicked)(this)
                            }
                        }

                        if (state.filteredNews.isNotEmpty()) {
                            item {
                                NewsRowItem(state, onPromotionRemoveClicked, onPromotionClicked)(this)
                            }
                        }

                        if (state.filteredEvents.isNotEmpty()) {
                            item {
                                EventsRowItem(state, onEventRemoveClicked, onEventClicked)(this)
                            }
                        }

                        // The title, rows and bottom spacer are added only when at least one
                        // restaurant passes the filter; an empty list adds none of them.
                        if (state.filteredRestaurants.isNotEmpty()) {
                            item {
                                Column {
                                    SectionHeader(title = "Рестораны")
                                    Spacer(Modifier.height(8.dp))
                                }
                            }

                            // Each row receives the whole state together with its index.
                            items(state.filteredRestaurants.size) { index ->
                                RestaurantItem(state, onRestaurantClicked)(this, index)
                            }

                            // This extra space after the last restaurant adds to the 12 dp gap
                            // between items.
                            item {
                                Spacer(Modifier.height(20.dp))
                            }
                        }
                    }
                }
            }

            // The offset is the toolbar height converted to dp, so the indicator sits just below
            // the header; while the value is still 0 it sits at the very top.
            val modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = with(density) { toolbarHeightPx.floatValue.toDp() })
            // Being drawn after the LazyColumn in the Box, the indicator renders on top of the
            // list.
            PullRefreshIndicator(state.isRefreshing, pullRefreshState, modifier)
        }
    }
}
