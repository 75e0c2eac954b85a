/*
 * Models the cart as either empty or a snapshot of items, restaurant, checkout mode and price
 * loading states, from which a price-adjusted item list is derived.
 */
package ru.pelvarex.russia.data.repository

import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState
import ru.pelvarex.russia.screen.cart.CheckoutModes

sealed class CartState {
    object EMPTY : CartState()

    data class Data constructor(
        val cartItems: List<CartItem>,
        val restaurant: RestaurantModel,
        val checkoutMode: CheckoutModes,
        val totals: CartPricesLoadingState,
        val pendingTotals: CartPricesLoadingState?,
    ) : CartState() {
        // Cart items with prices taken from the previous price check, when available
        val cartItemsWithDiscounts = pendingTotals?.data?.let {
            cartItems.map { cartItem ->
                val product = it.products.find { product -> cartItem.product.id == product.id }
                // Items match by product id and copy changes only the price, so an item priced 500
                // but checked at 450 shows 450, while unmatched items keep theirs.
                product?.let { cartItem.copy(product = cartItem.product.copy(price = product.price)) } ?: cartItem
            }
        } ?: cartItems
    }
}
