/*
 * Presenter for a paged events list that keeps separate paging state for each city filter, with
 * the null key holding the all-cities entry. It takes the initial city from the filter container
 * and follows later changes, fetching a page whenever the city differs. Every change goes through
 * setState, which swaps in a new immutable State and renders only if it differs. Each fetch stores
 * its Job in the current city's entry, cancels the one before it, and writes results back under
 * the city that was selected when the request began.
 */
package ru.pelvarex.russia.screen.promotions.maintab.events

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.screen.promotions.maintab.FilterCityContainer
import timber.log.Timber

class EventsTabPresenter(
    private val eventsInteractor: EventsInteractor,
    private val filterCityContainer: FilterCityContainer
) : BaseMvpPresenter<EventsTabContract.View>(), EventsTabContract.Presenter {

    private var state = State()

    data class State(
        val filterCityId: Int? = null,
        val filters: Map<Int?, CityFilterState> = mapOf(null to CityFilterState())
    ) {
        // Evaluated once per State instance, so each copy recomputes it; a city with no entry
        // yields a fresh default that is not stored.
        val currentCityState = filters[filterCityId] ?: CityFilterState()
        // A never-fetched default entry has no error, is not loading and has no items, so the
        // empty layout shows until the first fetch starts.
        val emptyLayoutVisible = currentCityState.run {
            error == null && !isLoading && items.isEmpty()
        }

        fun updateFilterState(
            overriddenFilterCityId: Int? = filterCityId,
            block: CityFilterState.() -> CityFilterState
        ) = copy(
            filters = filters.toMutableMap().apply {
                // The default is the currently selected city; a null override is the all-cities
                // entry. A missing entry starts from a default CityFilterState.
                val filterCityId = overriddenFilterCityId
                val state = filters[filterCityId] ?: CityFilterState()
                val newState = state.block()
                put(filterCityId, newState)
            }.toMap()
        )
    }

    /**
     * totalItems of -1 means no page has reported a total yet.
     */
    data class CityFilterState(
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val error: Throwable? = null,
        val items: List<EventItem> = emptyList(),
        val totalItems: Int = -1,
        val loadingJob: Job? = null
    )

    init {
        /**
         * Setting the city before collecting makes the collector skip the current value, so only
         * attach triggers the first fetch.
         */
        setState { copy(filterCityId = filterCityContainer.selectedCityId.value) }
        launch {
            filterCityContainer.selectedCityId.collectLatest {
                // Skips values already applied, for example a city set earlier through
                // onCitySelected.
                if (it != state.filterCityId) {
                    setState { copy(filterCityId = it) }
                    fetchNextEventsPage()
                }
            }
        }
    }

    override fun onCitySelected(cityId: Int?) {
        setState { copy(filterCityId = cityId) }
        fetchNextEventsPage()
    }

    override fun attach(view: EventsTabContract.View) {
        super.attach(view)

        renderState()

        fetchNextEventsPage()
    }

    override fun fetchNextEventsPage(triggerRefresh: Boolean) {
        // don't shoot if we're already loading
        if (!triggerRefresh && state.currentCityState.isLoading) return
        // don't shoot if we're already loaded everything
        if (!triggerRefresh && state.currentCityState.totalItems in 0..state.currentCityState.items.size) return

        state.currentCityState.loadingJob?.cancel()
        // the result is stored for the city selected at request time
        val filterCityId = state.filterCityId
        setState {
            updateFilterState {
                copy(
                    isLoading = true,
                    isRefreshing = triggerRefresh,
                    error = null
                )
            }
        }

        val loadingJob = launch {
            try {
                // The offset is the number of items already held, or 0 on refresh, which restarts
                // the list.
                val (totalItems, items) = eventsInteractor.getEvents(
                    filterCityId,
                    if (triggerRefresh) 0 else state.currentCityState.items.size
                )
                Timber.tag("DEVDBG").e("Got ${items.size} from repository")
                setState {
                    updateFilterState(filterCityId) {
                        copy(
                            isLoading = false,
                            isRefreshing = false,
                            items = if (triggerRefresh) items else {
                                (this.items + items).distinctBy { it.id }
                            },
                            totalItems = totalItems
                        )
                    }
                }
            } catch (e: Exception) {
                // A cancelled load was superseded by a newer fetch, which owns the state now.
                if (e is CancellationException) return@launch
                view?.showToast(e.messageForUser)
                setState {
                    updateFilterState(filterCityId) {
                        copy(
                            isLoading = false,
                            isRefreshing = false,
                            error = e,
                            items = if (triggerRefresh) emptyList() else this.items
                        )
                    }
                }
            }
        }
        // The job is stored only after launch returns, under the city selected at that moment.
        setState {
            updateFilterState {
                copy(
                    loadingJob = loadingJob
                )
            }
        }
    }

    override fun onItemDisplayed(position: Int) {
        val state = state.currentCityState
        // return if we've already loaded everything
        if (state.items.size >= state.totalItems) return

        // return if we're already loading something for this city
        if (state.isLoading) return

        // if we're less than 2 items from the end - load more
        if (state.items.size - position < 2) fetchNextEventsPage()
    }

    override fun onRefresh() {
        // A refresh bypasses both guards in fetchNextEventsPage and replaces the items instead of
        // appending.
        fetchNextEventsPage(true)
    }

    private inline fun setState(block: State.() -> State) {
        val newState = state.block()
        // Data class equality compares every field, loadingJob included, so an unchanged state
        // causes no redraw.
        if (state != newState) {
            state = newState
            renderState()
        }
    }

    private fun renderState() {
        // Before attach the view is null and nothing renders; attach renders the latest state
        // itself.
        view?.renderState(state)
    }

}
