/*
 * Hosts the screen where a guest enters contact details for a reservation. It builds its presenter
 * from the restaurant id, timestamp and guest count stored in its arguments bundle, plus injected
 * dependencies. It implements the view contract by writing into the bound layout. A reserve click,
 * or a call to onAuthReady, reads the phone, name and comment fields and hands them to
 * processReserveClick. The presenter answers through the setters, the error methods and
 * goToConfirmCode, which opens code confirmation with this controller as its target.
 */
package ru.pelvarex.russia.screen.newreservatiion.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiError
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerReservationUserInfoBinding
import ru.pelvarex.russia.screen.auth.AuthMethod
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher

private const val KEY_PEOPLE_COUNT = "peopleCount"

private const val KEY_RESTAURANT_ID = "restaurantId"

private const val KEY_TIMESTAMP = "timestamp"

class ReservationUserInfoController(
    bundle: Bundle
) : BaseMvpController<ReservationUserInfoContract.View, ReservationUserInfoContract.Presenter>(bundle),
    ReservationUserInfoContract.View {

    /**
     * Packs the three values into the bundle under the companion keys, so the argument delegates
     * below read them back by those same keys.
     */
    constructor(restaurantId: String, timestampUtc: Long, peopleCount: Int) : this(
        bundleOf(
            ARG_RESTAURANT_ID to restaurantId,
            ARG_PEOPLE_COUNT to peopleCount,
            ARG_TIMESTAMP to timestampUtc
        )
    )

    private val restaurantId: String by arguments(ARG_RESTAURANT_ID)
    /**
     * Passed to the presenter as timestampUtcSeconds, so callers must supply seconds, not
     * milliseconds.
     */
    private val timestamp: Long by arguments(ARG_TIMESTAMP)
    private val peopleCount: Int by arguments(ARG_PEOPLE_COUNT)

    private val userPrefs: UserPrefs by inject()
    private val restaurantsRepository: RestaurantsRepository by inject()
    private val navigator: ConductorNavigator by inject()
    private val apiService: ApiService by inject()
    private val analytics: Analytics by inject()

    /**
     * Lazy, so the argument delegates and injected dependencies are resolved on first access, not
     * while the controller is being constructed.
     */
    override val presenter: ReservationUserInfoContract.Presenter by lazy {
        ReservationUserInfoPresenter(
            restaurantId = restaurantId,
            peopleCount = peopleCount,
            timestampUtcSeconds = timestamp,
            userPrefs = userPrefs,
            apiService = apiService,
            navigator = navigator,
            restaurantsRepository = restaurantsRepository,
            analytics = analytics
        )
    }

    private val binding: ControllerReservationUserInfoBinding by viewBinding(
        ControllerReservationUserInfoBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_reservation_user_info, container, false)
    }

    override fun onViewBound(view: View) {
        with(binding) {
            super.onViewBound(view)

            // The activity must be attached (`!!` throws otherwise); its content view and window
            // feed edge-to-edge insets, with the toolbar taking the top inset as a margin.
            val activity = activity!!
            val window = requireNotNull(activity.window) { "Activity's window must be not null" }
            val contentView = activity.findViewById<View>(android.R.id.content)!!
            EdgeToEdgeBuilder(contentView, window).apply {
                fit(toolbarLayout) {
                    adjustment = Adjustment.Margin
                    Edge.Top
                }
            }.build()

            btnBack.setOnClickListener {
                // The keyboard is hidden before going back so it does not stay open on the
                // previous screen.
                hideKeyboard()
                router.handleBack()
            }

            // The throttled listener damps repeated taps that could start several reservation
            // requests; field values are read at click time.
            btnReserve.setThrottleOnClickListener {
                presenter.processReserveClick(
                    phone = etPhone.text.toString(),
                    name = edName.text.toString(),
                    comment = edComment.text.toString()
                )
            }
        }
    }

    override fun goToConfirmCode(
        phone: String,
        token: String,
        tokenReceivedAtTimestamp: Long,
        authMethod: AuthMethod
    ) {
        // isNewUser is always false here; passing this controller as target links the confirmation
        // screen back to it.
        navigator.goToConfirmCode(
            phone = phone,
            token = token,
            tokenReceivedAtTimestamp = tokenReceivedAtTimestamp,
            isNewUser = false,
            targetController = this,
            authMethod = authMethod
        )
    }

    override fun setDate(date: String) {
        binding.tvDateTime.text = date
    }

    override fun setClientName(clientName: String) {
        binding.edName.setText(clientName)
    }

    override fun setPeopleCount(peopleCount: Int) {
        // peopleCount is given twice: once to choose the plural form and once as the format
        // argument, e.g. 3 picks the form for 3 and prints "3".
        binding.tvPeopleCount.text = binding.tvPeopleCount.resources.getQuantityString(
            R.plurals.people_count,
            peopleCount,
            peopleCount
        )
    }

    override fun setPhone(phone: String) {
        binding.etPhone.setText(phone)
        // An empty phone is replaced by "+7" so the field starts with the country prefix; in that
        // case the text is set twice.
        if (phone == "") {
            binding.etPhone.setText("+7")
        }
    }

    override fun setLoading(loading: Boolean) = with(binding) {
        loadingView.isVisible = loading
        // Disabling reserve while loading keeps a second request from starting; the keyboard is
        // hidden only when loading begins.
        btnReserve.isEnabled = !loading

        if (loading) hideKeyboard()
    }

    override fun setRestaurantInfo(
        restaurantName: String?,
        restaurantAddress: String?
    ) {
        // Returns without changes if the view is gone, since the colors need a context.
        val context = view?.context ?: return
        val secondaryTextColor = ContextCompat.getColor(context, R.color.chester_main_secondary_text2)
        val accentTextColor = ContextCompat.getColor(context, R.color.chester_main_accent)

        with(binding.restaurantNameTextView) {
            // A null name hides the view even though the text is still built, so an address alone
            // is set but never shown.
            isVisible = restaurantName != null
            text = buildSpannedString {
                color(secondaryTextColor) {
                    bold {
                        append(restaurantName.orEmpty())
                    }
                }

                // A blank address drops the bullet too; e.g. name "A" and address "B" render as
                // bold "A", an accent bullet, then "B".
                if (!restaurantAddress.isNullOrBlank()) {
                    color(accentTextColor) { append(" \u2022 ") }
                    append(restaurantAddress)
                }
            }
        }
    }

    override fun enableGuestLayout() {
        // Mask "+_" with initial value 7 shows "+7", and because it is not terminated, digits may
        // continue past the single slot, so a full number fits after the prefix.
        val descriptor = MaskDescriptor.ofRawMask("+_")
        descriptor.initialValue = "7"
        descriptor.isTerminated = false
        val watcher = DescriptorFormatWatcher(UnderscoreDigitSlotsParser(), descriptor)
        watcher.installOn(binding.etPhone)
    }

    override fun setPhoneDisabled(disabled: Boolean) {
        binding.etPhone.isEnabled = !disabled
    }

    override fun showError(error: ApiError) {
        // Client API errors carry their own title and description; other errors get a generic
        // title from resources, which is null when detached, and the error's user message.
        val title = when (error) {
            is ClientApiError -> error.error.title
            else -> resources?.getString(R.string.error)
        }
        val text = when (error) {
            is ClientApiError -> error.error.description
            else -> error.messageForUser
        }
        navigator.showBottomDialog {
            // Null title or text becomes an empty string, so the dialog always opens.
            this.title = (title ?: "")
            subTitle = (text ?: "")
            primaryButtonResId = R.string.button_ok
        }
    }

    override fun showNameError(error: String) {
        binding.edName.error = error
    }

    override fun showPhoneError(error: String) {
        binding.etPhone.error = error
    }

    /**
     * Resubmits the form with the current field values, the same call the reserve button makes; it
     * reads through binding, so the layout must be bound.
     */
    fun onAuthReady() {
        presenter.processReserveClick(
            phone = binding.etPhone.text.toString(),
            name = binding.edName.text.toString(),
            comment = binding.edComment.text.toString()
        )
    }

    /**
     * Keys shared by the secondary constructor and the argument delegates; if they differ, the
     * delegates cannot find the values in the bundle.
     */
    private companion object {
        const val ARG_RESTAURANT_ID = "restaurantId"
        const val ARG_TIMESTAMP = "timestamp"
        const val ARG_PEOPLE_COUNT = "peopleCount"
    }
}
