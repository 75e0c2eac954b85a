/*
 * Renders a restaurant's weekly opening hours as a title above a horizontally scrolling row of day
 * cells. ScheduleContent lays out the list and starts the row near today's entry.
 * ScheduleDayContent turns one ScheduleDayModel into a Russian weekday name plus a time range or a
 * closed label, and colours today's cell differently.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.arch.compose.ChesterColors
import ru.pelvarex.russia.data.model.ScheduleDayModel
import ru.pelvarex.russia.data.model.isToday

@Composable
fun ScheduleContent(
    schedule: List<ScheduleDayModel>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.restaurant_schedule),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp),
            style = AppTheme.typography.restaurantSectionTitle
        )
        // Item 0 of the row is the leading spacer, so index day - 1 points at schedule[day - 2].
        // For example, day 3 gives index 2, which is schedule[1]. If no entry is today, the index
        // is 0 and the row starts at the spacer.
        val itemIndex = schedule.find { it.isToday() }?.let { it.day - 1 } ?: 0
        // The remembered state uses this index only on first composition. Later changes to the
        // schedule do not scroll the row.
        val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = itemIndex)
        LazyRow(
            modifier = Modifier.padding(top = 8.dp),
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item { Spacer(Modifier.width(23.dp)) }
            items(schedule.size) {
                ScheduleDayContent(schedule[it])
                // The last entry gets no extra spacer. The trailing 23dp item supplies the end
                // padding instead.
                if (it < schedule.lastIndex) {
                    Spacer(Modifier.width(24.dp))
                }
            }
            item { Spacer(Modifier.width(23.dp)) }
        }
    }
}

@Composable
fun ScheduleDayContent(model: ScheduleDayModel) {
    // Index 0 is left empty so that day numbers 1..7 map to Monday..Sunday
    val daysOfWeek =
        DateFormatSymbols(Locale("ru", "RU")).weekdays.let {
            // Calendar numbers weekdays from SUNDAY = 1, so each slot is picked explicitly to get
            // a Monday-first order. Names are then capitalized, because the Russian symbols are
            // lowercase.
            arrayOf(
                "",
                it[Calendar.MONDAY],
                it[Calendar.TUESDAY],
                it[Calendar.WEDNESDAY],
                it[Calendar.THURSDAY],
                it[Calendar.FRIDAY],
                it[Calendar.SATURDAY],
                it[Calendar.SUNDAY]
            )
                .map { s -> s.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }
        }
    val isPreview = LocalInspectionMode.current
    // Inspection mode has no real date, so day 2 is highlighted there.
    val isCurrentDay = if (isPreview) model.day == 2 else model.isToday()
    // A day outside 0..7 throws an index exception.
    val dayOfTheWeekName =
        daysOfWeek[model.day]
    val timeString =
        if (model.isWorking)
            "${model.startTime} - ${model.finishTime}"
        else
            stringResource(R.string.closed)
    Column {
        Text(
            text = dayOfTheWeekName + "\n" + timeString,
            color = if (isCurrentDay) ChesterColors.secondaryText2 else ChesterColors.textColor,
            style = AppTheme.typography.semiBold14
        )
    }
}

@Preview(locale = "ru")
@Composable
private fun SheduleContentPreview() {
    AppTheme {

    }
}
