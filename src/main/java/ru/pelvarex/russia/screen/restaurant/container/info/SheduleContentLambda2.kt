/*
 * Composable lambda with a LazyItemScope receiver that emits one blank Spacer, built the same way
 * as SheduleContentLambda1.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The width is the only size given, so the item takes 16 dp of horizontal space and draws nothing.
 */
internal val SheduleContentLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .width(16.dp),
    )
}
