/*
 * Shows one promotional event and lets the user act on it: add it to the calendar, book a free
 * ticket, open an external buy link, or share a deeplink. The event comes from up to three
 * sources, and each one calls renderEvent: the EventItem passed to the constructor, the
 * interactor's cache flow filtered by eventId, and a fetch on every attach. Each render sets every
 * view's state and click listeners again from the given event, so later data replaces earlier
 * data. The event field holds the latest known event, and the job fields keep only one fetch or
 * share running at a time.
 */
package ru.pelvarex.russia.screen.promotions.event.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.BranchException
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.createBranchDeeplink
import ru.pelvarex.russia.arch.util.formatDateForPromotions
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.sp
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.glide.loadPromotionPhoto
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerEventDetailsBinding
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import timber.log.Timber

class EventDetailsController(args: Bundle) : BaseController(args) {

    internal val eventsInteractor: EventsInteractor by inject()
    private val navigator: ConductorNavigator by inject()
    private val userPrefs: UserPrefs by inject()
    private val analytics: Analytics by inject()

    private val binding: ControllerEventDetailsBinding by viewBinding(ControllerEventDetailsBinding::bind)

    /**
     * Read from the argument bundle, so a controller rebuilt from its Bundle still knows which
     * event to load.
     */
    internal val eventId: String by arguments("eventId")
    private val analyticsSource: String by arguments("source")

    /**
     * Only the EventItem constructor and fetchEvent set this; it is not in the bundle, so a
     * controller rebuilt from args shows nothing until the cache or the fetch delivers the event.
     */
    private var event: EventItem? = null
    private var eventFetchJob: Job? = null
    /**
     * renderEvent runs many times per screen, so this flag lets "event_opened" be logged only once
     * per controller instance.
     */
    private var didSendOpenedEvent: Boolean = false

    // Running share job, cancelled before a new share starts
    private var shareJob: Job? = null

    /**
     * Without a source, analytics reports it as "direct".
     */
    constructor(
        eventId: String,
        analyticsSource: String = "direct",
    ) : this(
        bundleOf("eventId" to eventId, "source" to analyticsSource)
    )

    /**
     * Delegates to the id constructor, then keeps the full event so onAttach can render it before
     * any network call.
     */
    constructor(
        event: EventItem,
        analyticsSource: String = "direct",
    ) : this(event.id, analyticsSource) {
        this.event = event
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_event_details, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.backButton.setThrottleOnClickListener { router.popController(this) }

        // Gives the toolbar a margin on the top edge so it sits clear of the top of the window
        // when drawing edge to edge.
        activity!!.run {
            val window = requireNotNull(window) { "Activity's window must be not null" }
            val rootView = findViewById<View>(android.R.id.content)!!
            EdgeToEdgeBuilder(rootView, window).apply {
                fit(binding.toolbarLayout) {
                    adjustment = Adjustment.Margin
                    Edge.Top
                }
            }.build()
        }

        TextViewCompat.setLineHeight(binding.textTextView, view.context.sp(22))

        binding.cartWithPriceView.setThrottleOnClickListener {
            navigator.goToCart()
        }

        // Collects the cache only while the lifecycle is at least STARTED; collectLatest drops an
        // unfinished render when a newer emission arrives, and emissions without this eventId
        // leave the screen unchanged.
        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsInteractor.observeCacheEvents()
                    .collectLatest {
                        it.find { it.id == eventId }?.let { renderEvent(it) }
                    }
            }
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Renders any known event at once, then always asks for fresh data.
        event?.let { renderEvent(it) }

        fetchEvent()
    }

    private fun fetchEvent() {
        // A running fetch is reused; a finished or failed job lets the next attach fetch again.
        if (eventFetchJob?.isActive == true) return

        eventFetchJob = launch {
            try {
                // Stored before rendering so the next onAttach shows this newer data first.
                event = eventsInteractor.getEvent(eventId)

                event?.let { renderEvent(it) }
            } catch (e: Exception) {
                showToast(e.messageForUser)
            }
        }
    }

    private fun renderEvent(event: EventItem) {
        event.sendOpenedAnalytics()

        // Without a start date the date row is hidden; with one, the row shows only if formatting
        // returns text, and tapping it opens the calendar editor.
        event.startDatetime?.also { dateTime ->
            val dateText = dateTime.formatDateForPromotions()
            binding.eventDateTextView.isVisible = dateText != null

            @Suppress("SetTextI18n")
            binding.eventDateTextView.text = "$dateText, ${event.restaurantIdAndName.second}"

            binding.eventDateTextView.setThrottleOnClickListener {
                event.addToCalendar()
            }
        } ?: run {
            binding.eventDateTextView.isGone = true
        }

        // ticketing
        val endDateTime = event.finishDateTime
        val isFinished = endDateTime != null && endDateTime.isBeforeNow
        val status = event.ticketStatus
        // True when the user holds a ticket whose status is anything other than CANCELLED.
        val isStarted = status != null && status.code != TicketItem.TicketStatusCodes.CANCELLED
        // ticketGuests counts the user too, so 3 gives 2 additional guests, and 1 or 0 gives none.
        val guests = event.ticketGuests - 1

        // status showing and opening
        val eventAppropriatedLevelIds = event.levels.takeIf { it.isNotEmpty() }
        val loyaltyLevels = eventAppropriatedLevelIds?.let { userPrefs.getUser()?.loyaltyLevels }
        // Picks the lowest threshold among the user's levels that the event allows, with a null
        // min counting as 0; for example, mins 0.0 and 500.0 pick 0.0, which later hides the
        // badge.
        val eventMinAppropriatedLevel = if (eventAppropriatedLevelIds != null && loyaltyLevels != null) {
            loyaltyLevels.filter { eventAppropriatedLevelIds.contains(it.id) }
                .minByOrNull { it.min ?: 0.0 }
        } else {
            null
        }

        // The badge shows only for an event tied to exactly one level whose threshold is above
        // zero.
        binding.ticketBadgeTextView.isVisible =
            eventMinAppropriatedLevel != null && (eventMinAppropriatedLevel.min ?: 0.0) > 0 && event.levels.size == 1
        binding.ticketBadgeTextView.text = eventMinAppropriatedLevel?.name

        // Subtitle priority: additional guests first, then a level restriction (blank text when
        // several levels apply), otherwise hidden.
        if (guests > 0) {
            binding.ticketSubtitleTextView.text =
                binding.root.resources.getString(R.string.additional_guests, guests)

            binding.ticketSubtitleTextView.isGone = false
        } else if (eventMinAppropriatedLevel != null && (eventMinAppropriatedLevel.min ?: 0.0) > 0) {

            if (event.levels.size > 1) {
                binding.ticketSubtitleTextView.text = ""
            } else {
                binding.ticketSubtitleTextView.text = binding.root.resources.getString(R.string.available_only_for_level)
            }

            binding.ticketSubtitleTextView.isGone = false
        } else {
            binding.ticketSubtitleTextView.isGone = true
        }

        // Ticket block states: a DONE ticket hides it; a held ticket before the end shows "your
        // ticket" and opens the code dialog; otherwise free tickets are offered only inside the
        // order window and before the end.
        if (isStarted && status?.code == TicketItem.TicketStatusCodes.DONE) {
            binding.ticketLayout.isGone = true
        } else if (isStarted && !isFinished) {
            binding.ticketTitleTextView.text = binding.root.resources.getString(R.string.your_ticket)

            binding.ticketLayout.setThrottleOnClickListener {
                navigator.showTicketCodeDialog(eventId)
            }

            binding.ticketChevron.isVisible = true
        } else {
            if (!event.isInTicketsOrderTime()) {
                binding.ticketLayout.isGone = true
            } else if (isFinished) {
                binding.ticketLayout.isGone = true
            } else {
                binding.ticketTitleTextView.text = binding.root.resources.getString(R.string.free_tickets)

                binding.ticketChevron.isGone = true

                val user = userPrefs.getUser()
                // No user or no loyalty level counts as unavailable; then tapping leads to the
                // unavailable screen, while eligible users get no click here and book with
                // bookButton.
                val isAvailableForUser = user?.loyaltyLevelId?.let { event.levels.contains(it) } ?: false
                if (isAvailableForUser) binding.ticketLayout.setOnClickListener(null)
                else {
                    binding.ticketLayout.setThrottleOnClickListener {
                        navigator.goToTicketUnavailable(event.errorTitle, event.errorDescription)
                    }
                }

                // Ties the block's visibility to the subtitle, so the subtitle logic above must
                // run first.
                binding.ticketLayout.isVisible = binding.ticketSubtitleTextView.isVisible
            }
        }

        val width = binding.root.context.screenWidth()
        binding.photoImageView.loadPromotionPhoto(event.photos[EventPhotoTypes.INNER], width, true)

        // button
        val showBookButton = !isStarted && !isFinished && event.ticketGuests > 0 && event.hasTickets
        binding.bookButton.isVisible = showBookButton

        binding.titleTextView.text = event.name
        binding.textTextView.text = event.description

        // The buy button shows for unfinished events with a non-blank URL; the click is logged
        // only after startActivity returns without throwing.
        if (!isFinished && !event.buyTicketUrl.isNullOrBlank()) {
            binding.buyButton.isVisible = true

            binding.buyButton.text = event.buyTicketButtonText

            binding.buyButton.setThrottleOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.buyTicketUrl)))
                    analytics.logEvent("ticket_buy_clicked", "id" to eventId, "name" to event.name)
                } catch (e: Exception) {
                    e.throwOrCrashlytics()
                }
            }
        } else {
            binding.buyButton.isGone = true
        }

        // Guests are sent to the auth dialog; signed-in users go through the availability check
        // and confirmation.
        binding.bookButton.setThrottleOnClickListener {
            when {
                userPrefs.getUser() == null -> {
                    navigator.showAuthDialog(R.string.book_ticket)
                }

                else -> {
                    showBookingConfirmationDialog(event)
                }
            }
        }

        binding.shareButton.setThrottleOnClickListener {
            performShare(event)
        }
    }

    /**
     * Builds a calendar insert intent; a missing finish time makes the entry end at its start
     * time.
     */
    private fun EventItem.addToCalendar() {
        val startDateTime = startDatetime ?: return
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra("beginTime", startDateTime.millis)
        val finishDateTime = finishDateTime ?: startDateTime
        intent.putExtra("endTime", finishDateTime.millis)
        intent.putExtra("allDay", false)
        intent.putExtra("title", name)
        intent.putExtra("description", description)
        startActivity(intent)
    }

    private fun EventItem.sendOpenedAnalytics() {
        if (!didSendOpenedEvent) {
            analytics.logEvent("event_opened", "id" to id, "name" to name, "source" to analyticsSource)
            didSendOpenedEvent = true
        }
    }

    /**
     * Runs on lifecycleScope, not this controller's launch, and cancels an earlier share so only
     * one link request runs at a time.
     */
    private fun performShare(event: EventItem) {
        shareJob?.cancel() // Cancel any existing coroutine

        shareJob = lifecycleScope.launch {
            try {
                binding.shareProgressBar.isVisible = true
                binding.shareButton.isGone = true

                // With no view there is nothing to share from; finally still runs but skips
                // touching the views.
                val context = view?.context ?: return@launch
                // Uses the first photo URL that is not null; firstNotNullOf throws when every
                // value is null, and the catch below only logs that.
                val photoUrl = event.photos.firstNotNullOf { it.value }

                val deeplink = context.createBranchDeeplink(
                    photoUrl,
                    event.name,
                    event.description,
                    "/events/$eventId"
                )

                // A null link ends the share silently, and finally restores the button.
                if (deeplink == null) return@launch

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, deeplink)
                    type = "text/plain"
                }

                startActivity(Intent.createChooser(shareIntent, null))
            } catch (e: Exception) {
                Timber.e(e, "Error creating branch link")
                FirebaseCrashlytics.getInstance().recordException(Exception("Ошибка при создании ссылки", e))

                // Only Branch errors and timeouts reach the user as a toast, and the timeout toast
                // only while a view exists; every exception is logged and recorded.
                when (e) {
                    is BranchException -> showToast("Ошибка при создании ссылки: ${e.branchError.message}")
                    is TimeoutCancellationException -> if (view != null) showToast("Ошибка при создании ссылки: истекло время ожидания")
                }
            } finally {
                // Touches the binding only while a view exists, so the button comes back after
                // success, failure or an early return.
                if (view != null) {
                    binding.shareProgressBar.isGone = true
                    binding.shareButton.isVisible = true
                }
            }
        }
    }

    /**
     * Repeats the loyalty-level check from renderEvent, so an ineligible user sees the unavailable
     * screen instead of the dialog.
     */
    private fun showBookingConfirmationDialog(event: EventItem) {
        val user = userPrefs.getUser()
        val isAvailable = user?.loyaltyLevelId?.let { event.levels.contains(it) } ?: false
        if (!isAvailable) {
            navigator.goToTicketUnavailable(event.errorTitle, event.errorDescription)
            return
        }

        navigator.showBottomDialog {
            callback = { performBook() }

            primaryButtonResId = R.string.yes
            secondaryButtonResId = R.string.cancel

            titleResId = R.string.book_ticket
            subtitleResId = R.string.do_you_want_to_book_ticket
        }
    }

    private fun performBook() {
        // Disabled so repeated taps cannot send duplicate bookings; it is enabled again only on
        // failure, since success leaves the screen.
        binding.bookButton.isEnabled = false

        launch {
            try {
                eventsInteractor.bookTicket(eventId)

                // After a successful booking this screen is popped before the tickets screen
                // opens.
                router.popController(this@EventDetailsController)
                navigator.goToTickets()
            } catch (e: Exception) {
                // A cancelled coroutine returns here without touching views or showing errors.
                if (!isActive) return@launch

                binding.bookButton.isEnabled = true

                // Only client API errors produce a toast with their title and description; other
                // errors are dropped silently.
                when (val error = e.toApiError()) {
                    is ClientApiError -> showToast("${error.error.title}: ${error.error.description}")
                    else -> null
                }
            }
        }
    }
}

private const val KEY_EVENT_ID = "eventId"

private const val KEY_ANALYTICS_SOURCE = "source"
