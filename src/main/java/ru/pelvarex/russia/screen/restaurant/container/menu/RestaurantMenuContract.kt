/*
 * Defines the two-way contract for the restaurant menu screen. The View receives categories,
 * search results, badge states and mode switches to display. The Presenter receives user actions:
 * category, badge and search item clicks, query edits, cart count changes, menu tab choice and age
 * confirmation.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuProduct

interface RestaurantMenuContract {
    interface View : MvpView {
        fun setMenu(items: List<MenuCategoryModel>)
        fun setSearchProducts(query: String, items: List<SearchItem>)
        fun setIsSearchMode(isSearchMode: Boolean)
        fun setMenuTabsVisible(visible: Boolean)
        fun request18PlusDialog(categoryId: String)
        fun setBadges(badges: List<FilterBadgesAdapter.BadgeItem>)
        fun hideKeyboard()
    }

    interface Presenter : MvpPresenter<View> {
        fun setIsInSearchMode(b: Boolean)
        fun onCategoryClicked(categoryId: String)
        fun onSearchQueryChanged(query: String)
        fun onProductCartCountChanged(item: MenuProduct, count: Int)
        /**
         * This takes the whole current list and a position rather than the item. The controller
         * computes the position with indexOf, which gives -1 for an item not in the list.
         */
        fun onSearchItemClicked(items: List<SearchItem>, position: Int)
        fun onAgeConfirmed(categoryId: String)
        fun setCommonMenuSelected(isSelected: Boolean)
        fun onBadgeFilterClicked(badgeId: String)
    }
}
