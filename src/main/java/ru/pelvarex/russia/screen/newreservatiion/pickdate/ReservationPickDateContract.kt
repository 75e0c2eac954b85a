/*
 * Defines the MVP pair for the reservation date screen: the presenter takes person-count, date,
 * time-slot and reserve-button events, and the view draws a whole ReservationState, clears its
 * chosen time slot or shows an error message.
 */
package ru.pelvarex.russia.screen.newreservatiion.pickdate

import org.joda.time.LocalDate

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.ReservationTimeItem

interface ReservationPickDateContract {

    interface Presenter : MvpPresenter<View> {

        fun onQuantityUpdated(quantity: Int)

        fun onDateUpdated(date: LocalDate)

        fun onTimeItemSelected(reservationTimeItem: ReservationTimeItem)

        fun onReserveClick()
    }

    interface View : MvpView {

        fun renderState(state: ReservationState)

        fun resetSelectedTimeItem()

        fun showError(message: String)
    }
}
