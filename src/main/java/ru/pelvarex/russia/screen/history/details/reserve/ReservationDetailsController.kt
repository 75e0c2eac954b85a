/*
 * Shows the details of one table reservation and lets the user call the restaurant, share the
 * reservation, cancel it or remove it from the history. The controller is the view for a presenter
 * built from the reservation payload in its arguments. It wires the buttons in onViewBound, and
 * setPayload, setNetworkError and setIsLoading redraw the screen. Cancel and remove call
 * OperationsRepository directly from coroutines and leave the screen when the call succeeds.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerReservationDetailsBinding
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import timber.log.Timber

class ReservationDetailsController(
        args: Bundle,
) : BaseMvpController<ReservationDetailsContract.View, ReservationDetailsContract.Presenter>(args),
        ReservationDetailsContract.View {

    /**
     * Stores the payload under the same key that reservationPayload reads back, so the two strings
     * must stay equal.
     */
    constructor(payload: ReservationDetailsPayload) : this(bundleOf("reservation_payload" to payload))

    private val operationsRepository: OperationsRepository by inject()
    private val restaurantsRepository: RestaurantsRepository by inject()
    private val navigator: ConductorNavigator by inject()
    private val binding by viewBinding(ControllerReservationDetailsBinding::bind)
    /**
     * Always the payload the screen was opened with, not whatever setPayload last received; the
     * cancel and remove actions take their ids and status from here.
     */
    private val reservationPayload: ReservationDetailsPayload by arguments("reservation_payload")

    /**
     * Built lazily on first access from the argument payload and the two injected repositories.
     */
    override val presenter: ReservationDetailsContract.Presenter by lazy {
        ReservationDetailsPresenter(reservationPayload, operationsRepository, restaurantsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
            inflater.inflate(R.layout.controller_reservation_details, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Throws if the controller is not attached to an activity when the view is bound.
        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        // Gives the toolbar a top margin matching the top edge, so it sits below the status bar in
        // edge-to-edge layout.
        EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.toolbarLayout) {
                adjustment = Adjustment.Margin
                Edge.Top
            }
        }.build()
        binding.btnBack.setThrottleOnClickListener { router.popController(this) }
        binding.btnRemove.setThrottleOnClickListener { onHideOperationClicked() }
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
    }

    override fun setPayload(payload: ReservationDetailsPayload) {
        // Runs before the null-context check, so the content is shown or hidden even if the rest
        // of the binding is skipped.
        binding.contentLayout.visibility = if (payload.isFilled) VISIBLE else GONE
        val context = view?.context ?: return
        val iconResId = payload.status.getIconResId()

        // Looks the phone up only in cached restaurants. If there is no cache, no matching id or a
        // blank phone, the call button is hidden.
        val phone = restaurantsRepository.getCachedRestaurants()?.find { it.id == payload.restaurantId }?.phone
        if (phone.isNullOrBlank()) {
            binding.callButton.visibility = GONE
        } else {
            binding.callButton.visibility = VISIBLE
            binding.callButton.setThrottleOnClickListener { navigator.goToCall(phone) }
        }

        // A NEW reservation that is queued shows a fixed queue label instead of its status text.
        binding.operationStatusTextView.text = if (payload.status == OperationStatus.NEW && payload.isQueue) {
            "В очереди"
        } else {
            payload.operationStatusText
        }
        binding.operationStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, iconResId), null, null, null
        )
        val color = ContextCompat.getColor(context, payload.status.getColorResId())
        binding.operationStatusTextView.setTextColor(ColorStateList.valueOf(color))

        // Cancel is offered for every status except CANCELED, READY and DONE. For example, NEW and
        // CONFIRMED keep the button visible.
        binding.cancelButton.visibility = if (payload.status in listOf(OperationStatus.CANCELED, OperationStatus.READY, OperationStatus.DONE)) GONE else VISIBLE
        binding.cancelButton.setThrottleOnClickListener { onCancelReservationClicked() }

        // The share text is built from the payload passed to this call. A later setPayload
        // replaces this listener.
        binding.shareButton.setThrottleOnClickListener {
            val restaurantName = payload.restaurantName
            val reserveDate = payload.reserveDate

            // trimStart drops leading '0' characters, so "05 ..." becomes "5 ..." and "09:30"
            // becomes "9:30".
            val reserveDay = reserveDate.toString("dd MMMM").trimStart('0')
            val reserveTime = reserveDate.toString("HH:mm").trimStart('0')

            val shareText = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                        Intent.EXTRA_TEXT,
                        "Забронирован стол в ресторане \"$restaurantName\" на $reserveTime, $reserveDay" +
                                "\n(статус заявки: ${payload.operationStatusText})",
                )
                type = "text/plain"
            }

            // A null chooser title leaves the system default title.
            startActivity(Intent.createChooser(shareText, null))
        }

        binding.restaurantNameTextView.text = payload.restaurantName

        binding.operationCreatedTimeTextView.text = payload.createDate.toString("dd MMMM HH:mm").trimStart('0')

        val peopleCount = payload.peopleCount
        binding.peopleCountTextView.text = context.resources.getQuantityString(R.plurals.people_count_formatted, peopleCount, peopleCount)

        binding.reserveDateTextView.text = payload.reserveDate.toString("dd MMMM, HH:mm").trimStart('0')

        binding.edName.setText(payload.clientName)
        binding.edPhone.setText(payload.clientPhone)
        // A null or blank comment is replaced by a single space rather than left empty.
        binding.edComment.setText(payload.comment.let { if (it.isNullOrBlank()) " " else it })
    }

    /**
     * Asks for confirmation, then cancels with the restaurant and reserve ids from the argument
     * payload.
     */
    private fun onCancelReservationClicked() {
        navigator.showBottomDialog {
            titleResId = R.string.cancel_reservation_question
            primaryButtonResId = R.string.yes
            secondaryButtonResId = R.string.button_no
            callback = {
                lifecycleScope.launch {
                    try {
                        // Disabled while the request runs so repeated taps cannot send a second
                        // cancel.
                        binding.cancelButton.isEnabled = false
                        operationsRepository.cancelReservation(reservationPayload.restaurantId, reservationPayload.reserveId)
                        binding.cancelButton.isEnabled = true
                        showToast("Заявка на бронирование отменена")
                        // On success the screen closes after the toast.
                        router.handleBack()
                    } catch (error: Exception) {
                        // A cancelled coroutine also lands here as an Exception. Returning stops
                        // the catch block from touching views after the scope has ended.
                        if (isActive.not()) return@launch

                        Timber.e(error)
                        showToast(error.messageForUser)
                        binding.cancelButton.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Removing from history is allowed only when the status is neither NEW nor CONFIRMED.
     * Otherwise an error dialog explains why.
     */
    private fun onHideOperationClicked() {
        if (reservationPayload.status !in listOf(OperationStatus.NEW, OperationStatus.CONFIRMED)) {
            navigator.showBottomDialog {
                titleResId = R.string.remove_history_item
                primaryButtonResId = R.string.remove
                secondaryButtonResId = R.string.cancel
                callback = {
                    lifecycleScope.launchWhenResumed {
                        try {
                            // The remove button is swapped for a progress view during the request,
                            // and the swap is undone if the request fails.
                            binding.btnRemove.visibility = GONE
                            binding.vLoadingRemove.visibility = VISIBLE
                            operationsRepository.hideOperation(reservationPayload.operationId)
                            router.handleBack()
                        } catch (error: Exception) {
                            if (isActive.not()) return@launchWhenResumed

                            showToast(error.messageForUser)
                            binding.btnRemove.visibility = VISIBLE
                            binding.vLoadingRemove.visibility = GONE
                        }
                    }
                }
            }
        } else {
            // The outer check leaves only NEW or CONFIRMED here. Any other value is reported
            // through throwOrCrashlytics and no dialog is shown.
            @StringRes val errorMessageResId = when (reservationPayload.status) {
                OperationStatus.NEW -> R.string.cannot_remove_pending_operation
                OperationStatus.CONFIRMED -> R.string.cannot_remove_confirmed_operation
                else -> {
                    IllegalArgumentException().throwOrCrashlytics()
                    return
                }
            }

            navigator.showBottomDialog {
                titleResId = R.string.error
                subtitleResId = errorMessageResId
                primaryButtonResId = R.string.button_ok
            }
        }
    }

    /**
     * A null error hides the error layout. The retry callback and throwable are assigned in both
     * cases.
     */
    override fun setNetworkError(error: Throwable?, retryCallback: () -> Unit) {
        binding.networkErrorLayout.visibility = if (error != null) VISIBLE else GONE
        binding.networkErrorView.onRetryClickListener = retryCallback
        binding.networkErrorView.throwable = error
    }

    override fun setIsLoading(loading: Boolean, isRefreshing: Boolean) {
        // The full-screen loader appears only for a load that is not a pull-to-refresh. For
        // example, loading=true with isRefreshing=true shows just the swipe spinner.
        binding.loadingLayout.visibility = if (loading && !isRefreshing) VISIBLE else GONE
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }
}
