package ru.pelvarex.russia.screen.compose.chesterswitch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.compose.AppTheme

/**
 * Material Design switch.
 *
 * Switches toggle the state of a single item on or off.
 *
 * @param checked whether or not this switch is checked
 * @param onCheckedChange called when this switch is clicked. If `null`, then this switch will not
 * be interactable, unless something else handles its input events and updates its state.
 * @param modifier the [Modifier] to be applied to this switch
 * @param enabled controls the enabled state of this switch. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility
 * services.
 * @param colors [ChesterSwitchColors] that will be used to resolve the colors used for this switch in
 * different states. See [ChesterSwitchDefaults.colors].
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this switch. You can create and pass in your own remembered
 * [MutableInteractionSource] if you want to observe [Interaction]s and customize the
 * appearance / behavior of this switch in different states.
 */
@Composable
fun ChesterSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ChesterSwitchColors = ChesterSwitchDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val height = SwitchHeight
    // (31dp - 28dp) / 2 = 1.5dp, so an unchecked thumb sits centred vertically with equal padding
    // on the start side.
    val thumbPadding = (height - ThumbDiameter) / 2

    val minBound = with(LocalDensity.current) { thumbPadding.toPx() }
    val maxBound = with(LocalDensity.current) { ThumbPathLength.toPx() }

    val valueToOffset = remember(minBound, maxBound) {
        { checked: Boolean ->
            if (checked) maxBound else minBound
        }
    }

    val offset = valueToOffset(checked)
    // The initial value is taken only on first composition; later changes of checked move the
    // thumb through the effect below, not through this value.
    val value = remember { Animatable(offset) }
    val scope = rememberCoroutineScope()

    SideEffect {
        // Only a lower bound is set, so the animated offset can't drop below the start padding
        // after the density changes.
        value.updateBounds(minBound)
    }

    // Keyed on checked alone, so the animation starts only when the checked state flips, not on
    // every recomposition.
    DisposableEffect(checked) {
        // Skips launching a second animation when one already heads to the same offset.
        if (value.targetValue != offset) {
            scope.launch {
                value.animateTo(offset, AnimationSpec)
            }
        }
        // Nothing to cancel here; the launched animation belongs to the composition's coroutine
        // scope.
        onDispose { }
    }

    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
        } else {
            Modifier
        }

    Box(modifier = modifier
        .then(
            if (onCheckedChange != null) {
                // The touch target grows only when the switch handles clicks, and wrapContentSize
                // keeps the 51x31dp track centred inside that larger area.
                Modifier.minimumInteractiveComponentSize()
            } else {
                Modifier
            }
        )
        .then(toggleableModifier)
        .wrapContentSize(Alignment.Center)
        .requiredSize(SwitchWidth, height)) {
        SwitchImpl(
            checked = checked,
            enabled = enabled,
            colors = colors,
            thumbValue = value.asState(),
            interactionSource = interactionSource,
            thumbShape = CircleShape,
        )
    }
}

@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: ChesterSwitchColors,
    thumbValue: State<Float>,
    interactionSource: InteractionSource,
    thumbShape: Shape,
) {
    val trackColor = colors.trackColor(enabled, checked)

    val pressed by interactionSource.collectIsPressedAsState()
    // While pressed, the thumb jumps without animation to a fixed spot instead of following the
    // animated value: the checked thumb shifts back by trackOutlineWidth, and the unchecked one
    // sits trackOutlineWidth from the start edge.
    val resolvedThumbX = if (pressed) {
        with(LocalDensity.current) {
            if (checked) {
                (ThumbPathLength - ChesterSwitchTokens.trackOutlineWidth).toPx()
            } else {
                ChesterSwitchTokens.trackOutlineWidth.toPx()
            }
        }
    } else {
        thumbValue.value
    }

    Box(
        Modifier
            .align(Alignment.Center)
            .width(SwitchWidth)
            .height(SwitchHeight)
            .background(color = trackColor, shape = CircleShape)
    ) {
        val thumbColor = colors.thumbColor(enabled, checked)
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(resolvedThumbX.roundToInt(), 0) }
                .requiredSize(ThumbDiameter)
                .shadow(elevation = 4.dp, shape = CircleShape, clip = true)
                .background(color = thumbColor, shape = thumbShape),
            contentAlignment = Alignment.Center
        ) {}
    }
}

@Preview
@Composable
fun ChesterSwitchPreview() {
    var isChecked by remember { mutableStateOf(false) }
    AppTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Enabled")
            // Each pair is given opposite values of the same state, so the two switches always
            // show opposite positions and either one flips both.
            ChesterSwitch(!isChecked, { isChecked = !isChecked })
            ChesterSwitch(isChecked, { isChecked = !isChecked })
            Text("Disabled")
            ChesterSwitch(!isChecked, { isChecked = !isChecked }, enabled = false)
            ChesterSwitch(isChecked, { isChecked = !isChecked }, enabled = false)
        }
    }
}

private val SelectedHandleWidth = 28.dp
val ThumbDiameter = SelectedHandleWidth
private val SwitchWidth = 51.dp
private val SwitchHeight = 31.dp
private val ThumbPadding = (SwitchHeight - ThumbDiameter) / 2
/**
 * Right edge of the thumb's travel: (51 - 28) - 1.5 = 21.5dp, which leaves the same 1.5dp gap at
 * the end as at the start.
 */
private val ThumbPathLength = (SwitchWidth - ThumbDiameter) - ThumbPadding

/** Animation spec for the thumb. */
private val AnimationSpec = TweenSpec<Float>(durationMillis = 100)
