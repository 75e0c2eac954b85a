/*
 * Hosts the checkout screen as a Conductor controller that is also the MVP view and the listener
 * for the city and street pick dialogs. Views bound in onViewBound forward counter, time and text
 * edits to a lazily built CheckoutPresenter, while renderState redraws everything from each
 * CheckoutState it receives. A suppressListeners flag is raised for the length of renderState so
 * text and counter updates made by rendering are not echoed back to the presenter. City and street
 * choices come back through onCityChosen and onStreetChosen, which forward them to the presenter.
 */
package ru.pelvarex.russia.screen.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputEditText
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.TextUtils
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerCheckoutBinding
import ru.pelvarex.russia.screen.cart.CartPricesInteractor
import ru.pelvarex.russia.screen.cart.CheckoutModes

private const val KEY_CHECKOUT_MODE = "checkoutMode"

class CheckoutController(
    args: Bundle
) : BaseMvpController<CheckoutContract.View, CheckoutContract.Presenter>(args), PickCityDialog.OnCityChosenListener,
    PickStreetDialog.OnStreetChosenListener,
    CheckoutContract.View {

    /**
     * Stores the mode under the property's own name, which is the same "checkoutMode" key the
     * checkoutMode delegate reads back.
     */
    constructor(checkoutMode: CheckoutModes) : this(
        bundleOf(
            CheckoutController::checkoutMode.name to checkoutMode
        )
    )

    init {
        // Keeps the view alive while detached, so the binding and typed text survive a pick dialog
        // being pushed on top.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_checkout, container, false)
    }

    /**
     * Usable only between onViewBound and onDestroyView; binding throws outside that window.
     */
    private var _binding: ControllerCheckoutBinding? = null
    private val binding get() = _binding!!

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        _binding = ControllerCheckoutBinding.bind(view)

        // Offsets the toolbar with a top margin and the scroll view with bottom padding, so
        // content clears the system bars.
        val window = requireNotNull(activity!!.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity!!.findViewById<View>(android.R.id.content)!!, window).apply {
            binding.toolbarLayout.fit {
                adjustment = Adjustment.Margin
                Edge.Top
            }
            binding.scrollView.fit {
                adjustment = Adjustment.Padding
                Edge.Bottom
            }
            build()
        }

        binding.btnBack.setOnClickListener { router.popController(this) }
        // Not gated by suppressListeners, so every selection the time view reports reaches the
        // presenter.
        binding.vOrderTime.itemSelectedListener = {
            presenter.onTimeSelected(it)
        }

        binding.vOrderTime.todayTimeVisible = true
        // In delivery and takeout the counter means cutlery, in lunch it means people;
        // isTitleForCutlery, set in renderState, picks which presenter call receives the count.
        binding.vPersonCount.quantityChangeListener = {
            if (!suppressListeners) {
                if (binding.vPersonCount.isTitleForCutlery) {
                    presenter.onCutleryCountChanged(it)
                } else {
                    presenter.onPeopleCountChanged(it)
                }
            }
        }
        // Only these seven fields report typing; city and street values arrive from the pick
        // dialogs instead.
        val editTextWithType: Map<TextInputEditText, CheckoutFields> = mapOf(
            binding.edFirstname to CheckoutFields.NAME,
            binding.edComment to CheckoutFields.COMMENT,
            binding.edCityStreet to CheckoutFields.CITY_AND_STREET,
            binding.edHouse to CheckoutFields.HOUSE,
            binding.edApartment to CheckoutFields.APARTMENT,
            binding.edPorch to CheckoutFields.PORCH,
            binding.edFloor to CheckoutFields.FLOOR
        )
        with(TextUtils) { binding.tilFirstname.markRequired() }
        with(TextUtils) { binding.tilCityStreet.markRequired() }
        with(TextUtils) { binding.tilHouse.markRequired() }
        with(TextUtils) { binding.tilCity.markRequired() }
        with(TextUtils) { binding.tilStreet.markRequired() }
        editTextWithType.forEach { (editText, checkoutField) ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    if (!suppressListeners) {
                        // A null Editable is sent as an empty string, so the presenter always gets
                        // a non-null value.
                        presenter.onFieldChanged(checkoutField, editable?.toString() ?: "")
                    }
                }
            })
        }
    }

    // Set while rendering state so programmatic view updates don't reach the presenter
    private var suppressListeners = false

    override fun onDestroyView(view: View) {
        // Cleared before super so the controller stops holding the view hierarchy once it is
        // destroyed.
        _binding = null
        super.onDestroyView(view)
    }

    override fun renderState(state: CheckoutState) = with(binding) {
        // Raised first and lowered at the end, so setText and counter updates below don't fire
        // onFieldChanged or count changes.
        suppressListeners = true
        restaurantNameTextView.isVisible = state.restaurantName.isNotBlank()
        restaurantNameTextView.text = state.restaurantName
        deliveryDescriptionTextView.isVisible = !state.deliveryDescription.isNullOrBlank()
        deliveryDescriptionTextView.text = state.deliveryDescription
        binding.vPersonCount.isTitleForCutlery = checkoutMode in listOf(CheckoutModes.DELIVERY, CheckoutModes.TAKEOUT)
        tvTitle.setText(
            when (checkoutMode) {
                CheckoutModes.DELIVERY -> R.string.courier_delivery
                CheckoutModes.TAKEOUT -> R.string.order_takeout
                CheckoutModes.LUNCH -> R.string.lunch_in_restaurant
            }
        )

        // Example: a takeout state with cutleryCount 2 and personCount 4 shows 2; the same state
        // in LUNCH mode shows 4.
        val peopleQuantity = checkoutMode in listOf(CheckoutModes.DELIVERY, CheckoutModes.TAKEOUT)
        val quantity = if (peopleQuantity) {
            state.cutleryCount
        } else {
            state.personCount
        }
        binding.vPersonCount.peopleQuantity = quantity
        vOrderTime.items = state.availableTimes
        // With nothing selected yet, the first available time is picked after the view's pending
        // layout and the presenter is told directly; this posted step runs after suppressListeners
        // is lowered.
        if (!vOrderTime.hasSelectedItem()) {
            val dto = state.availableTimes.firstOrNull()
            if (dto != null) {
                vOrderTime.post {
                    vOrderTime.setSelectedItem(dto)
                    presenter.onTimeSelected(dto)
                }
            }
        }
        vOrderTime.setError(state.refreshAvailableTimeError != null) {
            presenter.onRetryAvailableTimes()
        }
        vOrderTime.isLoading = state.isRefreshingAvailableTimes
        // Drops a selection the state no longer holds, so the view matches the presenter.
        if (vOrderTime.hasSelectedItem() && state.selectedTime == null) {
            vOrderTime.resetSelectedItem()
        }
        // Compared first so rendering doesn't rewrite text the user just typed and move the
        // cursor; only name and comment are written back from the state.
        if (edFirstname.text?.toString() ?: "" != state.name) {
            edFirstname.setText(state.name)
        }
        if (edComment.text?.toString() ?: "" != state.comment) {
            edComment.setText(state.comment)
        }
        checkoutSummaryView.setOnMakeOrderButtonListener {
            presenter.processCheckoutClick()
        }
        checkoutSummaryView.setModel(state.totalsState)
        // Delivery with isIikoDelivery uses separate city and street pickers, other delivery uses
        // the combined city-and-street field, and other modes hide every address input.
        if (checkoutMode == CheckoutModes.DELIVERY) {
            if (state.isIikoDelivery) {
                tilCity.isVisible = true
                tilStreet.isVisible = true
                tilCityStreet.isVisible = false
                // Reassigned on each render so the dialog opens with the current restaurant and
                // the currently chosen city.
                edCity.setThrottleOnClickListener {
                    router.pushController(
                        RouterTransaction.with(
                            PickCityDialog(
                                restaurantId = state.restaurantId,
                                selectedCityId = state.iikoCity?.id,
                                targetController = this@CheckoutController
                            )
                        )
                    )
                }
                edCity.setText(state.iikoCity?.name ?: "")
                edStreet.setText(state.iikoStreet?.name ?: "")
                val cityId = state.iikoCity?.id
                // The street list needs a city id, so without one the street field only shows a
                // toast asking for the city.
                if (cityId != null) {
                    edStreet.setThrottleOnClickListener {
                        router.pushController(
                            RouterTransaction.with(
                                PickStreetDialog(
                                    restaurantId = state.restaurantId,
                                    cityId = cityId,
                                    streetId = state.iikoStreet?.id.orEmpty(),
                                    targetController = this@CheckoutController
                                )
                            )
                        )
                    }
                } else {
                    edStreet.setThrottleOnClickListener {
                        showToast(resources!!.getString(R.string.fill_city))
                    }
                }
            } else {
                tilCity.isVisible = false
                tilStreet.isVisible = false
                tilCityStreet.isVisible = true
            }
        } else {
            addressFieldsLayout.isVisible = false
            tilCity.isVisible = false
            tilStreet.isVisible = false
            tilCityStreet.isVisible = false
        }
        suppressListeners = false
    }

    override fun showNotAvailableDialog(title: String?, description: String?) {
        // The dialog's single button leaves checkout through navigator.goBack.
        navigator.showBottomDialog {
            this.title = title.orEmpty()
            subTitle = description.orEmpty()
            primaryButtonResId = R.string.button_ok
            callback = { navigator.goBack() }
        }
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showHasLunchProducts(productsStr: String) {
        // Shows the offending products, passed in as one string, inside a fixed message asking the
        // user to remove them from the cart.
        navigator.showBottomDialog(bottomDialog {
            titleResId = R.string.error_something_went_wrong
            subTitle = (
                "Некоторые товары ($productsStr) являются обеденным предложением, которые недоступны на выбранное время. Для оформления заказа удалите эти товары из корзины"
            )
            primaryButtonText = "OK"
        })
    }

    /**
     * Read from the arguments bundle under the key the secondary constructor writes.
     */
    private val checkoutMode by arguments<CheckoutModes>("checkoutMode")
    private val userPrefs by inject<UserPrefs>()
    private val restaurantsRepository by inject<RestaurantsRepository>()
    private val cartRepository by inject<CartRepository>()
    private val apiService by inject<ApiService>()
    private val navigator by inject<ConductorNavigator>()
    private val analytics by inject<Analytics>()
    private val cartPricesInteractor by inject<CartPricesInteractor>()

    /**
     * Callback from PickCityDialog, which gets this controller as its target; the choice goes
     * straight to the presenter.
     */
    override fun onCityChosen(city: DeliveryCitiesResponseDto) {
        presenter.onCityChosen(city)
    }

    override fun onStreetChosen(street: DeliveryStreetsResponseDto) {
        presenter.onStreetChosen(street)
    }

    /**
     * Built on first access, so checkoutMode and the injected dependencies are resolved only then.
     */
    override val presenter: CheckoutContract.Presenter by lazy {
        CheckoutPresenter(
            checkoutMode = checkoutMode,
            userPrefs = userPrefs,
            restaurantsRepository = restaurantsRepository,
            cartRepository = cartRepository,
            apiService = apiService,
            navigator = navigator,
            analytics = analytics,
            cartPricesInteractor = cartPricesInteractor
        )
    }

    override fun hideKeyboard() {
        (this as Controller).hideKeyboard()
    }

    override fun handleBack(): Boolean {
        // Closes the keyboard, then leaves back handling to the base class.
        hideKeyboard()
        return super.handleBack()
    }

}
