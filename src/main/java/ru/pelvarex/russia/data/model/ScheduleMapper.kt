package ru.pelvarex.russia.data.model

import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.api.dto.ScheduleItemDto

object ScheduleMapper {

    /**
     * Отображает список DTO расписания в список моделей дней.
     *
     * Если список равен null, метод возвращает расписание на все семь дней,
     * где каждый день нерабочий, а время начала, время окончания и скидка равны 0.
     */
    fun List<ScheduleItemDto>?.toModel(): List<ScheduleDayModel> {
        // A null list yields seven closed days numbered 1 to 7, so day lookups still find an
        // entry.
        if (this == null) return (1..7).map { ScheduleDayModel(it, false, 0, 0, 0) }

        // Maps "monday" to 1 through "sunday" to 7, matching Joda dayOfWeek.
        val dayIndex = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
            .mapIndexed { i, day -> day to i + 1 }.toMap()

        fun ScheduleItemDto.toScheduleDayModel(): ScheduleDayModel? {
            val index: Int? = dayIndex[this.day]
            if (index != null) {
                return ScheduleDayModel(
                    day = index,
                    isWorking = this.isWorking == 1,
                    startTimeSeconds = this.startSeconds,
                    finishTimeSeconds = this.finishSeconds,
                    discount = this.discount ?: 0
                )
            } else {
                // An unknown day name is reported and then dropped by mapNotNull rather than
                // stopping the whole mapping.
                IllegalArgumentException("Неожиданный день ${this.day} в расписании").throwOrCrashlytics()
                return null
            }
        }

        // The result may hold fewer than seven days, or duplicates if the input repeats a day.
        return this.mapNotNull { it.toScheduleDayModel() }
    }
}
