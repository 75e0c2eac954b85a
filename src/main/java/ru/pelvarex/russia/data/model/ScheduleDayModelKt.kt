@file:JvmName("ScheduleDayModelKt")

package ru.pelvarex.russia.data.model

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Joda dayOfWeek is 1 for Monday through 7 for Sunday, the same numbering the mapper assigns.
 */
fun ScheduleDayModel.isToday(): Boolean {
    return DateTime.now().dayOfWeek == day
}

fun ScheduleDayModel.isTomorrow(): Boolean {
    return DateTime.now().plusDays(1).dayOfWeek == day
}

fun ScheduleDayModel.matchesDayOfWeek(date: LocalDate): Boolean {
    return date.dayOfWeek == day
}

/**
 * A date with no working entry for its weekday (a closed day, or an empty list) gives no slots.
 */
fun List<ScheduleDayModel>.getAvailableTimes(date: LocalDate): List<ReservationTimeItem> {
    val workingEntries = filter { it.matchesDayOfWeek(date) && it.isWorking }
    if (workingEntries.isEmpty()) return emptyList()

    // Despite the name this holds epoch seconds, two hours ahead of now.
    val nowInMinutes =
        DateTime().plusMinutes(120).millis / 1000L

    val startWorkingTimeSeconds = workingEntries.minOf { it.startTimeSeconds }
    // Конец рабочего времени сдвигается на сутки вперёд
    val finishWorkingTimeSeconds = workingEntries.maxOf { it.finishTimeSeconds } + 86400

    // The range runs from the earliest start to the latest finish plus one day in 1800-second
    // steps, e.g. start 36000 gives 10:00, 10:30, and so on.
    return (startWorkingTimeSeconds..finishWorkingTimeSeconds step 1800) //Через каждые 30 минут
        .map { ReservationTimeItem(date.toDateTimeAtStartOfDay().plusSeconds(it).millis / 1000L, true) }
        .filter { it.timestampUtcSeconds > nowInMinutes }  // Оставляем только времена позже чем через 120 минут от текущего момента
}
