/*
 * Cart totals request state; Loading has only the flag set, with no data or error.
 */
package ru.pelvarex.russia.screen.cart

data class CartPricesLoadingState(
    val isLoading: Boolean,
    val data: TotalsModel?,
    val error: RetryableError?,
) {

    companion object {
        val Loading = CartPricesLoadingState(isLoading = true, data = null, error = null)
    }
}
