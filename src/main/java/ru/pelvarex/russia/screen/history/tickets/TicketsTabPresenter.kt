/*
 * Holds one immutable State for the tickets tab and renders it to the attached view. Tickets come
 * from a one-shot fetch (run on creation, attach and refresh) and from the observeTickets stream.
 * Both feed setState, which re-renders only when the state changes.
 */
package ru.pelvarex.russia.screen.history.tickets

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor

class TicketsTabPresenter(
    private val eventsInteractor: EventsInteractor
) :
    BaseMvpPresenter<TicketsTabContract.View>(), TicketsTabContract.Presenter {

    private var state = State()

    init {
        fetchTickets()
        launch {
            // The lambda parameter shadows the field, so the qualified this reads the presenter's
            // state; only items are replaced, and the loading and error flags are kept.
            eventsInteractor.observeTickets().collectLatest { state ->
                setState(state = this@TicketsTabPresenter.state.copy(items = state.data))
            }
        }
    }

    private fun setState(state: State) {
        // Data class equality compares every field, so an equal state skips a redundant render.
        if (this.state != state) {
            this.state = state
            renderState()
        }
    }

    override fun onRefresh() {
        fetchTickets()
    }

    override fun attach(view: TicketsTabContract.View) {
        super.attach(view)

        renderState()

        fetchTickets()
    }

    private fun fetchTickets() {
        // While a fetch is in flight, later calls do nothing; for example, attach right after
        // init.
        if (state.isLoading) return
        setState(state = state.copy(isLoading = true, error = null))
        launch {
            try {
                val events = eventsInteractor.getMyTickets()
                // The state is read again after the suspending call, so fields changed meanwhile
                // are kept.
                setState(state = state.copy(isLoading = false, items = events))
            } catch (throwable: Exception) {
                view?.showToast(throwable.messageForUser)
                setState(state = state.copy(isLoading = false, error = throwable))
            }
        }
    }

    private fun renderState() {
        view?.setLoadingState(state.items.isNotEmpty(), state.isLoading, state.error) { fetchTickets() }
        view?.setEmptyLayoutVisible(state.emptyLayoutVisible)
        view?.setItems(state.items)
    }

    data class CityFilterState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val items: List<EventItem> = listOf()
    )

    data class State(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val items: List<TicketItem> = listOf(),
        val filterCityId: Int? = null,
        val filters: Map<Int?, CityFilterState> = mapOf(null to CityFilterState())
    ) {
        /**
         * Computed once per instance; a finished load with no items and no error shows the empty
         * layout.
         */
        val emptyLayoutVisible = error == null && !isLoading && items.isEmpty()
    }
}
