/*
 * Loads the main-screen data with one API call and passes each part to its own store. Operation
 * names go to user prefs, tickets and events to the events interactor, reservations to the
 * operations repository, and news to the promotions repository. startLoadingData runs fetchData on
 * a coroutine scope and sets a flag that blocks overlapping loads. It skips the fetch when
 * isCacheValid says the data is still fresh. Progress is published as FetchState values on the
 * flow that listenForFetchState exposes.
 */
package ru.pelvarex.russia.screen.restaurants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.InfoForMainScreenDto
import ru.pelvarex.russia.data.api.dto.OperationTypeDto
import ru.pelvarex.russia.data.api.dto.promotion.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.model.toModel
import ru.pelvarex.russia.data.repository.FetchState
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.screen.history.list.OperationUiModel
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import ru.pelvarex.russia.screen.history.list.toOperationUiModel
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.screen.promotions.data.toModel
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import timber.log.Timber

// One hour
private const val TIME_TO_KEEP_CACHE_MILLIS = 3_600_000L

class MainScreenDataLoader(
    private val apiService: ApiService,
    private val operationsRepository: OperationsRepository,
    private val userPrefs: UserPrefs,
    private val eventsInteractor: EventsInteractor,
    private val promotionsRepository: PromotionsRepository,
) {
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later fetches, and
     * Dispatchers.Main runs each launched fetch, including its finally block, on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var fetchJob: Job? = null
    /**
     * Set before a fetch starts and cleared when it ends, so a call to startLoadingData during a
     * fetch returns at once without queuing another.
     */
    private var isFetchingData: Boolean = false
    /**
     * Epoch milliseconds read by isCacheValid; while it stays 0, the time check fails for any
     * current clock.
     */
    private var lastFetchTime = 0L

    private val fetchStateFlow = MutableStateFlow<FetchState>(FetchState.IDLE)

    private val mainScreenBannersDataStateFlow = MutableStateFlow(MainScreenBannersData())

    /**
     * Exceptions from the call or the mapping propagate to startLoadingData, and the stores are
     * updated only at the end, so a failure partway leaves them unchanged.
     */
    private suspend fun fetchData() {
        val response: InfoForMainScreenDto = apiService.getInfoForMainScreen()
        // Keys arrive as strings, and non-numeric ones are dropped; for example, {"3": "Bonus",
        // "x": "Y"} yields only OperationTypeDto(3, "Bonus").
        val backendOperationTypes = response.operationsPayload?.operationNames
            ?.mapNotNull { (key, value) ->
                key.toIntOrNull()?.let { OperationTypeDto(it, value) }
            }
            .orEmpty()
        // Saving only a non-empty list keeps the stored names when the response carries none.
        if (backendOperationTypes.isNotEmpty()) {
            userPrefs.saveOperationNames(backendOperationTypes)
        }
        val activeTickets = response.tickets
            ?.map { it.toModel() }
            .orEmpty()
        val activeEvents = response.events
            ?.map { it.toModel() }
            .orEmpty()
        val reservations = response.operationsPayload?.operations
            ?.map { payload ->
                payload.toOperationUiModel(
                    operationNames = backendOperationTypes
                        .mapNotNull { type ->
                            if (type.type != null && type.title != null) {
                                type.type to type.title
                            } else {
                                null
                            }
                        }
                        .toMap(),
                    restaurantsNames = response.operationsPayload?.restaurantNames ?: emptyMap(),
                    timeOffsetSeconds = userPrefs.apiTimezoneOffsetSeconds,
                )
            }
            .orEmpty()
        val news = response.news
            ?.map { it.toModel() }
            .orEmpty()
        operationsRepository.updateActiveReservations(reservations)
        eventsInteractor.updateActiveTickets(activeTickets)
        eventsInteractor.updateActiveEvents(activeEvents)
        promotionsRepository.updateActivePromotions(news)
    }

    /**
     * Callers that pass force = true bypass the freshness check but not the in-progress guard.
     */
    fun startLoadingData(force: Boolean = false) {
        if (isFetchingData) return

        isFetchingData = true

        if (force || !isCacheValid()) {
            fetchJob =
                scope.launch {
                    try {
                        fetchStateFlow.value = FetchState.LOADING
                        fetchData()
                        fetchStateFlow.value = FetchState.SUCCESS
                    } catch (e: Exception) {
                        // The error is logged and published as FetchState.Error instead of being
                        // rethrown, so the scope and later loads keep working.
                        Timber.e(e, "Error fetching restaurants from api. don't rethrow")
                        fetchStateFlow.value = FetchState.Error(e)
                    } finally {
                        isFetchingData = false
                    }
                }
        } else {
            // No job was launched, so the flag is reset here; otherwise every later call would
            // return at the first check.
            isFetchingData = false
        }
    }

    private fun isCacheValid(): Boolean {
        if (mainScreenBannersDataStateFlow.value.isEmpty) {
            return false
        }
        val now = DateTime.now().millis
        // With lastFetchTime 10_000_000 and now 13_000_000, the check is 9_400_000 <= 10_000_000,
        // so the cache is fresh; at now 13_700_000 it is stale.
        return now - TIME_TO_KEEP_CACHE_MILLIS <= lastFetchTime
    }

    fun listenForFetchState(): StateFlow<FetchState> = fetchStateFlow.asStateFlow()

    data class MainScreenBannersData(
        val tickets: List<TicketItem> = emptyList(),
        val events: List<EventItem> = emptyList(),
        val reservations: List<OperationUiModel> = emptyList(),
        val news: List<NewsItem> = emptyList(),
    ) {
        // Computed once when the instance is built, which is correct because every list is an
        // immutable val.
        val isEmpty: Boolean =
            tickets.isEmpty() && events.isEmpty() && reservations.isEmpty() && news.isEmpty()
    }
}
