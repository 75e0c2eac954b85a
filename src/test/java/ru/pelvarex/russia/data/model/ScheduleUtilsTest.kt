package ru.pelvarex.russia.data.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class ScheduleUtilsTest {

    // Monday 10:00 to 02:00 next night; Tuesday closed
    private val schedule = listOf(
        ScheduleDayModel(day = 1, isWorking = true, startTimeSeconds = 10 * 3600, finishTimeSeconds = 2 * 3600, discount = 0),
        ScheduleDayModel(day = 2, isWorking = false, startTimeSeconds = 10 * 3600, finishTimeSeconds = 22 * 3600, discount = 0)
    )

    private fun at(day: Int, hour: Int) =
        DateTime(2024, 1, day, hour, 0, DateTimeZone.UTC).millis / 1000 // 2024-01-01 is a Monday

    @Test
    fun isWorkingFollowsTheScheduleOfTheDay() {
        assertTrue(schedule.isWorking(at(1, 12)))
        assertTrue(schedule.isWorking(at(1, 23))) // past midnight's finish counts as the same evening
        assertFalse(schedule.isWorking(at(1, 9)))
        assertFalse(schedule.isWorking(at(2, 12))) // a day off
        assertFalse(schedule.isWorking(at(3, 12))) // no record for the day
    }

    @Test
    fun aDayOffHasNoReservationTimes() {
        val nextMonday = LocalDate.now().plusWeeks(1).withDayOfWeek(1)
        assertTrue(schedule.getAvailableTimes(nextMonday).isNotEmpty())
        assertTrue(schedule.getAvailableTimes(nextMonday.plusDays(1)).isEmpty())
    }
}
