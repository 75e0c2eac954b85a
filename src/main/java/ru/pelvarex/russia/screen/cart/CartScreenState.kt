/*
 * Pairs the cart state with special offers and derives the offers to show by dropping any whose
 * product id matches a cart item.
 */
package ru.pelvarex.russia.screen.cart

import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.repository.CartState

data class CartScreenState(
    val cartState: CartState,
    val specialOfferProducts: List<MenuProduct>,
) {

    // special offers that are not already in the cart
    val filteredSpecialProducts: List<MenuProduct> = if (cartState is CartState.Data) {
        specialOfferProducts.filter { product ->
            cartState.cartItems.none { it.product.id == product.id }
        }
    } else {
        // Non-Data cart states show no offers.
        emptyList()
    }
}
