/*
 * Defines the MVP contract for the tickets tab. The presenter's only extra input is onRefresh, and
 * the view is given the items, an empty-state flag, the loading and error state with a retry
 * callback, and toast messages.
 */
package ru.pelvarex.russia.screen.history.tickets

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem

interface TicketsTabContract {

    interface View : MvpView {

        fun setItems(items: List<TicketItem>)

        fun setEmptyLayoutVisible(visible: kotlin.Boolean)

        /**
         * hasItems lets the view show loading or an error differently when a list is already on
         * screen, and retryCallback is what it calls to try again.
         */
        fun setLoadingState(
            hasItems: kotlin.Boolean,
            isLoading: kotlin.Boolean,
            error: Throwable?,
            retryCallback: () -> Unit,
        )

        fun showToast(message: String)
    }

    interface Presenter : MvpPresenter<View> {

        fun onRefresh()

    }

}
