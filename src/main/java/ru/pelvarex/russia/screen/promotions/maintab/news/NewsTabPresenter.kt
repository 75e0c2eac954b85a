/*
 * Shows a paged news list for a tab and keeps a separate item list, loading flag and error for
 * each city filter. The selected city comes from the shared container's flow. A change of city
 * switches the state and requests that city's next page. Every state change re-renders the
 * attached view through the setter, so fetch results, errors and city switches all reach the view
 * the same way. Attaching renders and then fetches, and scrolling near the end of the list fetches
 * more.
 */
package ru.pelvarex.russia.screen.promotions.maintab.news

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.data.api.dto.CityDto
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.screen.promotions.maintab.FilterCityContainer

class NewsTabPresenter(
    private val promotionsRepository: PromotionsRepository,
    private val filterCityContainer: FilterCityContainer
) :
    BaseMvpPresenter<NewsTabContract.View>(), NewsTabContract.Presenter {

    /**
     * The setter ignores equal values, so a copy with no real change does not redraw the view.
     */
    private var state = State()
        set(value) {
            if (field != value) {
                field = value
                renderState()
            }
        }

    init {
        // The state is seeded before collecting, so when the collector first sees this same id it
        // does not fetch a second time.
        state = state.copy(filterCityId = filterCityContainer.selectedCityId.value)

        launch {
            filterCityContainer.selectedCityId.collectLatest { cityId ->
                if (cityId != state.filterCityId) {
                    state = state.copy(filterCityId = cityId)
                    fetchNextNewsPage()
                }
            }
        }
    }

    override fun attach(view: NewsTabContract.View) {
        super.attach(view)
        renderState()
        fetchNextNewsPage()
    }

    private fun fetchNextNewsPage() {
        // The requested city is captured here, so a result that arrives after the user switches
        // city is stored under the city that asked for it.
        val filterCityId = state.filterCityId
        // Only one load runs per city at a time, but a load for another city can still run
        // alongside this one.
        if (state.currentCityState.isLoading) return
        state = state.updateFilterState(filterCityId) { it.copy(isLoading = true, error = null) }
        launch {
            try {
                val newItems = promotionsRepository.getNextNewsPage(
                    restaurantId = null,
                    cityId = filterCityId,
                    prevItemCount = state.currentCityState.items.size
                )
                // distinctBy keeps the first copy of each id. For example, 20 items plus a page of
                // 10 that shares 2 ids gives 28 items.
                state = state.updateFilterState(filterCityId) { filterState ->
                    filterState.copy(
                        isLoading = false,
                        items = (filterState.items + newItems).distinctBy { it.id }
                    )
                }
            } catch (ex: Exception) {
                view?.showToast(ex.messageForUser)
                state = state.updateFilterState(filterCityId) { filterState ->
                    filterState.copy(isLoading = false, error = ex)
                }
            }
        }
    }

    override fun onItemDisplayed(position: Int) {
        val filterState = state.currentCityState
        // A fetch starts once the shown position is within the last two items. With 20 items,
        // position 19 gives 1 and fetches, while position 18 gives 2 and does not.
        if (!filterState.isLoading && filterState.items.size - position < 2) {
            fetchNextNewsPage()
        }
    }

    private fun renderState() {
        val filterState = state.currentCityState
        view?.setLoadingState(
            inList = filterState.items.isNotEmpty(),
            isLoading = filterState.isLoading,
            error = filterState.error,
            retryCallback = { fetchNextNewsPage() }
        )

        view?.setEmptyLayoutVisible(state.emptyLayoutVisible)
        // A null filter shows every item, and items with a null cityId appear under every city.
        view?.setItems(filterState.items.filter { state.filterCityId == null || it.cityId == null || it.cityId == state.filterCityId })
    }

    data class State(
        val filterCityId: Int? = null,
        val cities: List<CityDto> = emptyList(),
        val filters: Map<Int?, CityFilterState> = mapOf(null to CityFilterState())
    ) {
        /**
         * A city with no entry yet reads as an empty, idle state instead of null.
         */
        val currentCityState: CityFilterState
            get() = filters[filterCityId] ?: CityFilterState()

        val emptyLayoutVisible: Boolean
            get() {
                val filterState = currentCityState
                // The empty layout shows only when the city is idle, has no error, and the
                // filtered list is empty. It uses the same filter as the list in renderState.
                return filterState.error == null && !filterState.isLoading &&
                        filterState.items.filter { filterCityId == null || it.cityId == null || it.cityId == filterCityId }.isEmpty()
            }

        fun updateFilterState(
            overriddenFilterCityId: Int? = filterCityId,
            block: (CityFilterState) -> CityFilterState
        ): State {
            // The default is the currently selected city; a null argument is the all-cities entry.
            val filterCityId = overriddenFilterCityId
            val filterState = filters[filterCityId] ?: CityFilterState()
            val newState = block(filterState)
            // A new map is built instead of changing the old one, so the setter's equality check
            // sees the change.
            return copy(filters = filters.toMutableMap().apply { put(filterCityId, newState) }.toMap())
        }
    }

    data class CityFilterState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val items: List<NewsItem> = emptyList()
    )
}
