/*
 * Draws a top bar with a back icon at the start, a centered title and caller-supplied buttons at
 * the end, all stacked in one Box where each child is placed by its own alignment.
 */
package ru.pelvarex.russia.screen.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R

/**
 * The padding is applied outside the fixed height, so the bar's total height is topPadding plus
 * 44dp; for example, 24dp gives 68dp.
 */
@Composable
fun Toolbar(
    topPadding: Dp = 0.dp,
    title: String,
    onBackPressed: () -> Unit,
    buttonsContent: @Composable RowScope.() -> Unit = {}
) {
    // The order of the modifiers matters: the top padding comes before height, so it does not
    // shrink the 44dp area, and the horizontal padding insets every child 16dp from both edges.
    Box(
        modifier = Modifier
            .padding(top = topPadding)
            .height(44.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only this icon is clickable, and tapping it calls onBackPressed.
        Image(
            painter = painterResource(id = R.drawable.ic_back_24dp),
            contentDescription = stringResource(id = R.string.back),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable { onBackPressed() }
        )
        ProvideTextStyle(value = MaterialTheme.typography.titleMedium) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.titleMedium
            )
        }
        // buttonsContent runs inside this Row's RowScope and is laid out left to right,
        // top-aligned, with the Row pinned to the end edge; the default empty lambda leaves the
        // Row empty.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = { buttonsContent() }
        )
    }
}
