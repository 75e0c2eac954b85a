/*
 * Composable lambda that renders ScheduleContent for the stub restaurant's schedule inside a
 * padded modifier.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

/**
 * The padding is 16 dp on the left and right only, and vertical padding stays zero.
 */
internal val SheduleContentLambda3: @Composable () -> Unit = {
    val modifier = Modifier.padding(horizontal = 16.dp)
    ScheduleContent(
        schedule = RestaurantStubs.restaurant.schedule,
        modifier = modifier,
    )
}
