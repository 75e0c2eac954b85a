/*
 * Answers schedule questions about a list of weekday entries and builds today's reservation slots
 * from them. Each lookup picks an entry by Joda's day-of-week number (1 = Monday … 7 = Sunday),
 * taking the first match. A finish earlier than the start is read as a shift ending after midnight
 * and gets 24 hours added. Most checks read the device clock and zone. isWorking reads a given
 * timestamp in UTC, and the slot builder uses the restaurant's offset.
 */
@file:JvmName("ScheduleUtilsKt")

package ru.pelvarex.russia.data.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * Проверка, открыто ли кафе сейчас (есть ли сегодня рабочее время которое включает текущее время)
 */
fun List<ScheduleDayModel>.isWorkingNow(): Boolean {
    // Находим запись за сегодняшний день
    val scheduleDay = this.firstOrNull { it.isToday() && it.isWorking }
        ?: return false
    // Seconds since midnight in the device zone, so always 0..86399.
    val currentTime = DateTime().secondOfDay

    // Example: start 36000 (10:00), finish 7200 (02:00) gives finish 93600. currentTime stays
    // below 86400, so only today's part of the shift can match.
    val finish = if (scheduleDay.finishTimeSeconds < scheduleDay.startTimeSeconds) {
        scheduleDay.finishTimeSeconds + SECONDS_IN_24_HOURS
    } else {
        scheduleDay.finishTimeSeconds
    }

    return when {
        scheduleDay.startTimeSeconds <= currentTime && currentTime <= finish -> true
        else -> false
    }
}

/**
 * Проверка, открыто ли кафе в указанный момент (есть ли в этот день рабочее время которое включает указанное время)
 */
fun List<ScheduleDayModel>.isWorking(timestampRestaurantSeconds: Long): Boolean {
    // The fields are read in UTC, so the weekday and time of day come from the number exactly as
    // given, with no device zone applied.
    val localTimeAtRestaurant = LocalDateTime(timestampRestaurantSeconds * 1000, DateTimeZone.UTC)

    val dayOfWeekAtRestaurant = localTimeAtRestaurant.dayOfWeek
    // Находим запись за день недели указанного момента
    val scheduleDay = this.firstOrNull { it.day == dayOfWeekAtRestaurant && it.isWorking }
        ?: return false

    // Seconds since midnight, comparable with startTimeSeconds.
    val currentTime = localTimeAtRestaurant.millisOfDay / 1000

    val finish = if (scheduleDay.finishTimeSeconds < scheduleDay.startTimeSeconds) {
        scheduleDay.finishTimeSeconds + SECONDS_IN_24_HOURS
    } else {
        scheduleDay.finishTimeSeconds
    }

    return when {
        scheduleDay.startTimeSeconds <= currentTime && currentTime <= finish -> true
        else -> false
    }
}

/**
 * Builds 15-minute slots for today's working entry, in the restaurant's fixed offset, each
 * returned as epoch seconds.
 */
fun List<ScheduleDayModel>.getAvailableTimeItemsForToday(restaurantTimezoneOffsetSeconds: Int): List<ReservationTimeItem> {
    // Находим запись за сегодняшний день
    val scheduleDay = this.firstOrNull { it.isToday() && it.isWorking } ?: return emptyList()

    val startWorkingTimeSeconds = scheduleDay.startTimeSeconds

    val finish = if (scheduleDay.finishTimeSeconds < scheduleDay.startTimeSeconds) {
        scheduleDay.finishTimeSeconds + SECONDS_IN_24_HOURS
    } else {
        scheduleDay.finishTimeSeconds
    }

    // The offset arrives in seconds, and Joda takes milliseconds.
    val timeZoneOfRestaurant = DateTimeZone.forOffsetMillis(restaurantTimezoneOffsetSeconds * 1000)
    // Seconds are zeroed so the comparisons below work at minute precision.
    val nowInMins = LocalTime.now(timeZoneOfRestaurant).withSecondOfMinute(0)
    val nowPlusHourInMins = nowInMins.plusMinutes(SCHEDULE_DELAY_AFTER_NOW_MINUTES)

    // Splits the start into hour and minute, e.g. 37800 gives 10 and 30.
    val startHours = scheduleDay.startTimeSeconds / 3600
    val startMinutes = (scheduleDay.startTimeSeconds - startHours * 3600) / 60
    // Built from nowInMins so it is a local time today, with seconds and millis cleared.
    val startScheduleInMins = nowInMins.withHourOfDay(startHours).withMinuteOfHour(startMinutes)
        .withSecondOfMinute(0).withMillisOfSecond(0)
    val startScheduleTimeWithMinimumDelay = startScheduleInMins.plusMinutes(SCHEDULE_DELAY_AFTER_NOW_MINUTES)

    // With a 10:00 start, now 08:00 gives 09:30 < 10:00, so no slots. Now 09:00 takes the second
    // branch, with slots from 11:30. Now 12:00 falls to else, with slots from 13:30.
    return when {
        LocalTime.now(timeZoneOfRestaurant)
            .plusMinutes(SCHEDULE_DELAY_AFTER_NOW_MINUTES) < startScheduleInMins -> emptyList()

        startScheduleTimeWithMinimumDelay > nowPlusHourInMins ->
            (startWorkingTimeSeconds..finish step SECONDS_IN_15_MINUTES) // Через каждые 15 минут
                .map { Pair(it / SECONDS_IN_24_HOURS == 0, LocalTime.fromMillisOfDay(it * 1000L)) }
                .filter { it.second >= startScheduleTimeWithMinimumDelay }
                .map {
                    // Places the time of day on today's date in the restaurant zone, moving it one
                    // day ahead when the raw seconds passed 86400.
                    ReservationTimeItem(
                        it.second.toDateTimeToday(timeZoneOfRestaurant).plusDays(if (it.first) 0 else 1).millis / 1000,
                        true
                    )
                }
        else ->
            (startWorkingTimeSeconds..finish step SECONDS_IN_15_MINUTES) // Через каждые 15 минут
                .map { Pair(it / SECONDS_IN_24_HOURS == 0, LocalTime.fromMillisOfDay(it * 1000L)) }
                .filter { it.second >= nowPlusHourInMins }
                .map {
                    ReservationTimeItem(
                        it.second.toDateTimeToday(timeZoneOfRestaurant).plusDays(if (it.first) 0 else 1).millis / 1000,
                        true
                    )
                }
    }
}

/**
 * Проверка сегодня ли кафе работает
 */
fun List<ScheduleDayModel>.isWorkingToday(): Boolean {
    // Takes today's entry whether working or not; no entry gives false.
    val scheduleDay = this.firstOrNull { it.isToday() }
    return scheduleDay?.isWorking ?: false
}

/**
 * True only while today's working shift has not yet started by the device clock.
 */
fun List<ScheduleDayModel>.willOpenToday(): Boolean {
    // Находим запись за сегодняшний день
    val scheduleDay = this.firstOrNull { it.isToday() && it.isWorking } ?: return false
    val currentTime = DateTime().secondOfDay

    return scheduleDay.startTimeSeconds > currentTime
}

/**
 * Проверка завтра ли кафе работает
 */
fun List<ScheduleDayModel>.isWorkingTomorrow(): Boolean {
    val scheduleDay = this.firstOrNull { it.isTomorrow() }
    return scheduleDay?.isWorking ?: false
}

/**
 * Получить время работы
 * Возвращает пару (Старт работы, конец работы)
 * example: "06:00" "11:00"
 */
fun List<ScheduleDayModel>.getHoursOfWork(): Pair<String, String> {
    // first throws NoSuchElementException when no entry matches today.
    val scheduleToday = this.first { it.isToday() }

    // For example, 22:00–03:00 gets the "next day" suffix on the finish.
    val isNextDay = scheduleToday.finishTimeSeconds < scheduleToday.startTimeSeconds

    return Pair<String, String>(
        scheduleToday.startTimeSeconds.toHHMM(),
        scheduleToday.finishTimeSeconds.toHHMM() + if (isNextDay) " следующего дня" else ""
    )
}

/**
 * Получить время работы минус полтора часа, для того чтобы определить крайний час заезда
 */
fun List<ScheduleDayModel>.getHoursToEnterCheckout(): Pair<String, String> {
    val scheduleToday = this.first { it.isToday() }

    // Both ends move back by 90 minutes.
    val subtractHourSeconds = 90 * 60
    val startHours = scheduleToday.startTimeSeconds - subtractHourSeconds
    val endHours = scheduleToday.finishTimeSeconds - subtractHourSeconds
    // Both values shift by the same amount, so this matches comparing the original start and
    // finish.
    val isNextDay = endHours < startHours

    return Pair<String, String>(
        startHours.toHHMM(),
        endHours.toHHMM() + if (isNextDay) " следующего дня" else ""
    )
}

/**
 * Переводит секунды в формат "часы:минуты"
 */
fun Int.toHHMM(): String {
    // A negative value wraps once, e.g. -4800 becomes 81600, which is 22:40. Values of 86400 or
    // more give hours of 24 or above.
    val seconds = when {
        this < 0 -> this + SECONDS_IN_24_HOURS
        else -> this
    }
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    return hours.toString().padStart(2, '0') + ":" + minutes.toString().padStart(2, '0')
}

/**
 * @return DateTime ближайшего к текущему времени слота бронирования
 */
fun getEarliestTime(restaurants: List<RestaurantModel>): DateTime {
    // Merges every restaurant's entries, so getAvailableTimes spans the earliest start to the
    // latest finish among today's working entries.
    val restaurantSchedule = restaurants.flatMap { it.schedule }

    // Milliseconds, 120 minutes ahead, the same cutoff getAvailableTimes applies in seconds.
    val currentTime = DateTime().plusMinutes(120).millis

    // LocalDate() is today in the device zone.
    val minutes = restaurantSchedule.getAvailableTimes(LocalDate())
        .map { it.timestampUtcSeconds * 1000 }
        .filter { it > currentTime }
        .minOrNull()

    // When no slot remains, minutes is null, which Joda's object constructor reads as the current
    // time.
    return DateTime(
        minutes
    )
}

private const val SECONDS_IN_24_HOURS = 24 * 60 * 60
private const val SECONDS_IN_15_MINUTES = 15 * 60
/**
 * Minimum lead time in minutes between now and the first slot offered today.
 */
private const val SCHEDULE_DELAY_AFTER_NOW_MINUTES = 90
