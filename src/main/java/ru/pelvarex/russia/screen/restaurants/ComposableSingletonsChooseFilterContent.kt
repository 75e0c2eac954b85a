package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantsFilterStubs

/**
 * Shared drag handle and preview body for the filter sheet.
 */
object `ComposableSingletons$ChooseFilterContentKt` {
    @JvmField
    internal var lambda_1: @Composable () -> Unit = @Composable {
        BottomSheetDefaults.DragHandle(
            width = 64.dp,
            height = 4.dp,
            shape = RoundedCornerShape(100.dp),
            color = ChesterColors.surfaceColor,
        )
    }
    @JvmField
    internal var lambda_2: @Composable () -> Unit = @Composable {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val inspectionMode = LocalInspectionMode.current
        // The sheet is forced open only under inspection mode. Elsewhere it keeps its initial
        // hidden value.
        if (inspectionMode) {
            val showSheet: suspend CoroutineScope.() -> Unit = remember(sheetState) { { sheetState.show() } }
            // Blocks composition until show() finishes, so the inspected frame shows the expanded
            // sheet rather than the hidden one.
            runBlocking(block = showSheet)
        }

        FilterSheetContent(
            cuisines = RestaurantsFilterStubs.CUISINES,
            specialOffers = RestaurantsFilterStubs.SPECIAL_OFFERS,
            selectedKitchens = listOf("1", "5", "8") +
                    listOf(RestaurantsFilterStubs.SPECIAL_OFFERS.first().id),
            toggleKitchen = {},
            applyChanges = {},
            sheetState = sheetState,
        )
    }
}
