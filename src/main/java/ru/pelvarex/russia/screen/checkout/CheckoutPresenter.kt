/*
 * Drives the checkout screen around one immutable CheckoutState. Every assignment to that state
 * goes through a setter, which may start a price reload and then re-renders the attached view
 * unless suppressRender is set. Totals come from CartPricesInteractor, built from the current cart
 * snapshot and an optional delivery address. Available times are fetched on attach and then every
 * 30 seconds until detach. processCheckoutClick validates the input, checks the lunch schedule and
 * requires loaded totals before it creates the order, logs analytics and navigates to payment.
 * Picked cities and streets are stored per restaurant in PickedAddressContainer and read back when
 * the initial state is built.
 */
package ru.pelvarex.russia.screen.checkout

import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.analytics.toAnalytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.ResourceProvider
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.DeliveryNotAllowedError
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.api.dto.order.CreateOrderCartItemDto
import ru.pelvarex.russia.data.api.dto.order.CreateOrderPayloadDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.isWorking
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.cart.CartPricesInteractor
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState
import ru.pelvarex.russia.screen.cart.CheckoutModes
import ru.pelvarex.russia.screen.cart.RetryableError
import ru.pelvarex.russia.screen.cart.TotalsModel

import timber.log.Timber

/**
 * launch is called on the presenter itself, so every job below runs in the coroutine scope that
 * BaseMvpPresenter provides.
 */
class CheckoutPresenter(
    private val checkoutMode: CheckoutModes,
    private val userPrefs: UserPrefs,
    private val restaurantsRepository: RestaurantsRepository,
    private val cartRepository: CartRepository,
    private val apiService: ApiService,
    private val navigator: ConductorNavigator,
    private val analytics: Analytics,
    private val cartPricesInteractor: CartPricesInteractor
) : BaseMvpPresenter<CheckoutContract.View>(), CheckoutContract.Presenter {

    /**
     * Holds the latest price request; each reload cancels it first, so only the newest request can
     * write totals.
     */
    private var refreshPricesJob: Job? = null
    /**
     * In-flight available-times request; while it is active, refreshAvailableTimes hands it back
     * instead of starting a second one.
     */
    private var refreshTimeItemsJob: Job? = null
    /**
     * Periodic times refresher; it is started on attach and cancelled on detach.
     */
    private var refreshTimeItemsTimerJob: Job? = null
    /**
     * Set only around edits the view already displays, such as typed text and counts. The state
     * and any price reload still happen; only the render call is skipped.
     */
    private var suppressRender = false

    /**
     * Built during construction, so userPrefs.user must already be non-null when the presenter is
     * created.
     */
    private var state = getInitialState()
        set(value) {
            // An unchanged copy does nothing: no reload and no render. This also ends the nested
            // assignment that performReloadPrices makes to the Loading totals.
            if (field == value) return
            val oldValue = field
            field = value

            // performReloadPrices assigns state itself, so this call re-enters the setter with the
            // Loading totals before the render below runs.
            reloadPricesIfNeeded(oldValue, value)
            if (!suppressRender) {
                view?.renderState(value)
            }
        }

    /**
     * Prices are loaded at construction only when both a city and a street were restored from
     * PickedAddressContainer. Otherwise the first reload waits for a count or time change, a
     * street choice or a house edit.
     */
    init {
        if (state.iikoCity != null && state.iikoStreet != null) {
            performReloadPrices()
        }
    }

    private fun reloadPricesIfNeeded(
        oldValue: CheckoutState,
        value: CheckoutState
    ) {
        val isTimeChanged = oldValue.selectedTime != value.selectedTime
        // Only person count and selected time trigger a reload from the setter. Edits to the
        // comment or address fields do not, so address changes call performReloadPrices
        // explicitly.
        if (oldValue.personCount == value.personCount && !isTimeChanged) return
        performReloadPrices()
    }

    override fun onRetryAvailableTimes() {
        refreshAvailableTimes()
    }

    private fun performReloadPrices(withDelay: Boolean = false) {
        // The cancelled coroutine reaches its catch block, sees !isActive and returns without
        // writing an error over the new request.
        refreshPricesJob?.cancel()
        // Loading is set synchronously, before the coroutine starts, so the view shows loading
        // even during the optional delay.
        state = state.copy(totalsState = CartPricesLoadingState.Loading)
        refreshPricesJob = launch {
            try {
                // Debounce for house edits. Typing "1" then "12" within a second cancels the first
                // job while it is still waiting, so only one request is sent.
                if (withDelay) delay(1000L)
                // Without cart data no request is made, and totalsState keeps the Loading value
                // set above.
                val data = cartRepository.cartStateFlow.value as? CartState.Data ?: return@launch

                // Address fields are read after the delay, so a delayed reload uses the latest
                // house text.
                val houseNumber = state.house
                val iikoStreet = state.iikoStreet
                val iikoCity = state.iikoCity

                // An address is sent only for iiko delivery with a chosen city and street and a
                // non-blank house. Otherwise prices are requested without an address and
                // isIikoAddressFilled is false.
                val deliveryDto =
                    if (state.isIikoDelivery && iikoStreet != null && iikoCity != null && houseNumber.isNotBlank()) {
                        DeliveryDto(
                            cityName = iikoCity.name,
                            cityId = iikoCity.id,
                            streetName = iikoStreet.name,
                            streetId = iikoStreet.id,
                            houseNumber = state.house,
                            apartment = state.apartment,
                            entrance = state.porch,
                            floor = state.floor,
                            deliveryPrice = null
                        )
                    } else null

                val addressResponse = cartPricesInteractor.getPrice(
                    restaurantId = data.restaurant.id,
                    checkoutMode = data.checkoutMode,
                    cartItems = data.cartItems,
                    selectedTime = state.selectedTime?.timestamp,
                    iikoDeliveryAddress = deliveryDto
                )

                //Если адрес выбран, обрабатываем возможные ошибки доставки
                if (deliveryDto != null) {
                    val localInfo = addressResponse.deliveryInfo
                    // isAllowed == 0 rejects the address. The error carries the server message, or
                    // an empty one, and has no retry callback.
                    if (localInfo != null && localInfo.isAllowed == 0) {
                        state = state.copy(
                            totalsState = CartPricesLoadingState(
                                false,
                                data = null,
                                error = RetryableError(
                                    DeliveryNotAllowedError(localInfo.message.orEmpty()),
                                    null
                                )
                            )
                        )
                        return@launch
                    }
                }

                // For iiko delivery the server's delivery cost is added to the order sum, for
                // example 1500 + 199 = 1699. For other modes the total is the order sum alone.
                val orderSum = if (state.isIikoDelivery) {
                    addressResponse.orderSum + (addressResponse.deliveryInfo?.deliveryCost?.toInt() ?: 0)
                } else {
                    addressResponse.orderSum
                }
                val orderSumWithoutDiscount = addressResponse.orderSumWithoutDiscount.toInt()
                val orderBonus = addressResponse.orderBonus?.toInt() ?: 0
                // Non-iiko modes derive the price locally from the undiscounted-by-delivery order
                // sum; a result of -1 from calculateDeliveryPrice means no delivery price applies.
                val deliveryPrice = if (state.isIikoDelivery) {
                    addressResponse.deliveryInfo?.deliveryCost?.toInt() ?: 0
                } else {
                    calculateDeliveryPrice(addressResponse.orderSum)
                }

                // isIikoAddressFilled tells the view whether these totals were priced with an
                // address.
                val totalsModel = TotalsModel(
                    totalResultPrice = orderSum,
                    totalOriginalPrice = orderSumWithoutDiscount,
                    pointsCashback = orderBonus,
                    deliveryPrice = deliveryPrice,
                    isIikoDelivery = state.isIikoDelivery,
                    products = addressResponse.products,
                    isIikoAddressFilled = deliveryDto != null
                )

                state = state.copy(
                    totalsState = CartPricesLoadingState(
                        false,
                        data = totalsModel,
                        error = null
                    )
                )
            } catch (e: Throwable) {
                if (e is CancellationException) Timber.d("refresh prices cancelled")
                // A cancelled job, whether replaced by a newer reload or stopped with its scope,
                // must not overwrite the newer state.
                if (!isActive) return@launch

                Timber.e(e, "Error in reloading prices")

                // Only network failures and HTTP 5xx responses are retryable: 503 / 100 = 5
                // qualifies, while 404 / 100 = 4 gets an error without a retry callback.
                val isRetryable = (e is IOException ||
                        (e is HttpException && e.code() / 100 == 5))

                state = state.copy(
                    totalsState = CartPricesLoadingState(
                        false,
                        data = null,
                        error = RetryableError(e,
                            retryCallback = { performReloadPrices() }.takeIf { isRetryable })
                    )
                )
            }
        }
    }

    /**
     * Returns -1 when there is no cart data, the restaurant has no delivery, the mode is not
     * DELIVERY, or either field is NaN. Otherwise delivery is free only when orderSum is strictly
     * above the threshold: with a minimum of 1000 and a cost of 150.0, a sum of 1000 gives 150 and
     * 1000.01 gives 0.
     */
    private fun calculateDeliveryPrice(orderSum: Double): Int {
        val data = cartRepository.cartStateFlow.value as? CartState.Data ?: return -1
        val restaurant = data.restaurant
        val isDeliveryCheckout = restaurant.hasDelivery && checkoutMode == CheckoutModes.DELIVERY
        val areDeliverFieldsNotNan =
            !restaurant.deliveryFreeSumMin.isNaN() && !restaurant.deliveryCost.isNaN()
        if (!isDeliveryCheckout || !areDeliverFieldsNotNan) return -1
        return if (orderSum > restaurant.deliveryFreeSumMin) 0 else restaurant.deliveryCost.toInt()
    }

    override fun attach(view: CheckoutContract.View) {
        super.attach(view)

        // The current state is rendered at once, because the setter renders only on later changes.
        // The timer then waits 30 seconds, so the immediate refresh below covers the first fetch.
        view.renderState(state)
        startRefreshingAvailableTimes()
        refreshAvailableTimes()
    }

    override fun detach() {
        super.detach()
        // Only the timer is cancelled here; price and times requests that are already running
        // continue.
        refreshTimeItemsTimerJob?.cancel()
    }

    private fun startRefreshingAvailableTimes() {
        // Guards against stacking a second timer when the view is attached again while the first
        // is still running.
        if (refreshTimeItemsTimerJob?.isActive == true) return

        refreshTimeItemsTimerJob = launch {
            try {
                while (true) {
                    delay(30000L)
                    // join makes each 30-second interval start after the fetch completes. If a
                    // fetch is already running, the timer waits on that one.
                    refreshAvailableTimes()?.join()
                }
            } catch (e: Exception) {
                // Cancellation ends the loop silently. Any other exception is logged and also ends
                // the timer until the next attach.
                if (!isActive) return@launch
                Timber.e(e, "Error in refresh available times timer")
            }
        }
    }

    private fun refreshAvailableTimes(): Job? {
        if (refreshTimeItemsJob?.isActive == true) {
            return refreshTimeItemsJob
        }
        refreshTimeItemsJob = launch {
            try {
                // The flag is set and the previous error cleared inside the coroutine, so the view
                // sees the refresh start.
                state = state.copy(isRefreshingAvailableTimes = true, refreshAvailableTimeError = null)
                val times = apiService.getOrderAvailableTime(
                    state.restaurantId, checkoutMode.let {
                        when (it) {
                            CheckoutModes.LUNCH -> "lunch"
                            CheckoutModes.DELIVERY -> "delivery"
                            CheckoutModes.TAKEOUT -> "takeout"
                        }
                    }
                ).items

                // The chosen time is kept only if its timestamp is still offered. If it is
                // dropped, the setter sees the time change and reloads prices.
                val selectedTime = state.selectedTime?.takeIf { st ->
                    times.any { it.timestamp == st.timestamp }
                }
                state = state.copy(
                    selectedTime = selectedTime,
                    isRefreshingAvailableTimes = false,
                    availableTimes = times
                )
            } catch (e: Exception) {
                val error = e.toApiError()
                // A client-side API error also shows a dialog with the server's title and
                // description; the error is stored in state in every case.
                if (error is ClientApiError) {
                    view?.showNotAvailableDialog(error.error.title, error.error.description)
                }
                state = state.copy(
                    isRefreshingAvailableTimes = false,
                    refreshAvailableTimeError = e
                )
            }
        }
        return refreshTimeItemsJob
    }

    /**
     * Checks run in order: time, then name, then the address for delivery. The first failure shows
     * its message and stops.
     */
    override fun processCheckoutClick() {
        val selectedTime = state.selectedTime
        if (selectedTime == null) {
            view?.showError(message = ResourceProvider.getString(R.string.choose_time))
            return
        }
        if (state.name.isBlank()) {
            view?.showError(message = ResourceProvider.getString(R.string.enter_first_name))
            return
        }
        // iiko delivery needs a chosen city and street object, other delivery needs the free-text
        // street, and both need a house number.
        if (checkoutMode == CheckoutModes.DELIVERY) {
            if (state.isIikoDelivery) {
                if (state.iikoCity == null) {
                    view?.showError(message = ResourceProvider.getString(R.string.fill_city))
                    return
                }
                if (state.iikoStreet == null) {
                    view?.showError(message = ResourceProvider.getString(R.string.enter_street))
                    return
                }
            } else if (state.street.isBlank()) {
                view?.showError(message = ResourceProvider.getString(R.string.enter_street))
                return
            }
            if (state.house.isBlank()) {
                view?.showError(message = ResourceProvider.getString(R.string.enter_house))
                return
            }
        }
        val data = cartRepository.cartStateFlow.value as? CartState.Data ?: return
        // Unavailable items are excluded from the lunch check and the analytics. The ordered items
        // come from the priced totals instead.
        val availableCartItems = data.cartItems.filter { it.product.isAvailable }
        val restaurant = data.restaurant

        val lunchProducts = availableCartItems
            .filter { it.product.isLunchProduct }
        // Lunch products require the lunch schedule to be open at the selected timestamp shifted
        // by the restaurant's timezone offset.
        if (
            lunchProducts.isNotEmpty() &&
            !restaurant.lunchSchedule.isWorking(
                selectedTime.timestamp + restaurant.timezoneOffsetSeconds,
            )
        ) {
            view?.showHasLunchProducts(lunchProducts.joinToString(", ") { it.product.title })
            return
        }

        // If totals are not loaded yet, nothing is sent.
        val totalsModel = state.totalsState.data ?: return
        // isCreatingOrder is raised before the request and cleared on both the success and the
        // failure path.
        state = state.copy(isCreatingOrder = true)
        view?.hideKeyboard()

        launch {
            try {
                // Fields are read from state when the request runs. Delivery orders send the
                // free-text street unless iiko is used, and a delivery price only for iiko. Zero
                // person or cutlery counts are sent as null.
                val result = apiService.createOrder(
                    restaurantId = restaurant.id,
                    order = CreateOrderPayloadDto(
                        orderType = checkoutMode.code,
                        name = state.name,
                        phone = "",
                        comment = state.comment,
                        timestampEpochSecond = state.selectedTime?.timestamp ?: 0L,
                        personsCount = state.personCount.takeIf { it > 0 },
                        cutleryCount = state.cutleryCount.takeIf { it > 0 },
                        cartItems = totalsModel.products.map {
                            // Items come from the products priced in the totals, with the server's
                            // ids, counts and prices.
                            CreateOrderCartItemDto(
                                id = it.id,
                                quantity = it.count,
                                price = it.price
                            )
                        },
                        deliveryDto = if (checkoutMode == CheckoutModes.DELIVERY) DeliveryDto(
                            cityName = state.iikoCity?.name,
                            cityId = state.iikoCity?.id,
                            streetName = if (state.isIikoDelivery) state.iikoStreet?.name.orEmpty() else state.street,
                            streetId = state.iikoStreet?.id,
                            houseNumber = state.house,
                            apartment = state.apartment,
                            floor = state.floor,
                            entrance = state.porch,
                            deliveryPrice = state.totalsState.data?.deliveryPrice
                                ?.takeIf { state.isIikoDelivery }
                        ) else null,
                        isIiko = if (checkoutMode == CheckoutModes.DELIVERY &&
                                state.isIikoDelivery) 1 else 0
                    )
                )

                // Taken from the loaded totals; 0 if they are gone by now.
                val totalResultPrice = state.totalsState.data?.totalResultPrice?.toInt() ?: 0

                val analyticParams = mutableListOf<Pair<String, Any?>>()
                analyticParams.addAll(restaurant.toAnalytics())
                analyticParams.add("order_type" to checkoutMode.name.lowercase(Locale.getDefault()))
                analyticParams.add("has_comment" to state.comment.isNotBlank())
                analyticParams.add("people_count" to state.personCount)
                analyticParams.add("total_price" to totalResultPrice)
                // Number of distinct available cart lines; the next line sums their quantities.
                analyticParams.add("product_count_by_type" to availableCartItems.size)
                analyticParams.add("product_count_total" to availableCartItems.sumOf { it.count })
                analyticParams.add("has_special_products" to availableCartItems.any { it.product.isSpecialPrice })

                analytics.logEvent("order_made", *analyticParams.toTypedArray())

                // Cleared before navigating, so the flag does not stay set if the user returns to
                // this screen.
                state = state.copy(isCreatingOrder = false)
                navigator.goToPayment(result.orderId, result.operationId)
            } catch (e: Exception) {
                state = state.copy(isCreatingOrder = false)
                val error = e.toApiError()
                if (error is ClientApiError) {
                    navigator.showBottomDialog(bottomDialog {
                        title = error.error.title.orEmpty()
                        subTitle = error.error.description.orEmpty()
                        primaryButtonResId = R.string.button_ok
                    })

                    // Client errors other than "validation" invalidate the restaurants cache;
                    // validation errors leave it in place.
                    if (error.error.error != "validation") {
                        restaurantsRepository.invalidateCache()
                    }
                } else view?.showError(message = ResourceProvider.getString(R.string.try_again))
            }
        }
    }

    override fun onTimeSelected(time: OrderAvailableTimeDto) {
        // The setter reloads prices for the new time and renders it.
        state = state.copy(selectedTime = time)
    }

    override fun onPeopleCountChanged(count: Int) {
        // The view already shows the typed count, so only its render is skipped; the setter still
        // reloads prices because the person count changed.
        suppressRender = true
        state = state.copy(personCount = count)
        suppressRender = false
    }

    override fun onCutleryCountChanged(count: Int) {
        // Cutlery count is not watched by the setter, so this edit changes state without a reload
        // or a render.
        suppressRender = true
        state = state.copy(cutleryCount = count)
        suppressRender = false
    }

    override fun onFieldChanged(field: CheckoutFields, value: String) {
        suppressRender = true
        state = when (field) {
            CheckoutFields.NAME -> state.copy(name = value)
            CheckoutFields.CITY_AND_STREET -> state.copy(street = value)
            // City and street come only through onCityChosen and onStreetChosen. Here
            // throwOrCrashlytics is called and the state is left unchanged.
            CheckoutFields.CITY, CheckoutFields.STREET -> {
                IllegalArgumentException("This should change from dialog").throwOrCrashlytics()
                state
            }

            CheckoutFields.HOUSE -> state.copy(house = value)
            CheckoutFields.APARTMENT -> state.copy(apartment = value)
            CheckoutFields.PORCH -> state.copy(porch = value)
            CheckoutFields.FLOOR -> state.copy(floor = value)
            CheckoutFields.COMMENT -> state.copy(comment = value)
        }
        suppressRender = false
        // House edits reload with the one-second debounce; the other text fields never trigger a
        // price reload.
        if (field == CheckoutFields.HOUSE) {
            performReloadPrices(withDelay = true)
        }
    }

    override fun onCityChosen(city: DeliveryCitiesResponseDto) {
        // Choosing the same city again keeps its street. A new city clears the street and does not
        // reload, because prices need a street first.
        if (state.iikoCity?.id == city.id) return
        state = state.copy(iikoCity = city, iikoStreet = null)
        // Saved per restaurant, so getInitialState restores the city when checkout is opened
        // again.
        PickedAddressContainer.put(state.restaurantId, city, null)
    }

    override fun onStreetChosen(street: DeliveryStreetsResponseDto) {
        state = state.copy(iikoStreet = street)
        PickedAddressContainer.put(state.restaurantId, state.iikoCity, street)
        // Reloads explicitly because the setter does not react to address fields.
        performReloadPrices()
    }

    private fun getInitialState(): CheckoutState {
        // Throws if no user is stored.
        val user = userPrefs.user!!
        val cart = cartRepository.cartStateFlow.value as? CartState.Data
        val restaurant = cart?.restaurant
        // DELIVERY and TAKEOUT start with 0 persons and 2 cutlery; LUNCH starts with 2 persons and
        // 0 cutlery.
        val isDelivery = checkoutMode in listOf(CheckoutModes.DELIVERY, CheckoutModes.TAKEOUT)
        val personCount = if (isDelivery) 0 else 2
        val cutleryCount = if (isDelivery) 2 else 0
        val availableTimes = emptyList<OrderAvailableTimeDto>()

        // The delivery description is kept only for DELIVERY and is null otherwise. isIikoDelivery
        // also needs the restaurant to have iiko delivery enabled.
        return CheckoutState(
            personCount = personCount,
            cutleryCount = cutleryCount,
            selectedTime = null,
            availableTimes = availableTimes,
            name = user.firstName,
            street = "",
            iikoCity = PickedAddressContainer.get(restaurant?.id.orEmpty())?.city,
            iikoStreet = PickedAddressContainer.get(restaurant?.id.orEmpty())?.street,
            house = "",
            apartment = "",
            porch = "",
            floor = "",
            comment = "",
            restaurantId = restaurant?.id.orEmpty(),
            restaurantName = restaurant?.title.orEmpty(),
            deliveryDescription = restaurant?.deliveryDescription.orEmpty()
                .takeIf { checkoutMode == CheckoutModes.DELIVERY },
            isCreatingOrder = false,
            isIikoDelivery = checkoutMode == CheckoutModes.DELIVERY &&
                    restaurant?.hasIikoDelivery == true
        )
    }
}
