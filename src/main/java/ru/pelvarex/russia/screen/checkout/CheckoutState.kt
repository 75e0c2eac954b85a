/*
 * Holds one snapshot of the checkout screen that the presenter hands to the view's renderState.
 * Counts, the chosen time, the address text and the city and street picked from lists sit side by
 * side. Which of them apply depends on the checkout mode and isIikoDelivery. Only the time-refresh
 * flags and totalsState have defaults, with totals starting as Loading.
 */
package ru.pelvarex.russia.screen.checkout

import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState

data class CheckoutState(
    val personCount: Int,
    val cutleryCount: Int,
    val selectedTime: OrderAvailableTimeDto?,
    val isRefreshingAvailableTimes: Boolean = false,
    val refreshAvailableTimeError: Throwable? = null,
    val availableTimes: List<OrderAvailableTimeDto>,
    val name: String,
    val street: String,
    val iikoCity: DeliveryCitiesResponseDto?,
    val iikoStreet: DeliveryStreetsResponseDto?,
    val house: String,
    val apartment: String,
    val porch: String,
    val floor: String,
    val comment: String,
    val totalsState: CartPricesLoadingState = CartPricesLoadingState.Loading,
    val restaurantId: String,
    val restaurantName: String,
    val deliveryDescription: String?,
    val isCreatingOrder: Boolean,
    val isIikoDelivery: Boolean
)
