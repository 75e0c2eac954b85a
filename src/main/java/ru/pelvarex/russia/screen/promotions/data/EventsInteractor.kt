/*
 * Keeps in-memory caches of promotional events and of the user's tickets, and publishes them as
 * state flows for screens to observe. Each page of events fetched from the API is merged into a
 * map keyed by event id, and the map's values are republished after every change. Ticket state is
 * loaded when the last attempt is older than the resync interval. It is also refreshed in a
 * background coroutine after booking, cancelling or marking a ticket done, with local state
 * changed first so observers see the result before the refetch ends. Active events are filtered
 * against ids dismissed in user prefs.
 */
package ru.pelvarex.russia.screen.promotions.data

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import org.joda.time.DateTime

import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.promotion.TicketCodeDto
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.data.api.dto.promotion.toModel
import ru.pelvarex.russia.data.local.UserPrefs

import timber.log.Timber

@Singleton
class EventsInteractor(
    private val apiService: ApiService,
    private val sessionProvider: SessionProvider,
    private val analytics: Analytics,
    private val userPrefs: UserPrefs
) {
    /**
     * Holds at most one background refresh; starting a new one cancels the previous one.
     */
    private var fetchTicketsJob: Job? = null
    /**
     * Holds the full ticket list with its loading flag, last error and the time of the last load
     * attempt.
     */
    private val ticketsStateFlow = MutableStateFlow(TicketsLoadingState())

    /**
     * LinkedHashMap keeps insertion order, so re-caching an existing id replaces its value but
     * keeps its original position.
     */
    private var cachedEvents: MutableMap<String, EventItem> = LinkedHashMap()
    private var cachedEventsStateFlow: MutableStateFlow<List<EventItem>> = MutableStateFlow(emptyList())

    private var activeTicketsStateFlow = MutableStateFlow<List<TicketItem>>(emptyList())
    private var activeEventsStateFlow = MutableStateFlow<List<EventItem>>(emptyList())

    /**
     * Read from prefs once at construction, then replaced whenever removeStickyEvent adds an id.
     */
    internal var dismissedEvents = userPrefs.dismissedEvents

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later background
     * refreshes can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The caller passes how many items it already holds, and that count is sent with PAGE_SIZE
     * (20) to the API. The pair holds the server's total and only this page, while the cache keeps
     * every page loaded so far.
     */
    suspend fun getEvents(cityId: Int?, prevItemsCount: Int): Pair<Int, List<EventItem>> {
        val payload = apiService.getEvents(cityId, PAGE_SIZE, prevItemsCount)
        val eventItems = payload.items.map { it.toModel() }

        eventItems.forEach { cachedEvents[it.id] = it }
        cachedEventsStateFlow.value = cachedEvents.values.toList()

        return payload.total to eventItems
    }

    fun observeCacheEvents(): StateFlow<List<EventItem>> {
        return cachedEventsStateFlow.asStateFlow()
    }

    /**
     * A cache hit returns without a network call, so a cached event is only refreshed when a later
     * page load overwrites it.
     */
    suspend fun getEvent(id: String): EventItem {
        val cached = cachedEvents[id]
        if (cached != null) {
            return cached
        }
        val payload = apiService.getEvent(id)
        val event = payload.item.toModel()
        cachedEvents[event.id] = event
        cachedEventsStateFlow.value = cachedEvents.values.toList()
        return event
    }

    /**
     * If the booking call throws, nothing local changes. The optimistic ticket is added only when
     * the event is already cached, and its status stays null until the background refresh replaces
     * the list.
     */
    suspend fun bookTicket(eventId: String) {
        apiService.bookTicket(eventId)
        val event = cachedEvents[eventId]
        if (event != null) {
            analytics.logEvent(
                "ticket_booked",
                "id" to eventId,
                "name" to event.name
            )
            val ticketItem = TicketItem(
                eventId = eventId,
                ticketGuests = event.ticketGuests,
                restaurantIdAndName = event.restaurantIdAndName,
                name = event.name,
                description = event.description,
                photos = event.photos,
                startDatetime = event.startDatetime,
                finishDateTime = event.finishDateTime,
                status = null,
            )
            ticketsStateFlow.value = ticketsStateFlow.value.copy(
                data = listOf(ticketItem) + ticketsStateFlow.value.data // prepend
            )
        }

        // refresh state
        fetchTicketsInBackground()
    }

    suspend fun getMyTickets(): List<TicketItem> {
        return observeTickets().first().data
    }

    suspend fun getTicketCode(eventId: String): TicketCodeDto = apiService.getTicketCode(eventId)

    /**
     * The fetch runs in the caller's coroutine when more than 30 000 ms have passed since the last
     * attempt, failed attempts included, so an error is not retried within that window. The
     * initial value of -1 always exceeds the interval, so the first call always fetches.
     */
    suspend fun observeTickets(): MutableStateFlow<TicketsLoadingState> {
        val state = ticketsStateFlow.value
        if (System.currentTimeMillis() - state.lastLoadAttemptMillis > TIME_BETWEEN_RESYNC_MS) {
            performFetchMyTickets()
        }

        return ticketsStateFlow
    }

    fun observeActiveTickets(): StateFlow<List<TicketItem>> {
        return activeTicketsStateFlow.asStateFlow()
    }

    /**
     * The dismissed set is read on each emission, but the flow emits only when the active list
     * changes. removeStickyEvent therefore updates both.
     */
    fun observeActiveEvents(): Flow<List<EventItem>> {
        val activeEvents = activeEventsStateFlow.asStateFlow()
        return activeEvents.map { events ->
            events.filter { event ->
                !dismissedEvents.contains(event.id)
            }
        }
    }

    /**
     * When logged out, state is left untouched, including lastLoadAttemptMillis, so every
     * observeTickets call checks the session again.
     */
    private suspend fun performFetchMyTickets() {
        if (!sessionProvider.isLoggedIn) {
            Timber.v("Skip getting tickets - not logged in")
            return
        }

        try {
            // The loading flag is published before the request, and earlier data stays visible
            // while it runs.
            ticketsStateFlow.value = ticketsStateFlow.value.copy(
                error = null,
                isLoading = true,
                lastLoadAttemptMillis = System.currentTimeMillis()
            )
            val response = apiService.getMyTickets()
            val data: List<TicketItem> = response.items
                .map { it.toModel() }

            ticketsStateFlow.value = ticketsStateFlow.value.copy(
                error = null,
                data = data,
                isLoading = false,
                lastLoadAttemptMillis = System.currentTimeMillis()
            )

            // A ticket is active when its status is NEW and its finish time is unset or still in
            // the future. A ticket with a null status is never active.
            activeTicketsStateFlow.value = data.filter { ticket ->
                ticket.status?.code == TicketItem.TicketStatusCodes.NEW
                    && (ticket.finishDateTime == null || ticket.finishDateTime!!.isAfterNow())
            }
        } catch (e: Exception) {
            // The error is stored beside the previous data, which is kept rather than cleared.
            Timber.e(e, "Error getting tickets")
            ticketsStateFlow.value = ticketsStateFlow.value.copy(
                error = e,
                isLoading = false,
                lastLoadAttemptMillis = System.currentTimeMillis()
            )
        }
    }

    /**
     * Cancelling the pending job means only the latest refresh writes its result.
     */
    private fun fetchTicketsInBackground() {
        fetchTicketsJob?.cancel()
        fetchTicketsJob = scope.launch {
            try {
                performFetchMyTickets()
            } catch (e: Exception) {
                Timber.e(e, "Error fetching tickets in backgorund")
            }
        }
    }

    /**
     * If the API call throws, nothing local changes. Otherwise the ticket leaves the active list
     * and the cached event loses its ticketStatus, while the full ticket list changes only through
     * the background refresh.
     */
    suspend fun cancelReservation(eventId: String) {
        apiService.cancelTicket(eventId)

        // optimistic update
        val active = activeTicketsStateFlow.value
        activeTicketsStateFlow.value = active.filter { !(it.eventId == eventId) }

        val event = cachedEvents[eventId]
        if (event != null) {
            cachedEvents[eventId] = event.copy(ticketStatus = null)
        }
        cachedEventsStateFlow.value = cachedEvents.values.toList()

        // after optimistic
        fetchTicketsInBackground()
    }

    /**
     * Resetting lastLoadAttemptMillis to -1 makes the next observeTickets call fetch at once. The
     * cached events and active events are not cleared.
     */
    fun onLogout() {
        fetchTicketsJob?.cancel()

        // clean local cache
        ticketsStateFlow.value = ticketsStateFlow.value.copy(
            error = null,
            data = emptyList(),
            isLoading = false,
            lastLoadAttemptMillis = -1
        )
        activeTicketsStateFlow.value = emptyList()
    }

    fun markTicketAsDone(eventId: String) {
        // Marks ticket (not an event) as done
        ticketsStateFlow.value = ticketsStateFlow.value.copy(
            data = ticketsStateFlow.value.data.map { ticket ->
                if (ticket.eventId == eventId) {
                    // A ticket whose status is null keeps a null status, because the copy goes
                    // through a safe call.
                    ticket.copy(
                        status = ticket.status?.copy(
                            code = TicketItem.TicketStatusCodes.DONE,
                            createdAt = DateTime.now()
                        ),
                    )
                } else ticket
            }
        )
        activeTicketsStateFlow.value = activeTicketsStateFlow.value.map { ticket ->
            if (ticket.eventId == eventId) {
                ticket.copy(
                    status = ticket.status?.copy(
                        code = TicketItem.TicketStatusCodes.DONE,
                        createdAt = DateTime.now()
                    ),
                )
            } else ticket
        }

        fetchTicketsInBackground()
    }

    /**
     * Replaces the active list wholesale, then merges the given tickets into the full list by
     * eventId. Tickets not already in the full list are not added to it.
     */
    fun updateActiveTickets(tickets: List<TicketItem>) {
        activeTicketsStateFlow.update { tickets }

        ticketsStateFlow.update { prevState ->
            val ticketsUpdated = prevState.data.map { storedTicket ->
                tickets.find { newTicket -> newTicket.eventId == storedTicket.eventId } ?: storedTicket
            }
            prevState.copy(data = ticketsUpdated)
        }
    }

    fun updateActiveEvents(events: List<EventItem>) {
        activeEventsStateFlow.update { events }
    }

    fun removeStickyEvent(eventId: String) {
        // The id is persisted first, and the event is dropped from the active list at once instead
        // of waiting for the next update.
        dismissedEvents = userPrefs.addDismissedEvent(eventId)
        activeEventsStateFlow.value = activeEventsStateFlow.value.filter { it.id != eventId }
    }

    data class TicketsLoadingState(
        val error: Throwable? = null,
        val data: List<TicketItem> = emptyList(),
        val isLoading: Boolean = false,
        val lastLoadAttemptMillis: Long = -1
    )

    companion object {
        private const val PAGE_SIZE = 20
        /**
         * In milliseconds, so tickets are reloaded at most once every 30 seconds through
         * observeTickets.
         */
        const val TIME_BETWEEN_RESYNC_MS = 30_000
    }
}
