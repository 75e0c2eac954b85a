/*
 * Immutable snapshot of a reservation choice: date, guest count and its cap, time items with a
 * loading flag and the picked one, and whether reservations are enabled (true by default).
 */
package ru.pelvarex.russia.screen.newreservatiion.pickdate

import org.joda.time.LocalDate
import ru.pelvarex.russia.data.model.ReservationTimeItem

data class ReservationState(
        val date: LocalDate,
        val peopleCount: Int,
        val maxPeopleCount: Int,
        val timeItems: List<ReservationTimeItem>,
        val isUpdatingTimeItems: Boolean,
        val selectedTimeItem: ReservationTimeItem?,
        val isReservationEnabledInRestaurant: Boolean = true
)
