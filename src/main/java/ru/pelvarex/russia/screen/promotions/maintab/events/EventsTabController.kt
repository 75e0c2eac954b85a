/*
 * Shows the events tab: a list of events for the current city with a loading footer,
 * pull-to-refresh, a skeleton placeholder, a full-screen error view and an empty layout. The
 * presenter is built lazily from the injected interactor and city container. onViewBound wires the
 * adapters and listeners once per view, and renderState then redraws every widget from the
 * presenter's State. A ConcatAdapter places the loading footer after the last event, and each
 * bound item position is reported back to the presenter.
 */
package ru.pelvarex.russia.screen.promotions.maintab.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.databinding.ControllerEventsTabBinding
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.screen.promotions.maintab.FilterCityContainer
import ru.pelvarex.russia.screen.promotions.maintab.LoadingStateAdapter
import ru.pelvarex.russia.widget.skeleton.SkeletonRecyclerView
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding

class EventsTabController : BaseMvpController<EventsTabContract.View, EventsTabContract.Presenter>(
    Bundle.EMPTY
), EventsTabContract.View {
    private val eventsInteractor: EventsInteractor by inject()

    private val navigator: ConductorNavigator by inject()
    private val filterCityContainer: FilterCityContainer by inject()

    private val binding: ControllerEventsTabBinding by viewBinding(
        ControllerEventsTabBinding::bind
    )

    override val presenter: EventsTabContract.Presenter by lazy {
        EventsTabPresenter(
            eventsInteractor = eventsInteractor,
            filterCityContainer = filterCityContainer,
        )
    }

    private val eventsAdapter = EventsAdapter()
    private val loadingStateAdapter = LoadingStateAdapter()
    /**
     * Order matters: events come first, so the footer row always follows the last event.
     */
    private val eventsConcatAdapter = ConcatAdapter(eventsAdapter, loadingStateAdapter)
    /**
     * Assigned in onViewBound, so renderState must not run before the view is bound.
     */
    private lateinit var skeletonRecyclerView: SkeletonRecyclerView

    override fun onDestroyView(view: View) {
        // The adapters are controller fields that outlive the view, so the RecyclerView's
        // reference to them is dropped here before the view goes away.
        ControllerEventsTabBinding.bind(view).promotionsRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.controller_events_tab, container, false)
    }

    override fun onViewBound(view: View) {
        binding.run {
            super.onViewBound(view)

            eventsAdapter.itemClickListener = { event ->
                navigator.goToEvent(event, "direct")
            }
            // Forwards every bound position to the presenter.
            eventsAdapter.onViewHolderBound = { position -> presenter.onItemDisplayed(position) }

            promotionsRecyclerView.adapter = eventsConcatAdapter
            promotionsRecyclerView.layoutManager = LinearLayoutManager(view.context)
            promotionsRecyclerView.addItemDecoration(
                VerticalSpaceItemDecoration(view.dip(16), 0)
            )

            skeletonRecyclerView = SkeletonRecyclerView(
                recyclerView = promotionsRecyclerView,
                layoutResId = R.layout.item_promotion_skeleton,
            )

            swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        }
    }

    override fun renderState(state: EventsTabPresenter.State) = binding.run {
        val currentCityState = state.currentCityState
        val hasContent = currentCityState.items.isNotEmpty()
        val isLoading = currentCityState.isLoading
        val isRefreshing = currentCityState.isRefreshing
        val error = currentCityState.error
        // The same retry action serves both the footer's error row and the full-screen error view.
        val nextPageErrorCallback = {
            presenter.fetchNextEventsPage()
        }

        // The spinner shows only while a refresh is actually loading; a refresh flag with no load
        // in progress hides it.
        swipeRefreshLayout.isRefreshing  = currentCityState.isRefreshing && currentCityState.isLoading

        if (hasContent) {
            promotionsRecyclerView.isVisible = true
            skeletonRecyclerView.hide()
            networkErrorView.isGone = true

            // The footer state is applied in a posted action rather than directly inside
            // renderState.
            promotionsRecyclerView.post {
                // The view may already be destroyed when the posted action runs
                if (view != null) loadingStateAdapter.loadingState = (
                    if (isLoading && !isRefreshing) {
                        // A footer spinner appears only for non-refresh loads; during a refresh,
                        // for example isLoading=true and isRefreshing=true, the swipe spinner is
                        // used instead and the footer falls through to the error or null case.
                        LoadingStateAdapter.LoadingState.Loading
                    } else if (error != null) {
                        LoadingStateAdapter.LoadingState.Error(error.messageForUser, nextPageErrorCallback)
                    } else {
                        // A null state removes the footer row.
                        null
                    }
                )
            }
        } else {
            // With no items, the list stays visible unless there is an error, so the skeleton
            // built on this RecyclerView can be displayed; on an error the list is hidden and the
            // error view takes its place.
            promotionsRecyclerView.isVisible = error == null

            if (isLoading) {
                skeletonRecyclerView.show()
            } else {
                skeletonRecyclerView.hide()
            }

            networkErrorView.isVisible = error != null
            networkErrorView.throwable = error
            networkErrorView.onRetryClickListener = nextPageErrorCallback
        }

        // The empty layout is driven only by the presenter's flag, independent of the branches
        // above.
        emptyLayout.isVisible = state.emptyLayoutVisible

        // The list is submitted on every render, including when it is empty.
        eventsAdapter.submitList(currentCityState.items)
    }
}
