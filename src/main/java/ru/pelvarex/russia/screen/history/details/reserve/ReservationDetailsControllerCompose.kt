/*
 * Shows one reservation's details in a Compose view inside a controller, and wires a view model's
 * state and one-off events to the UI and navigation. The payload travels in the constructor
 * Bundle, is read back lazily and handed to the view model as a Koin parameter. A LaunchedEffect
 * turns events into toasts, bottom dialogs or closing the screen, while stateFlow drives the page.
 * User actions go to the view model, the navigator, or the local share and cancel-confirmation
 * helpers.
 */
package ru.pelvarex.russia.screen.history.details.reserve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.collectLatest
import ru.pelvarex.russia.arch.di.koin.controller.inject
import org.koin.core.parameter.parametersOf
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.viewModel
import ru.pelvarex.russia.arch.util.arguments

class ReservationDetailsControllerCompose(args: Bundle) : BaseController(args) {

    /**
     * Packs the payload under the same key that reservationPayload reads, so the two strings must
     * stay identical.
     */
    constructor(payload: ReservationDetailsPayload) : this(
        bundleOf(
            "reservation_payload" to payload,
        ),
    )

    private val reservationPayload by arguments<ReservationDetailsPayload>("reservation_payload")

    private val navigator by inject<ConductorNavigator>()
    /**
     * The payload is read from the arguments only when the view model is first created, and is
     * passed to it through Koin parameters.
     */
    private val viewModel by viewModel<ReservationDetailsViewModel> { parametersOf(reservationPayload) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return ComposeView(container.context).apply {
            setContent {

                // The Unit key starts the collector once when this content enters composition, so
                // recompositions do not restart it; collectLatest cancels the handling of one
                // event if the next arrives first.
                LaunchedEffect(key1 = Unit) {
                    viewModel.eventsFlow.collectLatest { event ->
                        when (event) {
                            ReservationDetailsViewModel.Event.Close -> router.popController(this@ReservationDetailsControllerCompose)
                            is ReservationDetailsViewModel.Event.ShowToast -> showToast(event.message)
                            is ReservationDetailsViewModel.Event.ShowErrorBottomDialog -> navigator.showBottomDialog {
                                titleResId = R.string.error
                                subtitleResId = event.messageRes
                                primaryButtonResId = R.string.ok
                            }
                            is ReservationDetailsViewModel.Event.ShowToastRes -> {
                                // The event carries only a string resource ID, so it is resolved
                                // here with the ComposeView's context.
                                val message = context.resources.getString(event.messageRes)
                                showToast(message)
                            }
                            is ReservationDetailsViewModel.Event.ShowHideConfirmationDialog -> navigator.showBottomDialog {
                                titleResId = R.string.remove_history_item
                                primaryButtonResId = R.string.remove
                                secondaryButtonResId = R.string.cancel
                                // Hiding is requested from the view model only through this dialog
                                // callback, never directly from the click.
                                callback = { viewModel.onHideConfirmed() }
                            }
                        }
                    }
                }

                // Reading value from collectAsState makes the page recompose on each new state.
                val state = viewModel.stateFlow.collectAsState().value

                ReservationDetailsPage(
                    state = state,
                    onRefresh = { viewModel.onRefresh() },
                    onBackPressed = { router.popController(this@ReservationDetailsControllerCompose) },
                    onCallPressed = { navigator.goToCall(it) },
                    onShareClicked = { onShareClicked(state.reservationPayload) },
                    onCancelClicked = { onCancelReservationClicked() },
                    onHideOperationClicked = { viewModel.onHideOperationClicked() },
                )
            }
        }
    }

    private fun onShareClicked(reservationPayload: ReservationDetailsPayload) {
        val restaurantName = reservationPayload.restaurantName
        val reservationDate = reservationPayload.reserveDate

        // Strips one leading zero, so "05 March" becomes "5 March" and "09:30" becomes "9:30",
        // while "00:15" becomes "0:15".
        val dateOnly = reservationDate.toString("dd MMMM").removePrefix("0")
        val timeOnly = reservationDate.toString("HH:mm").removePrefix("0")

        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Забронирован стол в ресторане \"$restaurantName\" на $timeOnly, $dateOnly\n(статус заявки: ${reservationPayload.operationStatusText})")
            type = "text/plain"
        }.also {
            // Passing a null title shows the system chooser with no custom heading.
            startActivity(Intent.createChooser(it, null))
        }
    }

    private fun onCancelReservationClicked() {

        navigator.showBottomDialog {
            titleResId = R.string.cancel_reservation_question
            primaryButtonResId = R.string.yes
            secondaryButtonResId = R.string.button_no
            // Cancellation is only sent to the view model from this dialog's callback.
            callback = { viewModel.onCancelConfirmed() }
        }
    }
}
