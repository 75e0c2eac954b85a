package ru.pelvarex.russia.screen.restaurants

import androidx.compose.runtime.Composable
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

/**
 * Holds the card preview body.
 */
object `ComposableSingletons$RestaurantCardKt` {
    @JvmField
    internal var lambda_1: @Composable () -> Unit = @Composable {
        // The second argument is passed as null.
        RestaurantCard(RestaurantStubs.restaurant, null)
    }
}
