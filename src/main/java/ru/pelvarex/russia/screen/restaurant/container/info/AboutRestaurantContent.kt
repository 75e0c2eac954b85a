/*
 * Renders the restaurant's About section as a column: a fixed section title, then a wrapping row
 * of rounded tag labels only when chips are given, then the description text. A preview shows it
 * with sample tags and sampleDescription.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme

/**
 * Sample text for the preview. The embedded \n breaks the description into two lines when
 * rendered.
 */
internal const val sampleDescription =
    "Гастробар расположился на одной из центральных и исторических улиц города. Несмотря на шумную локацию ресторана войдя во внутрь попадаешь \n" +
            "в спокойную и расслабляющую обстановку в стиле Лофт и хочется не торопить время! Лаконичная, интеллигентная подача блюд и многогранное меню, вдохновленное как зарубежными национальными традициями, так и гастрономическими трендами."

@Composable
internal fun AboutRestaurantContent(
    chips: List<String>,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.about_restaurant),
            style = AppTheme.typography.restaurantSectionTitle
        )

        // Empty chips skip the whole row, so its 12 dp top gap disappears and the description
        // follows the title directly, still 12 dp below it.
        if (chips.isNotEmpty()) {
            // FlowRow wraps chips onto further lines when they exceed the width, with 8 dp gaps
            // between chips and between lines.
            FlowRow(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Background comes before padding in each chip's modifier, so the rounded surface
                // color also covers the 8 dp by 2 dp inner padding.
                chips.forEach { item ->
                    Text(
                        text = item,
                        modifier = Modifier
                            .background(
                                color = AppTheme.colors.surfaceColor,
                                shape = RoundedCornerShape(11.5.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        style = AppTheme.typography.restaurantChipsTitle
                    )
                }
            }
        }

        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = description,
            style = AppTheme.typography.defaultText
        )
    }
}

@Preview
@Composable
internal fun AboutRestaurantContentPreview() {
    // Four sample chips exercise the wrapping row under AppTheme.
    AppTheme {
        AboutRestaurantContent(
            listOf("Стейки", "Американская", "Закусочная", "Наличные/карты"),
            sampleDescription,
        )
    }
}
