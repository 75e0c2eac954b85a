/*
 * Displays the entry code for one event's ticket and keeps it current. fetchCode loads the
 * matching ticket and then a time-limited code. Each assignment to state goes through its setter,
 * which calls renderState. After a code arrives, startTimer calls renderState once a second so the
 * countdown moves even when state has not changed. When renderState sees isExpired, it stops that
 * loop and calls fetchCode again, which starts a new timer. Cancelling the reservation needs
 * confirmation in a bottom dialog and closes the screen on success.
 */
package ru.pelvarex.russia.screen.history.ticketcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.databinding.ControllerTicketCodeBinding
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import timber.log.Timber

class TicketCodeController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Puts the id into the arguments bundle, so an instance rebuilt through the Bundle constructor
     * reads the same value back through the arguments delegate.
     */
    constructor(eventId: String) : this(bundleOf(KEY_EVENT_ID to eventId))

    private val eventsInteractor: EventsInteractor by inject()
    private val navigator: ConductorNavigator by inject()

    private val binding: ControllerTicketCodeBinding by viewBinding(ControllerTicketCodeBinding::bind)

    private val eventId: String by arguments(KEY_EVENT_ID)

    /**
     * Holds only the latest once-a-second render loop so that stopTimer can cancel it before a
     * refetch starts another one.
     */
    private var timerJob: Job? = null

    /**
     * Equal values are ignored, so the view is redrawn only on a real change; the timer calls
     * renderState directly because time passing alone never changes state.
     */
    private var state = TicketCodeState()
        set(value) {
            if (field == value) return
            field = value
            renderState()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_ticket_code, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.root) { Edge.BottomArc }
            build()
        }
        // Tapping the shade behind the sheet dismisses the screen, the same as the close button.
        binding.vShadow.setThrottleOnClickListener {
            router.popController(this)
        }

        binding.progressBar.isVisible = true

        binding.btnClose.setThrottleOnClickListener {
            router.popController(this)
        }

        binding.btnCancelReservation.setThrottleOnClickListener {
            navigator.showBottomDialog {
                callback = {
                    launch {
                        // A successful cancel closes the screen. A failure is only logged and the
                        // screen stays open.
                        try {
                            eventsInteractor.cancelReservation(eventId)
                            router.popController(this@TicketCodeController)
                        } catch (error: Exception) {
                            // If the coroutine is no longer active, for example because it was
                            // cancelled, the error is dropped without logging.
                            if (!isActive) return@launch
                            Timber.e(error, "Error cancelling reservation")
                        }
                    }
                }
                primaryButtonResId = R.string.yes
                secondaryButtonResId = R.string.cancel
                titleResId = R.string.cancel_reservation
                subtitleResId = R.string.do_you_want_to_cancel_ticket
            }
        }

        fetchCode()
    }

    private fun fetchCode() {
        launch {
            try {
                // Takes the first ticket whose eventId matches, or null if none does, which hides
                // the details. It is stored before the code request, so the details can still show
                // if that request fails.
                val ticket = eventsInteractor.getMyTickets().firstOrNull { it.eventId == eventId }
                state = state.copy(ticket = ticket)

                val ticketCode = eventsInteractor.getTicketCode(eventId)
                state = state.copy(
                    code = ticketCode.code,
                    codeReceivedAt = DateTime(ticketCode.createdAtUtcSeconds * 1000).toDateTime(DateTimeZone.getDefault()),
                    codeExpireAt = DateTime(ticketCode.expiredAtUtcSeconds * 1000).toDateTime(DateTimeZone.getDefault()),
                )

                // Runs only after a code is stored. On a refetch, the previous loop has already
                // been cancelled by stopTimer.
                startTimer()
            } catch (error: Exception) {
                if (!isActive) return@launch
                Timber.e(error, "Error getting ticket code")
                // Only a ClientApiError closes the screen with a toast. Any other failure is just
                // logged and leaves the current state on screen.
                when (val apiError = error.toApiError()) {
                    is ClientApiError -> {
                        // The server reports the event as finished
                        if (apiError.error.description?.contains("завершено", true) == true) {
                            // Done before the toast and pop, so the ticket is marked as done even
                            // though the screen closes.
                            eventsInteractor.markTicketAsDone(eventId)
                        }
                        showToast("${apiError.error.title.orEmpty()}: ${apiError.error.description}")
                        router.popController(this@TicketCodeController)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun startTimer() {
        timerJob = launch {
            // Loops until the job is cancelled through stopTimer.
            while (true) {
                delay(1000)
                renderState()
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    private fun renderState() {
        // Reads the property once so every check below uses the same snapshot.
        val state = state

        val ticket = state.ticket
        if (ticket != null) {
            binding.contentLayout.isVisible = true
            binding.tvRestaurantName.text = ticket.restaurantIdAndName.second
            binding.tvEventDate.text = ticket.startDatetime?.toString("dd MMMM yyyy, HH:mm")
            binding.tvEventName.text = ticket.name
        } else {
            binding.contentLayout.isVisible = false
        }

        // Without a non-blank code, the code, countdown and progress views keep whatever they
        // showed before.
        if (!state.code.isNullOrBlank()) {
            binding.tvCode.text = state.formattedCode
            binding.tvTimeLeft.text = state.timeLeft
            binding.pbTimeLeft.progress = state.progress
        }

        // stopTimer runs before fetchCode so the old loop does not keep rendering next to the one
        // the refetch starts.
        if (state.isExpired) {
            stopTimer()
            fetchCode()
        }
    }

    companion object {
        private const val KEY_EVENT_ID = "key_event_id"
    }
}

private const val KEY_EVENT_ID = "key_event_id"
