/*
 * Holds one weekday's hours as seconds from midnight, with HH:MM strings computed at construction.
 */
package ru.pelvarex.russia.data.model

data class ScheduleDayModel(
    val day: Int,
    val isWorking: Boolean,
    val startTimeSeconds: Int,
    val finishTimeSeconds: Int,
    val discount: Int
) {
    val startTime: String = startTimeSeconds.toHHMM()
    val finishTime: String = finishTimeSeconds.toHHMM()
}
