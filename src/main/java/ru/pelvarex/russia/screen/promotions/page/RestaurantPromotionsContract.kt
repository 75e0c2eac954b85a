/*
 * Defines the MVP contract for one restaurant's promotions page: the view shows items, an empty
 * layout and loading or error state, and the presenter hears which positions are displayed.
 */
package ru.pelvarex.russia.screen.promotions.page

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.NewsItem

interface RestaurantPromotionsContract {

    interface Presenter : MvpPresenter<View> {
        fun onItemDisplayed(position: Int)
    }

    interface View : MvpView {
        fun setEmptyLayoutVisible(visible: Boolean)
        fun setItems(promotions: List<NewsItem>)
        fun setLoadingState(
            inList: Boolean,
            isLoading: Boolean,
            error: Throwable?,
            retryCallback: () -> Unit
        )
    }
}
