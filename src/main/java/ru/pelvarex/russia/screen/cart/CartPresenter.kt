/*
 * Presenter for the cart screen. It keeps one CartScreenState built from two sources: the
 * repository's cart state flow and a one-time load of special-offer products. Every change goes
 * through setState, which redraws the attached view only when the state really differs. View
 * events such as count changes, removal and checkout mode go to the repository, and the new cart
 * comes back through the flow. Checkout, clearing and product browsing go to the navigator, and
 * some first show a bottom dialog.
 */
package ru.pelvarex.russia.screen.cart

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.analytics.toAnalytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState

import timber.log.Timber

class CartPresenter(
    private val cartRepository: CartRepository,
    private val userPrefs: UserPrefs,
    private val navigator: ConductorNavigator,
    private val analytics: Analytics
) : BaseMvpPresenter<CartContract.View>(), CartContract.Presenter {

    /**
     * Declared above the init block so it already holds the repository's current value when the
     * collectors start.
     */
    private var state = getInitialState()

    init {
        // The first reload runs at once, then again every 300000 ms. The loop only stops when this
        // presenter's coroutine scope is cancelled.
        launch {
            // перезагрузка цен всех товаров в корзине (каждые 5 минут)
            while (true) {
                Timber.v("Обновление цен товаров в корзине (каждые 5 мин)")
                performReloadPrices()
                delay(5 * 60_000)
            }
        }
        launch {
            // collectLatest drops a still-running block when a newer cart state arrives, so only
            // the latest cart is kept.
            cartRepository.cartStateFlow.collectLatest { cartState ->
                setState(state.copy(cartState = cartState))
            }
        }
    }

    private fun setState(value: CartScreenState) {
        // Equal states are skipped, so repeated emissions don't redraw the view. With no view
        // attached, the state is still stored and is shown on the next attach.
        if (state == value) return
        state = value
        view?.renderState(state)
    }

    private fun performReloadPrices() = cartRepository.triggerPricesReload()

    private fun fetchSpecialOfferProductsIfEmpty() {
        // Runs on every attach but fetches only while the list is empty. A failed request is only
        // logged, so the next attach tries again.
        if (state.specialOfferProducts.isNotEmpty()) return
        launch {
            try {
                val products = cartRepository.getRecommendedProducts()
                setState(state.copy(specialOfferProducts = products))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun attach(view: CartContract.View) {
        super.attach(view)
        // Renders right away because states set while detached were never shown.
        view.renderState(state)
        fetchSpecialOfferProductsIfEmpty()
    }

    override fun processClearCartClick() {
        navigator.showBottomDialog(bottomDialog {
            titleResId = R.string.clear_cart_dialog_title
            subtitleResId = R.string.clear_cart_dialog_subtitle
            primaryButtonResId = R.string.clear
            secondaryButtonResId = R.string.cancel
            callback = ::processClearCartConfirmed
        })
    }

    private fun processClearCartConfirmed() = launch {
        cartRepository.clear()
        navigator.goToMenuFromCart()
    }

    override fun processMakeOrderClick() {
        val cartState = state.cartState
        // Checkout needs loaded cart data; any other state is reported through throwOrCrashlytics
        // and ignored.
        if (cartState !is CartState.Data) {
            IllegalArgumentException("Попытка перейти в чекаут с стейтом $cartState").throwOrCrashlytics()
            return
        }
        if (userPrefs.user == null) {
            navigator.showAuthDialog(R.string.processing_order)
        } else {
            val cartItems = cartState.cartItems
            // Three cases: no available items shows a dialog only; a mix of items shows a warning
            // whose OK continues to checkout; all available goes straight on.
            if (cartItems.none { it.product.isAvailable }) {
                navigator.showBottomDialog(bottomDialog {
                    titleResId = R.string.product_is_now_available
                    subtitleResId = R.string.there_are_no_available_products
                    primaryButtonResId = R.string.button_ok
                })
            } else if (cartItems.any { it.product.isAvailable.not() }) {
                navigator.showBottomDialog(bottomDialog {
                    titleResId = R.string.product_is_now_available
                    subtitleResId = R.string.there_are_unavailable_products_in_basket
                    primaryButtonResId = R.string.button_ok
                    callback = ::goToOrder
                })
            } else {
                goToOrder()
            }
        }
    }

    private fun goToOrder() {
        // Checked again because the dialog callback can run after the cart state has changed.
        val cartState = state.cartState
        if (cartState !is CartState.Data) {
            IllegalArgumentException("Попытка перейти в чекаут с стейтом $cartState").throwOrCrashlytics()
            return
        }
        // Missing totals give 0. The price is cut to an integer, so 1499.9 is logged as 1499.
        val orderPrice = cartState.totals.data?.totalResultPrice?.toInt() ?: 0
        val orderType = cartState.checkoutMode.name.lowercase(Locale.getDefault())
        // For items with counts 3 and 1, product_count_by_type is 2 and product_count_total is 4.
        val productCountTotal = cartState.cartItems.sumOf(CartItem::count)
        val hasSpecials = cartState.cartItems.any { it.product.isSpecialPrice }
        analytics.logEvent(
            "checkout_opened",
            *cartState.restaurant.toAnalytics(),
            "order_type" to orderType,
            "total_price" to orderPrice,
            "product_count_by_type" to cartState.cartItems.size,
            "product_count_total" to productCountTotal,
            "has_special_products" to hasSpecials
        )
        navigator.goToCheckout(cartState.checkoutMode)
    }

    override fun onItemCountChange(item: MenuProduct, count: Int) {
        val cartState = state.cartState
        if (cartState !is CartState.Data) return
        // Without a restaurant the count change is dropped entirely.
        val restaurant = cartState.restaurant ?: return
        // The extra event fires only when the changed product is one of the special offers shown
        // under the cart.
        if (state.specialOfferProducts.any { it.id == item.id }) {
            analytics.logEvent("add_special_offer_to_cart", *item.toAnalytics(), *restaurant.toAnalytics())
        }

        launch { cartRepository.setProductCount(restaurant.id, item, count) }
    }

    override fun processCheckoutModeSelected(checkoutMode: CheckoutModes) {
        // The selected mode reaches the screen through cartStateFlow, not by setting state here.
        cartRepository.selectCheckoutMode(checkoutMode)
    }

    override fun onItemRemoved(item: MenuProduct) {
        launch {
            // The state is read when the coroutine runs, not when the removal was tapped. A count
            // of 0 is what removes the item.
            val cartState = state.cartState
            if (cartState !is CartState.Data) return@launch
            cartRepository.setProductCount(cartState.restaurant.id, item, 0)
        }
    }

    override fun goToProduct(product: MenuProduct) {
        val cartState = state.cartState
        if (cartState !is CartState.Data) return
        val products = cartState.cartItems.map(CartItem::product)
        // For a cart [A, B, C], tapping B opens all three ids at index 1. A product not in the
        // cart, such as a special offer, opens alone at index 0.
        val index = products.indexOfFirst { it.id == product.id }
        if (index == -1) {
            return navigator.goToProductsList(cartState.restaurant.id, listOf(product.id), 0)
        } else {
            navigator.goToProductsList(cartState.restaurant.id, products.map(MenuProduct::id), index)
        }
    }

    /**
     * Reads the repository's flow value synchronously, so the first render already shows the
     * current cart.
     */
    private fun getInitialState() = CartScreenState(
        cartState = cartRepository.cartStateFlow.asStateFlow().value,
        specialOfferProducts = emptyList()
    )
}
