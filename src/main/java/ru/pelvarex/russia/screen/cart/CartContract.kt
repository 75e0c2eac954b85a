/*
 * Defines the cart screen's MVP pair. The view only receives whole CartScreenState snapshots to
 * render. The presenter takes each user action on products, counts, checkout mode, clearing and
 * ordering.
 */
package ru.pelvarex.russia.screen.cart

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.model.MenuProduct

interface CartContract {
    interface View : MvpView {
        fun renderState(state: CartScreenState)
    }

    interface Presenter : MvpPresenter<View> {
        fun goToProduct(product: MenuProduct)
        fun processCheckoutModeSelected(checkoutMode: CheckoutModes)
        fun onItemCountChange(item: MenuProduct, count: Int)
        fun onItemRemoved(item: MenuProduct)
        fun processClearCartClick()
        fun processMakeOrderClick()
    }
}
