/*
 * Shows a list of tickets in a Conductor controller and connects it to a presenter built from the
 * injected events interactor. The presenter updates the screen through setItems, setLoadingState
 * and setEmptyLayoutVisible. Pull-to-refresh calls presenter.onRefresh. Tapping a ticket opens its
 * code dialog through the navigator, using the ticket's eventId. Views are set up in onViewBound,
 * and the adapter is detached in onDestroyView.
 */
package ru.pelvarex.russia.screen.history.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.databinding.ControllerTicketsTabBinding
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.widget.skeleton.SkeletonRecyclerView

class TicketsTabController : BaseMvpController<TicketsTabContract.View, TicketsTabContract.Presenter>(Bundle.EMPTY),
    TicketsTabContract.View {

    private val eventsInteractor by inject<EventsInteractor>()
    private val navigator by inject<ConductorNavigator>()
    private val binding by viewBinding(ControllerTicketsTabBinding::bind)
    private lateinit var skeletonRecyclerView: SkeletonRecyclerView

    /**
     * Lazy, so the presenter is created on first access and receives the injected interactor at
     * that point.
     */
    override val presenter: TicketsTabContract.Presenter by lazy { TicketsTabPresenter(eventsInteractor) }

    /**
     * One adapter lives as long as the controller, so it outlasts any single view; each
     * onViewBound attaches it to the new RecyclerView.
     */
    private val ticketsAdapter = TicketsAdapter()

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        ticketsAdapter.itemClickListener = { navigator.showTicketCodeDialog(it.eventId) }
        binding.recyclerView.adapter = ticketsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        val spaceSize = view.dip(16)
        binding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(spaceSize, 0))

        // setLoadingState must not run before onViewBound has assigned this lateinit property, or
        // it throws UninitializedPropertyAccessException.
        skeletonRecyclerView = SkeletonRecyclerView(binding.recyclerView, R.layout.item_promotion_skeleton)

        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun setEmptyLayoutVisible(isVisible: Boolean) {
        binding.emptyLayout.isVisible = isVisible
    }

    override fun setLoadingState(
        hasItems: Boolean,
        isLoading: Boolean,
        throwable: Throwable?,
        retryCallback: () -> Unit
    ) {
        // The refresh spinner appears only when reloading content that is already shown; with
        // hasItems=false and isLoading=true, the skeleton appears instead.
        binding.swipeRefreshLayout.isRefreshing = isLoading && hasItems
        binding.recyclerView.isVisible = hasItems && throwable == null

        // The skeleton placeholder is shown only while loading with nothing to display yet
        if (isLoading) {
            if (!hasItems) {
                skeletonRecyclerView.show()
            } else {
                skeletonRecyclerView.hide()
            }
        } else {
            skeletonRecyclerView.hide()
        }

        binding.networkErrorView.isVisible = throwable != null
        binding.networkErrorView.throwable = throwable
        binding.networkErrorView.onRetryClickListener = retryCallback
        // This overrides any earlier setEmptyLayoutVisible call: the empty layout shows only after
        // loading ends with no items and no error.
        binding.emptyLayout.isVisible = !hasItems && throwable == null && !isLoading
    }

    override fun setItems(list: List<TicketItem>) {
        ticketsAdapter.submitList(list)
    }

    override fun onDestroyView(view: View) {
        // Clearing the adapter detaches the controller-lifetime adapter from the RecyclerView that
        // is being destroyed.
        ControllerTicketsTabBinding.bind(view).recyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_tickets_tab, container, false)
}
