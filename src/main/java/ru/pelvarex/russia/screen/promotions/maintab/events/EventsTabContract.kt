/*
 * Sets the contract for the events tab. The view renders the presenter's State and shows toasts.
 * The presenter reacts to city selection, refreshes, paging requests and displayed positions.
 */
package ru.pelvarex.russia.screen.promotions.maintab.events

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface EventsTabContract {

    interface View : MvpView {
        fun renderState(state: EventsTabPresenter.State)
        fun showToast(message: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun onCitySelected(cityId: Int?)
        fun onRefresh()
        fun fetchNextEventsPage(triggerRefresh: Boolean = false)
        fun onItemDisplayed(position: Int)
    }
}
