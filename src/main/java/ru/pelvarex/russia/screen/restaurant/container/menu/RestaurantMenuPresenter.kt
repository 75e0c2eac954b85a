/*
 * Presenter for a restaurant menu screen. It keeps an immutable State, and every change to that
 * state redraws the attached view; search results and badge filters are derived from it. Init
 * seeds the state from the cached restaurant and user prefs, attach starts collecting cart updates
 * into the state, and detach cancels that collection. Bar categories are gated behind an 18+
 * confirmation kept in UserPrefs. Cart count changes run as one coroutine per product id.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.api.dto.ProductBadgeDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuCategoryType
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.getAllCategories
import ru.pelvarex.russia.data.model.getAllProducts
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import timber.log.Timber

class RestaurantMenuPresenter(
    private val restaurantId: String,
    private val restaurantsRepository: RestaurantsRepository,
    private val userPrefs: UserPrefs,
    private val navigator: ConductorNavigator,
    private val cartRepository: CartRepository
) : BaseMvpPresenter<RestaurantMenuContract.View>(), RestaurantMenuContract.Presenter {
    /**
     * The setter compares data-class values and skips equal states, so a repeated cart emission or
     * a repeated toggle does not redraw. Every view call uses ?., so nothing is drawn while no
     * view is attached.
     */
    private var state = State(restaurant = RestaurantModel.stub(restaurantId))
        set(value) {
            if (field == value) return
            field = value
            renderState()
        }

    private var observeCartJob: Job? = null
    /**
     * Keyed by product id, with at most one entry per product; finished jobs stay in the map until
     * the next change for that product replaces them.
     */
    private var changeCartCountJobs: HashMap<String, Job> = HashMap()


    init {
        // The restaurant must already be in the repository cache, because !! throws otherwise. The
        // setter's renderState runs here before any view is attached.
        state = state.copy(
            restaurant = restaurantsRepository.getCachedRestaurant(restaurantId)!!,
            allBadges = userPrefs.badges,
            hasConfirmedAge18Plus = userPrefs.hasConfirmedAge18Plus()
        )
    }

    override fun attach(view: RestaurantMenuContract.View) {
        super.attach(view)

        // Non-Data cart states become an empty list, so every product's cart count reads as 0
        // until data arrives; collectLatest drops the handling of an older list when a newer one
        // comes.
        observeCartJob = launch {
            try {
                cartRepository.cartStateFlow
                    .asStateFlow()
                    .map { (it as? CartState.Data)?.cartItems ?: emptyList() }
                    .collectLatest { cartItems ->
                        state = state.copy(
                            cartItems = cartItems
                        )
                    }
            } catch (e: Exception) {
                // Cancelling the job on detach ends collection with a CancellationException; once
                // the coroutine is no longer active it returns without logging.
                if (isActive.not()) return@launch
                Timber.e(e, "Error observing cart items")
            }
        }

        // Needed because the setter only renders on change, and a newly attached view must still
        // get the current state.
        renderState()
    }

    override fun detach() {
        super.detach()
        // Only the cart observation is cancelled; pending cart count jobs keep running.
        observeCartJob?.cancel()
    }

    override fun onAgeConfirmed(categoryId: String) {
        userPrefs.setConfirmedAge18Plus(true)
        // Updating the flag makes searchItems recompute, so bar products and categories become
        // visible in search.
        state = state.copy(hasConfirmedAge18Plus = true)
        navigator.goToCategory(restaurantId, categoryId)
    }

    private fun renderState() {
        // Tabs are hidden while searching and when the restaurant has no BAR categories.
        view?.setMenuTabsVisible(state.isInSearchMode.not() && state.barMenu.isNotEmpty())
        view?.setIsSearchMode(state.isInSearchMode)
        view?.setBadges(badges = state.badges)
        if (state.isInSearchMode) {
            view?.setSearchProducts(state.searchQuery, items = state.searchItems)
        } else if (state.isCommonMenuSelected) {
            // The common tab shows COMMON and LUNCH categories; the other branch shows only BAR.
            view?.setMenu(state.restaurant.menu.filter {
                it.menuCategoryType == MenuCategoryType.COMMON || it.menuCategoryType == MenuCategoryType.LUNCH
            })
        } else {
            view?.setMenu(state.restaurant.menu.filter {
                it.menuCategoryType == MenuCategoryType.BAR
            })
        }
    }

    override fun setIsInSearchMode(isNowInSearchMode: Boolean) {
        state = state.copy(isInSearchMode = isNowInSearchMode)
    }

    override fun onBadgeFilterClicked(badgeId: String) {
        state = state.copy(
            selectedBadgeIds = if (state.selectedBadgeIds.contains(badgeId)) {
                // Toggles the id: with [a], clicking b gives [a, b], then clicking a gives [b].
                state.selectedBadgeIds.filter { it != badgeId }
            } else {
                state.selectedBadgeIds + badgeId
            }
        )
    }

    override fun onSearchItemClicked(items: List<SearchItem>, position: Int) {
        view?.hideKeyboard()

        val clickedItem = items[position]

        if (clickedItem is ProductSearchItem) {
            val product = clickedItem.product
            // Bar products in search results do nothing when clicked.
            if (product.isBarProduct) return

            // The product list passed on contains only non-bar products, in display order. For
            // items [P1 bar, C1, P2, P3], clicking P3 gives [P2, P3] and index 1.
            val products = items
                .filter { it is ProductSearchItem && it.product.isBarProduct.not() }
                .map { (it as ProductSearchItem).product }
            val index = products.indexOf(product)
            navigator.goToProductsList(restaurantId, products.map { it.id }, index)
        } else if (clickedItem is CategorySearchItem) {
            val category = clickedItem.category
            // An unconfirmed user gets the dialog, whose confirmation comes back through
            // onAgeConfirmed with the same category id.
            if (category.menuCategoryType == MenuCategoryType.BAR && !userPrefs.hasConfirmedAge18Plus()) {
                view?.request18PlusDialog(category.id)
            } else {
                navigator.goToCategory(restaurantId, category.id)
            }
        }
    }

    override fun onProductCartCountChanged(item: MenuProduct, count: Int) {
        // A still-active earlier write for the same product is cancelled, so rapid changes leave
        // the newest count as the last one launched.
        changeCartCountJobs[item.id]?.let { job ->
            if (job.isActive) {
                job.cancel()
                changeCartCountJobs.remove(item.id)
            }
        }
        changeCartCountJobs[item.id] = launch {
            cartRepository.setProductCount(restaurantId, item, count)
        }
    }

    override fun setCommonMenuSelected(isSelected: Boolean) {
        state = state.copy(isCommonMenuSelected = isSelected)
    }

    override fun onCategoryClicked(categoryId: String) {
        // Categories on the common tab open directly; on the bar tab they need the stored
        // confirmation.
        if (state.isCommonMenuSelected || userPrefs.hasConfirmedAge18Plus()) {
            navigator.goToCategory(restaurantId, categoryId)
        } else {
            view?.request18PlusDialog(categoryId)
        }
    }

    override fun onSearchQueryChanged(query: String) {
        // Re-reads the confirmation from prefs, so a confirmation stored elsewhere takes effect in
        // search results.
        state = state.copy(
            searchQuery = query,
            hasConfirmedAge18Plus = userPrefs.hasConfirmedAge18Plus()
        )
    }

    data class State(
        val restaurant: RestaurantModel,
        val isCommonMenuSelected: Boolean = true,
        val searchQuery: String = "",
        val hasConfirmedAge18Plus: Boolean = false,
        val cartItems: List<CartItem> = emptyList(),
        val selectedBadgeIds: List<String> = emptyList(),
        val allBadges: List<ProductBadgeDto> = emptyList(),
        val isInSearchMode: Boolean = false
    ) {
        /**
         * Derived properties are computed once per State instance, and each copy recomputes them.
         */
        val barMenu: List<MenuCategoryModel> =
            restaurant.menu.filter { it.menuCategoryType == MenuCategoryType.BAR }

        val searchItems: List<SearchItem> = run {
            // Empty unless in search mode with either a non-blank query or at least one selected
            // badge.
            if (isInSearchMode.not() || (searchQuery.isBlank() && selectedBadgeIds.isEmpty())) emptyList()
            else {
                val products = restaurant.menu.getAllProducts()
                    .filter {
                        // With an empty query, a product passes this step only when badges are
                        // selected; the badge filter below then requires every selected badge.
                        if (searchQuery.isEmpty()) {
                            selectedBadgeIds.isNotEmpty()
                        } else {
                            it.title.contains(searchQuery, ignoreCase = true)
                        }
                    }
                    .filter { it.isBarProduct.not() || hasConfirmedAge18Plus } //age 18+ продукты только с подтверждением 18+
                    .filter { selectedBadgeIds.all { selectedId -> it.badgesIds.contains(selectedId) } }
                    .map {
                        // The cart count comes from the first cart item with the same product id,
                        // or 0 when the product is not in the cart.
                        ProductSearchItem(
                            product = it,
                            cartCount = cartItems.firstOrNull { cartItem ->
                                cartItem.product.id == it.id
                            }?.count ?: 0,
                        )
                    }
                // Categories match only by a non-blank query, never by badges alone, and any
                // category containing a bar product is hidden until 18+ is confirmed.
                val categories = restaurant.menu.getAllCategories()
                    .filter { searchQuery.isNotBlank() && it.title.contains(searchQuery, ignoreCase = true) }
                    .filter { category ->
                        category.products.any { it.isBarProduct }.not() || hasConfirmedAge18Plus
                    }
                    .map { CategorySearchItem(category = it) }

                // Products are listed before categories.
                products + categories
            }
        }

        /**
         * Chips are built only for badge ids that some product carries and that exist in
         * allBadges. Unknown ids are dropped, and the order follows each id's first appearance
         * across the products.
         */
        val badges: List<FilterBadgesAdapter.BadgeItem> = run {
            val products = restaurant.menu.getAllProducts()
            products.flatMap { it.badgesIds }
                .distinct()
                .mapNotNull { productBadgeId ->
                    allBadges.find { badge -> badge.id == productBadgeId }?.let { badge ->
                        FilterBadgesAdapter.BadgeItem(
                            badge = badge,
                            isSelected = selectedBadgeIds.contains(productBadgeId)
                        )
                    }
                }
        }

    }
}
