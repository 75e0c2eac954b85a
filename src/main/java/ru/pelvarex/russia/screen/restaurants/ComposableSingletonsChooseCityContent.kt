package ru.pelvarex.russia.screen.restaurants

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.screen.restaurants.stubs.CityStubs

/**
 * Shared drag handle and preview body for the city sheet. Fields are mutable JVM statics, so
 * reassigning one changes every caller.
 */
object `ComposableSingletons$ChooseCityContentKt` {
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
        // skipPartiallyExpanded = true means show() goes straight to full height, with no
        // half-open stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val showSheet: suspend CoroutineScope.() -> Unit = remember(sheetState) { { sheetState.show() } }
        // runBlocking holds the composing thread until show() returns, so the sheet is already
        // expanded on first draw. It runs again on every recomposition.
        runBlocking(block = showSheet)
        ChooseCityContent(
            cities = CityStubs.ALL_CITIES,
            currentCity = CityStubs.BRYANSK,
            applyChanges = {},
            setSheetExpanded = {},
            sheetState = sheetState,
        )
    }
}
