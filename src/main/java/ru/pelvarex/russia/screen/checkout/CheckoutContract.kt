/*
 * Defines the checkout screen's MVP contract. The presenter takes user events: counter changes,
 * time, city and street choices, field edits, a time-list retry and the order button. It answers
 * with whole CheckoutState snapshots to render, plus one-off keyboard, dialog and error calls on
 * the view.
 */
package ru.pelvarex.russia.screen.checkout

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto

interface CheckoutContract {

    interface View : MvpView {

        fun renderState(state: CheckoutState)

        fun hideKeyboard()

        fun showNotAvailableDialog(title: String?, description: String?)

        fun showError(message: String)

        fun showHasLunchProducts(productsStr: String)
    }

    interface Presenter : MvpPresenter<View> {

        fun onCutleryCountChanged(count: Int)
        fun onPeopleCountChanged(count: Int)
        fun onTimeSelected(time: OrderAvailableTimeDto)

        fun onCityChosen(city: DeliveryCitiesResponseDto)
        fun onStreetChosen(street: DeliveryStreetsResponseDto)

        fun onRetryAvailableTimes()
        fun onFieldChanged(field: CheckoutFields, value: String)

        fun processCheckoutClick()
    }
}
