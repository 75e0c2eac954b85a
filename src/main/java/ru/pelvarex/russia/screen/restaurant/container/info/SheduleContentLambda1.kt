/*
 * Composable lambda with a LazyItemScope receiver, so it serves as item content in a lazy list,
 * that emits one blank Spacer.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only the width is set, so the spacer adds a 16 dp horizontal gap where it is placed.
 */
internal val SheduleContentLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .width(16.dp),
    )
}
