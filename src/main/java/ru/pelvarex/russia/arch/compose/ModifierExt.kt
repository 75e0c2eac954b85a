package ru.pelvarex.russia.arch.compose

import androidx.compose.ui.Modifier

/** Adds [block]'s modifiers only when [condition] holds. */
fun Modifier.implementIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
