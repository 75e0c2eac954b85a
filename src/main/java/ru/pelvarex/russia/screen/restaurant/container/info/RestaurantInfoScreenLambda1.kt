/*
 * Composable lambda that renders RestaurantInfoScreen with the stub restaurant and a fixed
 * distance string.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.runtime.Composable
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

internal val RestaurantInfoScreenLambda1: @Composable () -> Unit = {
    RestaurantInfoScreen(
        RestaurantStubs.restaurant,
        "2.3 км от вас",
    )
}
