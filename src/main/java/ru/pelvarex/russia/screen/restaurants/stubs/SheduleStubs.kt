package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.model.ScheduleDayModel

/**
 * Sample working hours shared by every day of the schedule.
 */
object SheduleStubs {
    // 11:00 to 23:00, as seconds of the day
    val day = ScheduleDayModel(
            id = 0,
            isWorkingDay = true,
            openingMillis = 39600,
            closingMillis = 82800,
            dayOfWeek = 0
    )

    /**
     * The range 0..7 is inclusive, so this makes eight entries with ids 0 through 7. Every entry
     * keeps dayOfWeek = 0.
     */
    val SHEDULE = (0..7).map { index ->
        day.copy(id = index)
    }.toList()
}
