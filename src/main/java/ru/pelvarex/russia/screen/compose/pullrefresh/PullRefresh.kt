/*
 * Pull-to-refresh built on nested scrolling. pullRefresh turns downward overscroll of the content
 * into PullRefreshState.onPull, takes back upward scroll while a pull is showing, and calls
 * onRelease when a fling starts. onRelease runs onRefresh if the pull reached the threshold.
 * rememberPullRefreshState keeps one state per threshold in pixels and copies the caller's
 * refreshing flag into it after each composition. PullRefreshIndicator reads position and progress
 * to place and fill its spinner.
 */
package ru.pelvarex.russia.screen.compose.pullrefresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/**
 * The pull-to-refresh of compose material (not served here), with the same API: the distance
 * pulled over the top of a scrolling content, and onRefresh once it is released past threshold.
 */
class PullRefreshState internal constructor(
    private val onRefreshState: State<() -> Unit>,
    internal val threshold: Float,
) {
    /**
     * Set by rememberPullRefreshState after each composition; while it is true, onPull ignores
     * drags.
     */
    var refreshing by mutableStateOf(false)
        internal set
    var position by mutableFloatStateOf(0f)
        private set
    /**
     * With an 80 px threshold, position 40 gives 0.5. Position has no upper cap, so progress can
     * pass 1.
     */
    val progress: Float get() = position / threshold

    internal fun onPull(pullDelta: Float): Float {
        if (refreshing) return 0f
        // The pull moves half the finger distance, so a 30 px drag adds 15. The floor at 0 stops
        // an upward scroll from pushing the pull below rest.
        val newPosition = (position + pullDelta * DRAG_MULTIPLIER).coerceAtLeast(0f)
        // Consumed is measured in finger pixels. From position 10, a -30 drag clamps to 0, so -20
        // is consumed and the remaining -10 is left for the content.
        val consumed = (newPosition - position) / DRAG_MULTIPLIER
        position = newPosition
        return consumed
    }

    internal fun onRelease(): Boolean {
        // Taken before the reset, so the caller learns whether this release ended a pull.
        val wasPulled = position > 0f
        // Reads the newest onRefresh handed to rememberPullRefreshState.
        if (!refreshing && position >= threshold) onRefreshState.value()
        position = 0f
        return wasPulled
    }
}

private const val DRAG_MULTIPLIER = 0.5f

@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = 80.dp,
): PullRefreshState {
    // Lets the remembered state call the latest lambda without being recreated.
    val onRefreshState = rememberUpdatedState(onRefresh)
    val thresholdPx = with(LocalDensity.current) { refreshThreshold.toPx() }
    // A changed density or threshold gives a new pixel value, and so a new state; the current pull
    // is lost.
    val state = remember(thresholdPx) { PullRefreshState(onRefreshState, thresholdPx) }
    // Written only after a composition succeeds, so the state never holds a flag from a discarded
    // composition.
    SideEffect { state.refreshing = refreshing }
    return state
}

fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    nestedScroll(object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (enabled && source == NestedScrollSource.Drag && available.y < 0 && state.position > 0f) {
                Offset(0f, state.onPull(available.y))
            } else {
                Offset.Zero
            }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (enabled && source == NestedScrollSource.Drag && available.y > 0) {
                Offset(0f, state.onPull(available.y))
            } else {
                Offset.Zero
            }

        // A release that ended a pull consumes the whole fling, so the content does not fling
        // afterwards. Otherwise the fling passes through.
        override suspend fun onPreFling(available: Velocity): Velocity =
            if (enabled && state.onRelease()) available else Velocity.Zero
    })

/**
 * A spinner that follows the pull and spins while refreshing; nothing is shown otherwise.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
) {
    // At rest and not refreshing, nothing is drawn.
    if (!refreshing && state.position <= 0f) return
    Box(
        modifier
            .graphicsLayer {
                // The circle's bottom edge sits at the pulled distance, capped at the threshold,
                // or at the threshold while refreshing. With a 120 px circle, position 50 gives
                // -70.
                translationY = (if (refreshing) state.threshold else state.position.coerceAtMost(state.threshold)) - size.height
            }
            .size(40.dp)
            .shadow(6.dp, CircleShape)
            .background(Color.White, CircleShape)
    ) {
        val indicatorModifier = Modifier.padding(8.dp).size(24.dp)
        if (refreshing) {
            CircularProgressIndicator(indicatorModifier, strokeWidth = 2.5.dp)
        } else {
            // The arc fills with progress, stopping at a full circle.
            CircularProgressIndicator({ state.progress.coerceIn(0f, 1f) }, indicatorModifier, strokeWidth = 2.5.dp)
        }
    }
}
