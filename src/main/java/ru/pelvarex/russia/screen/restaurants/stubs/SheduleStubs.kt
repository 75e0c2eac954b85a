package ru.pelvarex.russia.screen.restaurants.stubs

import ru.pelvarex.russia.data.model.ScheduleDayModel

/**
 * Sample working hours shared by every day of the schedule.
 */
object SheduleStubs {
    // 11:00 to 23:00, as seconds of the day
    val day = ScheduleDayModel(
            day = 0,
            isWorking = true,
            startTimeSeconds = 39600,
            finishTimeSeconds = 82800,
            discount = 0
    )

    /**
     * The range 0..7 is inclusive, so this makes eight entries with days 0 through 7.
     */
    val SHEDULE = (0..7).map { index ->
        day.copy(day = index)
    }.toList()
}
