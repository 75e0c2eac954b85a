/*
 * Renders a profile card with the user's loyalty level name, bonus points, discount, and a spend
 * progress bar toward the next level. The card finds the next level in user.loyaltyLevels and
 * shows points and discount as two equal-width TitleValue tiles. It passes spend figures to
 * ProgressWithDescriptions. Whether the card can be clicked and whether the chevron appears both
 * depend on onClicked being non-null.
 */
package ru.pelvarex.russia.screen.profile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.screen.profile.ProgressWithDescriptions

@Composable
fun LoyalityDescriptionCard(
    modifier: Modifier = Modifier,
    user: User,
    onClicked: (() -> Unit)? = null
) {
    val userLevel = user.loyalityLevel
    // first level whose minimum lies above the current level's maximum
    val nextLevel = user.loyaltyLevels.find {
        val min = it.min ?: Double.MIN_VALUE
        // With no current level, the bound is Double.MAX_VALUE, so no min can exceed it and
        // nextLevel stays null.
        val userLevelMax = userLevel?.max ?: Double.MAX_VALUE
        min > userLevelMax
    }
    // Points are shown through plain toString, with no currency formatting, unlike the spend
    // values below.
    val bonus = user.bonusBalance.toString()
    val discount = stringResource(R.string.discount_formatted_percents_only, user.discount)
    // The clickable modifier is added only when a callback exists, so a card without one gets no
    // click handling at all.
    Column(modifier = modifier
        .then(if (onClicked != null) Modifier.clickable { onClicked() } else Modifier)
        .background(AppTheme.colors.backgroundOnSurfaceColor, shape = RoundedCornerShape(16.dp))
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The header row, with the level name and chevron, is hidden entirely when the user has no
        // loyalty level.
        if (userLevel != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    buildAnnotatedString {
                        append(stringResource(id = R.string.your_level))
                        append(" ")
                        withStyle(SpanStyle(color = AppTheme.colors.accentColor, fontWeight = FontWeight.Bold)) {
                            append(userLevel.name)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.smallLabel
                )
                // The chevron shows only on clickable cards, as a hint that tapping does
                // something.
                if (onClicked != null) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_12dp),
                        contentDescription = null
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            TitleValue(title = stringResource(id = R.string.points), value = bonus, modifier = Modifier.weight(1f))
            TitleValue(title = stringResource(id = R.string.discount), value = discount, modifier = Modifier.weight(1f))
        }

        // Users with a manually set discount never see level progress, since their discount does
        // not follow spending.
        if (userLevel != null && !user.isManualDiscount) {
            val userLevelMax = userLevel.max?.toInt() ?: Int.MAX_VALUE
            // Progress appears only while spend is below a real maximum. For example, moneySpent
            // 3000 with max 10000 gives progress 0.3, while a null max maps to Int.MAX_VALUE and
            // hides the bar.
            if (user.moneySpent < userLevelMax && userLevelMax != Int.MAX_VALUE) {
                val progress = user.moneySpent.toFloat() / userLevelMax.toFloat()
                // Discounts are truncated to Int, so 5.9 shows as "5%". A missing discount, or a
                // missing next level, shows "0%".
                val levelName = "${userLevel.discount?.toInt() ?: 0}%"
                val nextLevelName = "${nextLevel?.discount?.toInt() ?: 0}%"

                val minSpent = user.moneySpent
                // The right-hand label is one above the level maximum, so a max of 10000 displays
                // as 10001.
                val maxSpent = userLevel.max?.toInt()?.plus(1) ?: Int.MAX_VALUE

                ProgressWithDescriptions(
                    modifier = Modifier.padding(top = 16.dp),
                    progress = progress,
                    topValues = levelName to nextLevelName,
                    bottomValues = minSpent.formatAsCurrencyWithRub() to maxSpent.formatAsCurrencyWithRub()
                )
            }
        }
    }
}

@Composable
private fun TitleValue(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Both texts share one fixed-height box, with the title pinned to the start and the value to
    // the end, so long strings can overlap.
    Box(
        modifier = modifier
            .height(36.dp)
            .background(AppTheme.colors.surfaceColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp),
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text = title,
            color = AppTheme.colors.secondaryText2,
            style = AppTheme.typography.semiBold14
        )
        Text(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = value,
            style = AppTheme.typography.restaurantSectionTitle
        )
    }
}

@Preview("LoyalityDescriptionCard")
@Composable
fun LoyalityDescriptionCardPreview() {
    // The preview draws only the theme wrapper, with no card content inside it.
    AppTheme() {
    }
}
