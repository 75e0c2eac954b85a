/*
 * Screen controller that reads a restaurant id from its arguments bundle, builds the presenter
 * from injected services, and passes calendar, person-count, time-slot and button events on to it.
 * When the view is bound it also shows the cached restaurant's short title and address as styled
 * text, and hides that line when nothing is cached. The presenter sends back complete
 * ReservationState objects through renderState, which sets the widgets from that state. It can
 * also ask the view to clear the time selection or show a toast.
 */
package ru.pelvarex.russia.screen.newreservatiion.pickdate

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerReservationPickDateBinding
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject

/**
 * The secondary constructor and the arguments delegate must use this same key, or the delegate
 * will not find the id.
 */
private const val KEY_RESTAURANT_ID = "restaurantId"

class ReservationPickDateController(
    args: Bundle
) : BaseMvpController<ReservationPickDateContract.View, ReservationPickDateContract.Presenter>(args), ReservationPickDateContract.View {

    /**
     * Puts the id into the bundle, so the primary constructor's args hold all of this screen's
     * input.
     */
    constructor(restaurantId: String) : this(bundleOf(KEY_RESTAURANT_ID to restaurantId))

    private val restaurantId: String by arguments<String>(KEY_RESTAURANT_ID)

    private val binding by viewBinding(ControllerReservationPickDateBinding::bind)

    private val restaurantsRepository by inject<RestaurantsRepository>()

    private val apiService by inject<ApiService>()

    private val navigator by inject<ConductorNavigator>()

    /**
     * Lazy, so the presenter is built on first use from the restaurant id and the injected
     * services.
     */
    override val presenter by lazy { ReservationPickDatePresenter(restaurantId, apiService, navigator, restaurantsRepository) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_reservation_pick_date, container, false)
    }

    /**
     * Each widget listener only forwards its new value to the presenter, which decides the next
     * state and sends it back through renderState.
     */
    override fun onViewBound(view: View) = binding.run {
        super.onViewBound(view)

        vCalendar.dateSelectedListener = { newDate ->
            presenter.onDateUpdated(newDate)
        }
        vPersonCount.quantityChangeListener = { newPersonCount ->
            presenter.onQuantityUpdated(newPersonCount)
        }
        vReservationTime.itemSelectedListener = { reservationTimeModel ->
            presenter.onTimeItemSelected(reservationTimeModel)
        }

        // The address line depends only on the cached restaurant; a null result leaves the line
        // hidden.
        val restaurant = restaurantsRepository.getCachedRestaurant(restaurantId)
        restaurantAddressTextView.isVisible = restaurant != null

        if (restaurant != null) {
            restaurantAddressTextView.isVisible = true
            restaurantAddressTextView.text = buildSpannedString {
                // Appends text and colours just that text, adding a StyleSpan over the same range
                // when a typeface style is given; INCLUSIVE_EXCLUSIVE keeps text appended later
                // outside these spans.
                fun spanText(text: CharSequence, @ColorInt colorInt: Int, typefaceStyle: Int? = null) {
                    var flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    // This is the length before the append, so the spans cover only the new text:
                    // a first call with a six-letter title spans 0 to 6.
                    val startIndex = length

                    if (typefaceStyle != null) {
                        val boldSpan = StyleSpan(typefaceStyle)
                        val boldStartIndex = length
                        append(text)
                        setSpan(boldSpan, boldStartIndex, length, flags)
                    } else {
                        append(text)
                    }

                    val foregroundSpan = ForegroundColorSpan(colorInt)
                    setSpan(foregroundSpan, startIndex, length, flags)
                }

                spanText(
                    restaurant.titleShort,
                    ContextCompat.getColor(view.context, R.color.chester_main_secondary_text2),
                    Typeface.BOLD
                )
                // The accent-coloured separator and the unstyled address are added only for a
                // non-blank address.
                if (!restaurant.address.isBlank()) {
                    spanText(" • ", ContextCompat.getColor(view.context, R.color.chester_main_accent))
                    append(restaurant.address)
                }
            }
        }

        btnReserve.setOnClickListener {
            presenter.onReserveClick()
        }
    }

    override fun renderState(state: ReservationState) = binding.run {
        reservationNotAvailableLayout.isVisible = !state.isReservationEnabledInRestaurant

        vPersonCount.peopleQuantity = state.peopleCount
        vPersonCount.maxPeopleQuantity = state.maxPeopleCount
        vCalendar.selectedDate = state.date
        vReservationTime.items = state.timeItems
        // While time items load, the list is hidden and a loading state is shown. The
        // no-free-table text appears only after loading ends with an empty list.
        vReservationTime.rvReservationTime.isVisible = !state.isUpdatingTimeItems
        noFreeTableTextView.isVisible = !state.isUpdatingTimeItems && state.timeItems.isEmpty()
        vReservationTime.isLoading = state.isUpdatingTimeItems

        val timeItem = state.selectedTimeItem
        val isReservationSelected = timeItem != null
        // The summary and the reserve button appear only once a time item is chosen.
        if (isReservationSelected) {
            tvReservationSummary.isVisible = true
            btnReserve.isVisible = true

            val peopleCountStr = tvReservationSummary.resources.getQuantityString(
                R.plurals.people_count,
                state.peopleCount,
                state.peopleCount
            )
            // Joda pattern "dd MMMM" gives a zero-padded day and a month name in the default
            // locale. Trimming drops the padding, so "05 March" becomes "5 March".
            val dateStr = state.date.toString("dd MMMM").trimStart('0')
            // The !! holds because this branch runs only when timeItem is not null.
            val timeStr = timeItem!!.timeStr
            // The summary reads "<people plural>, <date>, <time>".
            tvReservationSummary.text = "$peopleCountStr, $dateStr, $timeStr"

        } else {
            tvReservationSummary.isVisible = false
            btnReserve.isVisible = false
        }
    }

    /**
     * Clears the time widget's own selection when the presenter asks; the next state shown then
     * controls the summary.
     */
    override fun resetSelectedTimeItem() {
        binding.vReservationTime.resetSelectedItem()
    }

    /**
     * Shows the message as a toast through the base controller's showToast.
     */
    override fun showError(message: String) {
        showToast(message)
    }
}
