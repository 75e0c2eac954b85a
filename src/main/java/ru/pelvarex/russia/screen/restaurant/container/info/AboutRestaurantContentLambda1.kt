/*
 * Composable lambda that renders AboutRestaurantContent with a fixed list of feature labels and
 * sampleDescription.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.runtime.Composable

/**
 * take(0) returns an empty list, so none of the seven labels reaches the content.
 */
internal val AboutRestaurantContentLambda1: @Composable () -> Unit = {
    AboutRestaurantContent(
        listOf(
            "Летняя веранда",
            "Живая музыка",
            "Скидка в обед",
            "DJ's",
            "Детском меню",
            "Сомелье",
            "Бизнес ланч",
        ).take(0),
        sampleDescription,
    )
}
