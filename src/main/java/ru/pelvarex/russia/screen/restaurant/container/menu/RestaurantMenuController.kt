/*
 * Hosts the restaurant menu screen as a passive view driven by a presenter. Input from the search
 * field, the radio group, the badge row and both list adapters is forwarded to the presenter. The
 * presenter pushes categories, search results, badges and mode changes back through the View
 * methods. One RecyclerView is shared, showing the category adapter normally and the search
 * adapter in search mode. The adapters are fields that outlive the view, so they are detached in
 * onDestroyView and reattached in onViewBound.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerRestaurantMenuBinding
import ru.pelvarex.russia.screen.restaurant.view.BarMenuCategoriesAdapter

private const val KEY_RESTAURANT_ID = "restaurantId"

/**
 * The menu page of a restaurant: its categories, or in search mode the products and categories
 * that match the query and the selected badges.
 */
class RestaurantMenuController(args: Bundle) :
    BaseMvpController<RestaurantMenuContract.View, RestaurantMenuContract.Presenter>(args),
    RestaurantMenuContract.View {

    /**
     * Packs the id into the arguments bundle, so the Bundle constructor can rebuild the controller
     * from its arguments alone.
     */
    constructor(restaurantId: String) : this(bundleOf(KEY_RESTAURANT_ID to restaurantId))

    private val restaurantId: String by arguments(KEY_RESTAURANT_ID)

    private val restaurantsRepository: RestaurantsRepository by inject()
    private val userPrefs: UserPrefs by inject()
    private val navigator: ConductorNavigator by inject()
    private val cartRepository: CartRepository by inject()

    /**
     * The presenter is created on first access, when the restaurant id and the injected
     * repositories are read.
     */
    override val presenter: RestaurantMenuContract.Presenter by lazy {
        RestaurantMenuPresenter(restaurantId, restaurantsRepository, userPrefs, navigator, cartRepository)
    }

    private val binding by viewBinding(ControllerRestaurantMenuBinding::bind)

    /**
     * These three adapters are created once per controller and reused across every view the
     * controller inflates.
     */
    private val categoriesAdapter = BarMenuCategoriesAdapter()
    private val searchAdapter = SearchAdapter()
    /**
     * A badge press goes straight to the presenter, and the chip only changes appearance when
     * setBadges delivers a new list.
     */
    private val badgesAdapter = FilterBadgesAdapter { presenter.onBadgeFilterClicked(it) }

    /**
     * The view's references to the long-lived adapters are released before the view is destroyed.
     */
    override fun onDestroyView(view: View) {
        with(ControllerRestaurantMenuBinding.bind(view)) {
            menuRecyclerView.adapter = null
            badgeFilterRecyclerView.adapter = null
        }
        super.onDestroyView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_restaurant_menu, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        with(binding) {
            menuRecyclerView.layoutManager = LinearLayoutManager(view.context)
            menuRecyclerView.adapter = categoriesAdapter
            badgeFilterRecyclerView.layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            badgeFilterRecyclerView.adapter = badgesAdapter

            categoriesAdapter.onShowAllClickListener = { presenter.onCategoryClicked(it) }
            // Through indexOf and data class equality, the position is that of the first item
            // equal to the clicked one.
            searchAdapter.itemClickListener = { item ->
                presenter.onSearchItemClicked(searchAdapter.items, searchAdapter.items.indexOf(item))
            }
            searchAdapter.countChangedListener = { product, count ->
                presenter.onProductCartCountChanged(product, count)
            }

            // Only the common menu button counts as selected; any other checked id, including
            // none, passes false.
            barCommonMenuRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                presenter.setCommonMenuSelected(checkedId == R.id.commonMenuRadioButton)
            }

            // Gaining focus enters search mode, but losing focus does not leave it; only the
            // cancel button leaves it.
            searchEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) presenter.setIsInSearchMode(true)
            }
            // Every edit reaches the presenter, including the empty text set by reset().
            searchEditText.doAfterTextChanged { presenter.onSearchQueryChanged(it.toString()) }
            // The order matters: reset() first sends an empty query, then focus and the keyboard
            // are dropped, and only then is search mode left.
            cancelButton.setThrottleOnClickListener {
                searchEditText.reset()
                searchEditText.edSearch.clearFocus()
                hideKeyboard()
                presenter.setIsInSearchMode(false)
            }
        }
    }

    override fun setMenu(items: List<MenuCategoryModel>) {
        categoriesAdapter.items = items
    }

    override fun setSearchProducts(query: String, items: List<SearchItem>) {
        searchAdapter.items = items
        // A blank query with no badge selected gives no results, which is not "nothing found".
        binding.layoutNothingFound.isVisible = items.isEmpty() && query.isNotBlank()
    }

    override fun setIsSearchMode(isSearchMode: Boolean) {
        with(binding) {
            cancelButton.isVisible = isSearchMode
            badgeFilterRecyclerView.isVisible = isSearchMode
            // The "nothing found" panel is hidden on leaving search, so it cannot remain over the
            // category list; in search mode it is left to setSearchProducts.
            if (!isSearchMode) layoutNothingFound.isVisible = false
            val adapter = if (isSearchMode) searchAdapter else categoriesAdapter
            // Setting the same adapter again would drop the list's views.
            if (menuRecyclerView.adapter !== adapter) menuRecyclerView.adapter = adapter
        }
    }

    override fun setMenuTabsVisible(visible: Boolean) {
        binding.barCommonMenuRadioGroup.isVisible = visible
    }

    override fun request18PlusDialog(categoryId: String) {
        // The callback captures the category id, so the presenter learns which category the age
        // confirmation was for.
        navigator.showBottomDialog {
            titleResId = R.string.your_age
            subtitleResId = R.string.confirm_age_text
            primaryButtonResId = R.string.yes
            secondaryButtonResId = R.string.cancel
            callback = { presenter.onAgeConfirmed(categoryId) }
        }
    }

    override fun setBadges(badges: List<FilterBadgesAdapter.BadgeItem>) {
        badgesAdapter.items = badges
    }

    override fun hideKeyboard() {
        // view is null while no view is attached, and then this does nothing.
        view?.hideKeyboard()
    }
}
