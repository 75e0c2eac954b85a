/*
 * Shows a modal bottom sheet where the user picks restaurant filters from two groups: cuisines,
 * shown as a grid of circular tiles four to a row, and special offers, shown as radio-button rows.
 * Both groups toggle ids in one local list of selected ids, which starts from
 * initialSelectedFilter. The caller gets nothing until the apply button passes the current list to
 * onFilterApplied. The reset button only calls onDismissRequest. A preview composes the sheet with
 * stub data and forces it open when rendered in inspection mode.
 */
package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.screen.compose.AccentButton
import ru.pelvarex.russia.screen.compose.ChesterOutlineButton
import ru.pelvarex.russia.screen.compose.radiobutton.ChesterRadioButton
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantsFilterStubs

/**
 * Selection is kept as a list of item ids, and an item counts as selected when its id is in that
 * list. The caller owns sheetState and decides what happens on dismissal or apply. topPadding sets
 * both the gap above the sheet and the spacer below the buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheetContent(
    cuisineFilter: List<CuisineFilterItem>,
    specialOfferFilter: List<SpecialOfferFilterItem>,
    initialSelectedFilter: List<String>,
    onFilterApplied: (List<String>) -> Unit,
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    topPadding: Dp = 24.dp
) {
    // The remember has no key, so the state keeps the first initialSelectedFilter it saw. A
    // different argument on a later recomposition does not reset the selection while this
    // composable stays in composition.
    var selectedFilters by remember { mutableStateOf(initialSelectedFilter) }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = topPadding),
        sheetState = sheetState,
        containerColor = ChesterColors.backgroundOnSurfaceColor,
        scrimColor = ChesterColors.blackAlhpa60,
        dragHandle = {
            BottomSheetDefaults.DragHandle(
                width = 64.dp,
                height = 4.dp,
                shape = RoundedCornerShape(100.dp),
                color = ChesterColors.surfaceColor,
            )
        }
    ) {
        // The outer column fills the sheet height so the weighted inner column can take whatever
        // space the button row leaves. This keeps the buttons pinned at the bottom while the lists
        // scroll.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f)
            ) {
                // This is five 16dp gaps (80dp): the two horizontal paddings plus the three gaps
                // between four tiles in a row.
                val spacing = 16.dp * 5
                // Screen width in pixels is converted to dp, the spacing is subtracted, and the
                // result is split four ways. For example, a 400dp-wide screen gives (400 - 80) / 4
                // = 80dp per tile. The width comes from the screen, not from the sheet's measured
                // width.
                val itemWidth =
                    (LocalDensity.current.run { LocalContext.current.screenWidth().toDp() } - spacing) / 4

                if (cuisineFilter.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.cuisines_and_products),
                        style = AppTheme.typography.modalDialogTitle
                    )
                    // This is ceiling division by four. With 10 cuisines, 10 / 4 = 2 with a
                    // remainder, giving 3 rows. With 8 cuisines it gives exactly 2 rows.
                    val rowCount = if (cuisineFilter.size % 4 == 0) {
                        cuisineFilter.size / 4
                    } else {
                        cuisineFilter.size / 4 + 1
                    }
                    for (rowIndex in 0 until rowCount) {
                        Row(modifier = Modifier.padding(top = 16.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            val start = rowIndex * 4
                            // The clamp shortens the last row. With 10 items, row 2 starts at 8
                            // and ends at min(11, 9) = 9, so it holds two tiles.
                            val end = min(start + 3, cuisineFilter.lastIndex)
                            for (i in start..end) {
                                val category = cuisineFilter[i]
                                // This value is read during composition and captured by the click
                                // lambda below. Each toggle writes new state, which recomposes the
                                // tile, so the captured value is refreshed before the next click.
                                val isSelected = selectedFilters.contains(category.id)
                                Column(
                                    modifier = Modifier
                                        .width(itemWidth)
                                        .clickable {
                                            // The list plus and minus operators build a new list,
                                            // so assigning it to the state triggers recomposition.
                                            // The minus operator removes only the first matching
                                            // id.
                                            if (isSelected) {
                                                selectedFilters = selectedFilters - category.id
                                            } else {
                                                selectedFilters = selectedFilters + category.id
                                            }
                                        }
                                ) {
                                    // The modifier is kept in a var so the accent border can be
                                    // appended only for selected tiles. Unselected tiles get just
                                    // the filled circle.
                                    var modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                        .background(
                                            color = ChesterColors.surfaceColor,
                                            shape = CircleShape
                                        )
                                    if (isSelected) {
                                        modifier = modifier
                                            .border(
                                                width = 2.dp,
                                                color = AppTheme.colors.accentColor,
                                                shape = CircleShape
                                            )
                                    }
                                    // Every tile shows the same placeholder drawable. The category
                                    // supplies only its title and id here.
                                    Image(
                                        painter = painterResource(id = R.drawable.placeholder_food_64dp),
                                        contentDescription = null,
                                        modifier = modifier
                                            .size(itemWidth)
                                    )
                                    Text(
                                        text = category.title,
                                        modifier = Modifier
                                            .padding(top = 8.dp)
                                            .align(Alignment.CenterHorizontally),
                                        textAlign = TextAlign.Center,
                                        style = AppTheme.typography.filterTitle
                                    )
                                }
                            }
                        }
                    }
                }
                // This section is skipped entirely when the list is empty, as the cuisine grid is.
                // Its top padding separates it from the grid above.
                if (specialOfferFilter.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.special_offers_and_services),
                        modifier = Modifier.padding(top = 16.dp),
                        style = AppTheme.typography.modalDialogTitle
                    )
                    for (category in specialOfferFilter) {
                        val isSelected = selectedFilters.contains(category.id)
                        // The click handler copies the current state into a mutable list and
                        // checks membership again against that copy instead of using the captured
                        // isSelected. It then assigns the copy back to the state so the buttons
                        // recompose.
                        ChesterRadioButton(
                            isChecked = isSelected,
                            text = category.title,
                            onClick = {
                                val selected = selectedFilters.toMutableList()
                                if (selected.contains(category.id)) {
                                    selected.remove(category.id)
                                } else {
                                    selected.add(category.id)
                                }
                                selectedFilters = selected
                            },
                            modifier = Modifier.padding(top = 16.dp)
                        )
                    }
                }
            }

            // Each button gets weight 0.5f, so the two buttons share the row width equally after
            // the 16dp gap.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This button calls only onDismissRequest and does not change selectedFilters.
                ChesterOutlineButton(
                    modifier = Modifier
                        .height(52.dp)
                        .weight(0.5f),
                    onClick = { onDismissRequest() },
                    text = stringResource(R.string.reset)
                )
                // Applying hands the current list to the caller but does not close the sheet.
                // Hiding it is left to the caller.
                AccentButton(
                    modifier = Modifier
                        .height(52.dp)
                        .weight(0.5f),
                    onClick = { onFilterApplied(selectedFilters) },
                    text = stringResource(R.string.apply)
                )
            }
            // The padding makes this spacer take up topPadding of height under the buttons, which
            // is 24dp by default.
            Spacer(modifier = Modifier.padding(bottom = topPadding))
        }
    }
}

/**
 * Previews the sheet fully expanded with stub cuisine and special-offer lists.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun FilterSheetContentPreview() {
    AppTheme {
        // skipPartiallyExpanded makes the sheet show at full height instead of a half-open state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val inspectionMode = LocalInspectionMode.current
        // A preview cannot run the sheet's show animation on its own, so in inspection mode show()
        // is run with runBlocking before the sheet is composed. The lambda is remembered per
        // sheetState.
        if (inspectionMode) {
            val showSheet: suspend CoroutineScope.() -> Unit = remember(sheetState) { { sheetState.show() } }
            runBlocking(block = showSheet)
        }

        // The preview starts with cuisine ids "1", "5" and "8" selected, plus the first special
        // offer. first() requires SPECIAL_OFFERS to be non-empty.
        FilterSheetContent(
            cuisineFilter = RestaurantsFilterStubs.CUISINES,
            specialOfferFilter = RestaurantsFilterStubs.SPECIAL_OFFERS,
            initialSelectedFilter = listOf("1", "5", "8") +
                    listOf(RestaurantsFilterStubs.SPECIAL_OFFERS.first().id),
            onFilterApplied = {},
            onDismissRequest = {},
            sheetState = sheetState,
        )
    }
}
