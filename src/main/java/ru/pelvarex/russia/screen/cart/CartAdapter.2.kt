package ru.pelvarex.russia.screen.cart

import androidx.recyclerview.widget.DiffUtil

private const val ITEM_TYPE_CARTITEM = 0
private const val ITEM_TYPE_SPECIAL_OFFER = 1

/**
 * Rows match by product id; there is only one special-offer row, so any two SpecialList items
 * count as the same row and unlike kinds never match.
 */
private fun generateDiffCallback() = object : DiffUtil.ItemCallback<CartAdapter.CartUiItem>() {
    override fun areItemsTheSame(
        oldItem: CartAdapter.CartUiItem,
        newItem: CartAdapter.CartUiItem
    ) = if (oldItem is CartAdapter.CartUiItem.Product && newItem is CartAdapter.CartUiItem.Product) {
        oldItem.cartItem.product.id == newItem.cartItem.product.id
    } else if (oldItem is CartAdapter.CartUiItem.SpecialList && newItem is CartAdapter.CartUiItem.SpecialList) {
        true
    } else {
        false
    }

    // Relies on CartUiItem equality, so a changed count or price redraws the row.
    override fun areContentsTheSame(
        oldItem: CartAdapter.CartUiItem,
        newItem: CartAdapter.CartUiItem
    ) = oldItem == newItem
}
