package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.ui.Modifier

typealias VoidBlock = () -> Unit

/**
 * Appends the modifiers built by block only when condition holds.
 */
fun Modifier.implementIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.block()) else this
