/*
 * Shows one restaurant's promotions in a list and acts as the view that its presenter drives. The
 * restaurant id travels in the args Bundle and is read back lazily to build the presenter with an
 * injected repository. A ConcatAdapter joins the promotion rows with a loading-state footer.
 * setLoadingState either drives that footer or switches whole-screen loading and error views. Item
 * clicks go to the navigator, and every bound row position is reported back to the presenter.
 */
package ru.pelvarex.russia.screen.promotions.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.databinding.ControllerPromotionsPageBinding
import ru.pelvarex.russia.screen.promotions.PromotionsAdapter
import ru.pelvarex.russia.screen.promotions.maintab.LoadingStateAdapter
import ru.pelvarex.russia.screen.promotions.maintab.LoadingStateAdapter.LoadingState

private const val KEY_RESTAURANT_ID = "restaurantId"

class RestaurantPromotionsController(
    args: Bundle
) : BaseMvpController<
        RestaurantPromotionsContract.View,
        RestaurantPromotionsContract.Presenter
>(args), RestaurantPromotionsContract.View {

    // Stores the id in the args Bundle rather than a field, so the arguments delegate can read it
    // from the same Bundle the primary constructor receives.
    constructor(restaurantId: String) : this(
        bundleOf(KEY_RESTAURANT_ID to restaurantId)
    )

    private val promotionsRepository: PromotionsRepository by inject()
    private val navigator: ConductorNavigator by inject()

    private val restaurantId: String by arguments(KEY_RESTAURANT_ID)

    // Built on first access, so the arguments and injected repository are read only when the
    // presenter is first needed.
    override val presenter: RestaurantPromotionsContract.Presenter by lazy {
        RestaurantPromotionsPresenter(
            restaurantId = restaurantId,
            promotionsRepository = promotionsRepository
        )
    }

    private val promotionsAdapter = PromotionsAdapter()
    private val loadingStateAdapter = LoadingStateAdapter()
    private val binding by viewBinding(ControllerPromotionsPageBinding::bind)
    // Order matters: promotions come first and the footer adapter second, so a loading or error
    // row appears after the last promotion.
    private val adapter = ConcatAdapter(promotionsAdapter, loadingStateAdapter)

    override fun onDestroyView(view: View) {
        // The adapters are controller fields that outlive the view, so detaching them here lets
        // the destroyed RecyclerView drop its hold on them; a fresh binding is made from the
        // passed view.
        ControllerPromotionsPageBinding.bind(view).promotionsRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_promotions_page, container, false)

    override fun onViewBound(view: View) {
        with(binding) {
            super.onViewBound(view)
            promotionsRecyclerView.layoutManager = LinearLayoutManager(view.context)
            promotionsRecyclerView.adapter = adapter

            val paddingHorizontal = view.context.dip(16)
            val paddingVertical = view.dip(16)

            promotionsRecyclerView.addItemDecoration(
                VerticalSpaceItemDecoration(
                    paddingTop = paddingHorizontal,
                    paddingBottom = paddingVertical
                )
            )

            promotionsAdapter.itemClickListener = { promotion ->
                navigator.goToPromotion(promotion)
            }

            // Each bind reports its adapter position, letting the presenter react to how far the
            // user has scrolled.
            promotionsAdapter.onViewHolderBound = { position ->
                presenter.onItemDisplayed(position)
            }
        }
    }

    override fun setEmptyLayoutVisible(visible: Boolean) {
        binding.emptyLayout.isVisible = visible
    }

    override fun setItems(promotions: List<NewsItem>) {
        promotionsAdapter.submitList(promotions)
    }

    override fun setLoadingState(
        inList: Boolean,
        isLoading: Boolean,
        error: Throwable?,
        retryCallback: () -> Unit
    ) {
        with(binding) {
            // In-list mode keeps the list visible and shows loading or error only as the footer
            // row, with the full-screen views hidden.
            if (inList) {
                promotionsRecyclerView.isVisible = true
                loadingView.isVisible = false
                networkErrorView.isVisible = false

                // Skipped if the view is gone by the time the post runs
                promotionsRecyclerView.post {
                    if (view != null) {
                        loadingStateAdapter.loadingState = (
                            when {
                                isLoading -> LoadingState.Loading
                                error != null -> LoadingState.Error(
                                    message = error.messageForUser,
                                    retryCallback = retryCallback
                                )
                                else -> null
                            }
                        )
                    }
                }
            } else {
                // Full-screen mode: the list shows only when there is no loading and no error, so
                // isLoading true leaves just the loading view visible.
                promotionsRecyclerView.isVisible = !isLoading && error == null
                loadingView.isVisible = isLoading
                networkErrorView.isVisible = error != null
                // Assigned even when error is null, which clears any earlier error from the view.
                networkErrorView.throwable = error
                networkErrorView.onRetryClickListener = retryCallback
            }
        }
    }
}
