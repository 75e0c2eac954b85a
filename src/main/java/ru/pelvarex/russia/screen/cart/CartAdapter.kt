/*
 * Renders the cart as a list of two row kinds: one row per cart entry and one horizontal strip of
 * special-offer products. CartAdapter picks the view type from the sealed CartUiItem subclass.
 * Product rows get a swipe-to-remove button, a count picker and a price that shows any discount.
 * The offer strip hands its product list to the nested SpecialOffersAdapter. The click and removal
 * listeners are read at bind time, but countChangedListener is captured when the offer-row holder
 * is created, so it must be assigned before the list first shows an offer row.
 */
package ru.pelvarex.russia.screen.cart

import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.glide.RoundedCornersTransformation
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.view.HorizontalSpaceItemDecoration
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.databinding.ItemCartSpecialOfferBinding
import ru.pelvarex.russia.databinding.ItemCartitemBinding
import ru.pelvarex.russia.databinding.ItemSpecialOfferProductBinding

private const val ITEM_TYPE_CARTITEM = 0
private const val ITEM_TYPE_SPECIAL_OFFER = 1

/**
 * Product rows match by product id. Any two SpecialList entries count as the same item, so a
 * changed offer list rebinds that one row instead of removing and re-inserting it. Entries of
 * different kinds never match.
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

    // Uses data-class equality, so the same product with count 2 versus 3 counts as changed and
    // its row is rebound.
    override fun areContentsTheSame(
        oldItem: CartAdapter.CartUiItem,
        newItem: CartAdapter.CartUiItem
    ) = oldItem == newItem
}

class CartAdapter : ListAdapter<CartAdapter.CartUiItem, RecyclerView.ViewHolder>(generateDiffCallback()) {

    /**
     * Fired with the product when its remove button is tapped or its count picker reports a count
     * of 0 or less.
     */
    var itemRemovedListener: ((MenuProduct) -> Unit)? = null
    /**
     * Fired for cart rows only when the count is above 0. It is also handed to the offer strip's
     * adapter when that holder is created.
     */
    var countChangedListener: ((MenuProduct, Int) -> Unit)? = null
    /**
     * Fired on a photo tap in both cart rows and offer cards.
     */
    var productClickListener: ((MenuProduct) -> Unit)? = null

    /**
     * The returned codes 0 and 1 must match the branches in onCreateViewHolder below.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is CartUiItem.Product -> 0
            is CartUiItem.SpecialList -> 1
            else -> throw IllegalArgumentException("Unknown item ${getItem(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CartItemViewHolder.create(parent)
            // The listener value is copied into the holder here, so assigning a new
            // countChangedListener later does not reach offer rows that already exist.
            1 -> SpecialOfferListViewHolder.create(parent, countChangedListener)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CartItemViewHolder) {
            val item = getItem(position) as CartUiItem.Product
            val cartItem = item.cartItem
            // Listeners are reassigned on every bind because holders are recycled. Each closure
            // captures the cartItem of the current position.
            holder.binding.ivPhoto.setOnClickListener {
                productClickListener?.invoke(cartItem.product)
            }
            holder.bind(cartItem)
            // A picker count of 0 acts as removal. For example, stepping from 1 down to 0 calls
            // itemRemovedListener instead of countChangedListener.
            if (cartItem.product.isAvailable) {
                holder.binding.vCountPicker.countChangedListener = { count ->
                    if (count > 0) countChangedListener?.invoke(cartItem.product, count)
                    else itemRemovedListener?.invoke(cartItem.product)
                }
            } else {
                // Clearing the listener stops a recycled picker from still reporting changes for
                // the product it showed before.
                holder.binding.vCountPicker.countChangedListener = null
            }
            holder.binding.btnRemove.setOnClickListener {
                // Closes the swipe panel without animation before the item is reported as removed.
                holder.binding.swipeRevealLayout.close(false)
                itemRemovedListener?.invoke(cartItem.product)
            }
        }
        if (holder is SpecialOfferListViewHolder) {
            val list = getItem(position) as CartUiItem.SpecialList
            val items = list.items
            holder.bind(items, productClickListener, list.additionalOfferTitle)
        }
    }

    class CartItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val binding = ItemCartitemBinding.bind(view)

        fun bind(item: CartItem) {
            // Setting an empty click listener makes the container clickable, so it takes taps
            // without doing anything.
            binding.containerPrimary.setOnClickListener { }

            // A recycled holder may still be swiped open from a previous row, so it is reset to
            // closed.
            binding.swipeRevealLayout.close(false)

            Glide.with(binding.ivPhoto)
                .load(item.product.photoThumb)
                .placeholder(R.drawable.placeholder_food_64dp)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivPhoto)
            // Loading null for available products clears the overlay, so a recycled row does not
            // keep the unavailable marker.
            Glide.with(binding.overlayImageView)
                .load(if (item.product.isAvailable) null else R.drawable.unavailable_foreground_red)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.overlayImageView)
            binding.tvUnavailableAsterix.isVisible = !item.product.isAvailable

            binding.tvTitle.text = item.product.title

            binding.vCountPicker.count = item.count
            // Builds the accent-coloured current price, then a space, then the original price
            // struck through in a secondary colour. The original price appears only when it is
            // strictly higher; equal prices show the current price alone.
            binding.tvPrice.text = buildSpannedString {
                color(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chester_main_accent
                    )
                ) {
                    append(item.product.price.formatAsCurrencyWithRub())
                }
                append(" ")
                // SHOW THE REAL PRICE ONLY IN CASE WE HAVE A DISCOUNT
                if (item.product.originalPrice > item.product.price) {
                    color(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.chester_main_secondary_text2
                        )
                    ) {
                        inSpans(StrikethroughSpan()) {
                            append(item.product.originalPrice.formatAsCurrencyWithRub())
                        }
                    }
                }
            }

            // isInvisible keeps the picker's layout space, so unavailable rows keep the same
            // alignment. The picker is also disabled.
            binding.vCountPicker.isInvisible = !item.product.isAvailable
            binding.vCountPicker.isEnabled = item.product.isAvailable

            binding.btnUnavailable.isVisible = !item.product.isAvailable
        }

        companion object {
            fun create(parent: ViewGroup): CartItemViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cartitem, parent, false)

                return CartItemViewHolder(view)
            }
        }
    }

    /**
     * The two row models. Their data-class equality drives areContentsTheSame.
     */
    sealed class CartUiItem {
        data class SpecialList(
            val items: List<MenuProduct>,
            val additionalOfferTitle: String
        ) : CartUiItem()

        data class Product(
            val cartItem: CartItem
        ) : CartUiItem()
    }

    class SpecialOfferListViewHolder(
        private val binding: ItemCartSpecialOfferBinding,
        private val countChangedListener: ((MenuProduct, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder with the captured count listener. Later binds only swap the
         * click listener and the list.
         */
        private val adapter = SpecialOffersAdapter(countChangedListener)

        init {
            binding.specialOffersRecycleView.adapter = adapter
            // Added in init, so rebinding never stacks extra spacing decorations.
            binding.specialOffersRecycleView.addItemDecoration(HorizontalSpaceItemDecoration(itemView.dip(8)))
        }

        fun bind(
            products: List<MenuProduct>,
            productClickListener: ((MenuProduct) -> Unit)?,
            additionalOfferTitle: String
        ) = with(binding) {
            binding.tvOfferTitle.text = additionalOfferTitle
            // Set before submitList so cards bound from this list get the current listener. Cards
            // the inner ListAdapter treats as unchanged may not be rebound and keep their earlier
            // closure.
            adapter.productClickListener = productClickListener
            adapter.submitList(products)
        }

        companion object {
            fun create(
                parent: ViewGroup,
                countChangedListener: ((MenuProduct, Int) -> Unit)?
            ): SpecialOfferListViewHolder {
                val binding = ItemCartSpecialOfferBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SpecialOfferListViewHolder(binding, countChangedListener)
            }
        }

        /**
         * Inner adapter for the horizontal strip. Each card reports count changes through the same
         * listener as the outer adapter's countChangedListener.
         */
        class SpecialOffersAdapter(
            private val countChangedListener: ((MenuProduct, Int) -> Unit)?
        ) : ListAdapter<MenuProduct, SpecialOffersAdapter.SpecialOfferViewHolder>(diffCallback) {

            var productClickListener: ((MenuProduct) -> Unit)? = null

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): SpecialOfferViewHolder {
                val binding = ItemSpecialOfferProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SpecialOfferViewHolder(binding, countChangedListener)
            }

            override fun onBindViewHolder(
                holder: SpecialOfferViewHolder,
                position: Int
            ) {
                val item = getItem(position)
                holder.bind(item, productClickListener)
            }

            companion object {
                /**
                 * Cards match by product id and are rebound when any MenuProduct field differs.
                 */
                val diffCallback: DiffUtil.ItemCallback<MenuProduct> = object : DiffUtil.ItemCallback<MenuProduct>() {
                    override fun areItemsTheSame(oldItem: MenuProduct, newItem: MenuProduct): Boolean {
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(oldItem: MenuProduct, newItem: MenuProduct): Boolean {
                        return oldItem == newItem
                    }
                }
            }

            class SpecialOfferViewHolder(
                private val binding: ItemSpecialOfferProductBinding,
                private val countChangedListener: ((MenuProduct, Int) -> Unit)?
            ) : RecyclerView.ViewHolder(binding.root) {

                /**
                 * Set once per holder, since these button settings do not depend on the bound
                 * product.
                 */
                init {
                    binding.addToCartButton.disableAnimation = true
                    binding.addToCartButton.disableCounter = true
                }

                fun bind(
                    product: MenuProduct,
                    productClickListener: ((MenuProduct) -> Unit)?
                ) = with(binding) {
                    // The throttled listener captures this product. It is replaced on every bind,
                    // so a recycled card reports the product it now shows.
                    binding.photoImageView.setThrottleOnClickListener {
                        productClickListener?.invoke(product)
                    }
                    productNameTextView.text = product.title

                    Glide.with(photoImageView)
                        .load(product.photoThumb)
                        .placeholder(R.drawable.placeholder_food_64dp)
                        .transform(
                            RoundedCornersTransformation(
                                binding.root.dip(16),
                                RoundedCornersTransformation.CornerType.TOP
                            )
                        )
                        .into(photoImageView)

                    // The button state is reset on each bind: its animation is cleared and its
                    // count set to 0. An offer card therefore always starts at count 0, whatever
                    // was added before.
                    addToCartButton.clearAnimation()
                    addToCartButton.count = 0
                    // FIXME: fix round
                    addToCartButton.price = product.price.toInt()
                    // The closure captures this bind's product, so any count the button reports is
                    // sent with the product currently shown.
                    addToCartButton.countChangedListener = { count ->
                        countChangedListener?.invoke(product, count)
                    }
                    productWeightTextView.text = product.weight
                }
            }
        }
    }
}
