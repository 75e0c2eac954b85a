/*
 * Shows the news tab as a list of news items, with a loading or error footer appended through a
 * ConcatAdapter. The adapters live in fields and outlive any one view, so they are attached in
 * onViewBound and detached in onDestroyView. The presenter drives the screen through setItems,
 * setLoadingState and setEmptyLayoutVisible. Each displayed position is reported back through
 * onItemDisplayed.
 */
package ru.pelvarex.russia.screen.promotions.maintab.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.view.VerticalSpaceItemDecoration
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.databinding.ControllerNewsTabBinding
import ru.pelvarex.russia.screen.promotions.PromotionsAdapter
import ru.pelvarex.russia.screen.promotions.maintab.FilterCityContainer
import ru.pelvarex.russia.screen.promotions.maintab.LoadingStateAdapter
import ru.pelvarex.russia.screen.promotions.maintab.LoadingStateAdapter.LoadingState
import ru.pelvarex.russia.widget.skeleton.SkeletonRecyclerView

class NewsTabController : BaseMvpController<NewsTabContract.View, NewsTabContract.Presenter>(Bundle.EMPTY),
    NewsTabContract.View {

    /**
     * Created only in onViewBound, so setLoadingState must not run before the view is bound, or
     * this lateinit read throws.
     */
    private lateinit var skeletonRecyclerView: SkeletonRecyclerView

    private val promotionsRepository by lazy { scope.get<PromotionsRepository>() }
    private val navigator by lazy { scope.get<ConductorNavigator>() }
    private val filterCityContainer by lazy { scope.get<FilterCityContainer>() }

    private val binding by viewBinding { ControllerNewsTabBinding.bind(it) }

    /**
     * Created on first access, which also resolves the repository and city filter from scope.
     */
    override val presenter: NewsTabContract.Presenter by lazy {
        NewsTabPresenter(promotionsRepository, filterCityContainer)
    }
    private val promotionsAdapter = PromotionsAdapter()
    private val loadingStateAdapter = LoadingStateAdapter()
    /**
     * Items come first, then the loading-state adapter, so its footer renders after the last news
     * item.
     */
    private val promotionsConcatAdapter = ConcatAdapter(promotionsAdapter, loadingStateAdapter)

    override fun onDestroyView(view: View) {
        // Detaching the adapter lets the destroyed RecyclerView be released while the field-held
        // adapters stay with the controller.
        ControllerNewsTabBinding.bind(view).promotionsRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_news_tab, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        promotionsAdapter.itemClickListener = { navigator.goToPromotion(it) }
        // Each bound view holder reports its value to the presenter as the displayed position.
        promotionsAdapter.onViewHolderBound = { presenter.onItemDisplayed(it) }
        binding.promotionsRecyclerView.adapter = promotionsConcatAdapter
        binding.promotionsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.promotionsRecyclerView.addItemDecoration(
            VerticalSpaceItemDecoration(view.dip(16), 0)
        )
        skeletonRecyclerView = SkeletonRecyclerView(
            binding.promotionsRecyclerView,
            R.layout.item_promotion_skeleton
        )
    }

    override fun setEmptyLayoutVisible(visible: Boolean) {
        binding.emptyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setLoadingState(
        inList: Boolean,
        isLoading: Boolean,
        error: Throwable?,
        retryCallback: () -> Unit
    ) {
        // inList true means the items are already shown, so state appears as a list footer instead
        // of the full-screen skeleton and error view.
        if (inList) {
            binding.promotionsRecyclerView.visibility = View.VISIBLE
            skeletonRecyclerView.hide()
            binding.networkErrorView.visibility = View.GONE

            // The footer update is posted, so it runs after the current RecyclerView pass. The
            // controller's view may be destroyed by then, hence the null check.
            binding.promotionsRecyclerView.post {
                if (view == null) {
                    return@post
                }

                // Loading takes priority: with isLoading true and a non-null error, the footer
                // still shows Loading. With neither, the state is null.
                val loadingStateValue = when {
                    isLoading -> LoadingState.Loading
                    error != null -> LoadingState.Error(error.messageForUser, retryCallback)
                    else -> null
                }

                loadingStateAdapter.loadingState = loadingStateValue
            }

        } else {
            // Only an error hides the list; while loading without an error, the list stays visible
            // beneath the skeleton.
            binding.promotionsRecyclerView.visibility = if (error == null) View.VISIBLE else View.GONE

            if (isLoading) {
                skeletonRecyclerView.show()
            } else {
                skeletonRecyclerView.hide()
            }

            binding.networkErrorView.visibility = if (error != null) View.VISIBLE else View.GONE
            // The throwable and retry callback are always assigned, so a null error also clears
            // the previous one.
            binding.networkErrorView.throwable = error
            binding.networkErrorView.onRetryClickListener = retryCallback
        }
    }

    override fun setItems(items: List<NewsItem>) {
        // The list is handed to the adapter's submitList, which replaces what the adapter shows.
        promotionsAdapter.submitList(items)
    }
}
