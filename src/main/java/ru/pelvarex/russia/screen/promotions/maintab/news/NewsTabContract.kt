/*
 * Defines the news tab's MVP contract: the presenter pushes empty-state, loading-state and
 * item-list updates to the view, and the view reports each displayed item position back.
 */
package ru.pelvarex.russia.screen.promotions.maintab.news

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.NewsItem

interface NewsTabContract {

    interface View : MvpView {
        fun setEmptyLayoutVisible(visible: Boolean)
        fun setLoadingState(inList: Boolean, isLoading: Boolean, error: Throwable?, retryCallback: () -> Unit)
        fun setItems(items: List<NewsItem>)
        fun showToast(message: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun onItemDisplayed(position: Int)
    }
}
