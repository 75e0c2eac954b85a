package ru.pelvarex.russia.screen.menucategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.databinding.ItemMenuListProductBinding
import ru.pelvarex.russia.screen.cart.CartCountPickerWidget

/**
 * Constants used as keys for payload data in the adapter's diff callbacks and ViewHolder binding logic.
 * These identify partial changes to menu products, enabling efficient targeted UI updates.
 */
private const val PAYLOAD_IMAGE = "image"
private const val PAYLOAD_NAME = "name"
private const val PAYLOAD_COUNT = "cartCount"

/**
 * Payload key for indicating whether a menu product supports bonus points (e.g., “For points” flag).
 */
private const val PAYLOAD_IS_FOR_POINTS = "PAYLOAD_IS_FOR_POINTS"

/**
 * [RecyclerView.Adapter] implementation for displaying a list of [MenuProduct] items within a product category.
 *
 * This adapter handles product list rendering with:
 * - Full and partial updates using [DiffUtil] and payloads.
 * - Separate logic for default menu items and “bar” products.
 * - Interaction callbacks for item click and quantity change.
 * - Efficient updates to item count and state without full reinitialization.
 */
class ProductsMenuCategoryAdapter : RecyclerView.Adapter<ProductsMenuCategoryAdapter.MenuCategoryViewHolder>() {

    /**
     * Function callback invoked when a product item is clicked.
     * @param products Current list of visible products.
     * @param position Index of the clicked product.
     */
    var itemClickListener: ((products: List<MenuProduct>, position: Int) -> Unit)? = null

    /**
     * Function callback invoked when the count picker is adjusted.
     * @param vCountPicker The [CartCountPickerWidget] instance for the affected product.
     * @param productCard The updated [MenuProduct].
     * @param count The new quantity value after adjustment.
     */
    var countChangedListener: ((vCountPicker: CartCountPickerWidget, productCard: MenuProduct, count: Int) -> Unit)? = null

    /**
     * Current list of products displayed by the adapter.
     * Automatically updates the UI via [DiffUtil] when set.
     */
    var items: List<MenuProduct> = emptyList()
        set(value) {
            // The diff is computed against the old list before the field is replaced. It is
            // dispatched only afterwards, so rebinding during dispatch reads the new list.
            val diff = calculateDiff(field, value)
            field = value
            diff.dispatchUpdatesTo(this)
        }

    /**
     * Map of product IDs to quantities for items currently added to the cart.
     * Used for rendering accurate counts in the [CartCountPickerWidget].
     */
    private var cartItemsCount: Map<String, Int> = emptyMap()
        set(value) {
            // An equal map skips the diff entirely.
            if (field == value) return
            // The product list is the same on both sides, so positions never move. Only the
            // contents of rows whose count changed are marked.
            val diff = calculateDiffForCartCount(field, value, items)
            field = value
            diff.dispatchUpdatesTo(this)
        }

    /**
     * List of product IDs currently being updated (e.g., quantity adjustments in progress).
     * These items are treated as unchanged by the cart count diff.
     */
    var currentlyUpdatingItems: List<String> = emptyList()

    /**
     * Calculates item-level differences between old and new product lists.
     * Detects added, removed, or changed items and produces payloads for efficient rebinding.
     */
    private fun calculateDiff(oldItems: List<MenuProduct>, newItems: List<MenuProduct>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }

            // Only image, title and points-flag changes get payload keys. Any other difference
            // (price, availability, etc.) returns null, which makes RecyclerView do a full rebind.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldProduct = oldItems[oldItemPosition]
                val newProduct = newItems[newItemPosition]

                val payload = Bundle()

                if (oldProduct.photoThumb != newProduct.photoThumb) {
                    payload.putString(PAYLOAD_IMAGE, newProduct.photoThumb)
                }

                if (oldProduct.title != newProduct.title) {
                    payload.putString(PAYLOAD_NAME, newProduct.title)
                }

                if (oldProduct.isAvailableForBonus != newProduct.isAvailableForBonus) {
                    payload.putBoolean(PAYLOAD_IS_FOR_POINTS, newProduct.isAvailableForBonus)
                }

                // An empty Bundle is turned into null so that RecyclerView falls back to a full
                // bind instead of a payload bind that would do nothing.
                return if (payload.size() == 0) null else payload
            }
        })
    }

    /**
     * Calculates item-level differences between old and new cart quantity maps.
     * Preserves certain items during concurrent updates using [currentlyUpdatingItems].
     */
    private fun calculateDiffForCartCount(
        oldCartCount: Map<String, Int>,
        newCartCount: Map<String, Int>,
        items: List<MenuProduct>
    ): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = items.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].id == items[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows whose id is in currentlyUpdatingItems are reported unchanged, so an
                // in-progress picker edit is not overwritten by the incoming count.
                if (currentlyUpdatingItems.contains(items[newItemPosition].id)) return true
                // A product missing from the map counts as 0. Removing it from the cart therefore
                // shows up as a change from n to 0.
                val oldCount = oldCartCount[items[oldItemPosition].id] ?: 0
                val newCount = newCartCount[items[newItemPosition].id] ?: 0
                return oldCount == newCount
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldCount = oldCartCount[items[oldItemPosition].id] ?: 0
                val newCount = newCartCount[items[newItemPosition].id] ?: 0

                val payload = Bundle()

                if (oldCount != newCount) {
                    payload.putInt(PAYLOAD_COUNT, newCount)
                }

                return if (payload.size() == 0) null else payload
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_list_product, parent, false)
        return MenuCategoryViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuCategoryViewHolder, position: Int) {
        val product = items[position]
        val count = cartItemsCount[product.id] ?: 0
        holder.bind(product, count)
        bindListeners(holder, position)
    }

    override fun onBindViewHolder(holder: MenuCategoryViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, this falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val cardProduct = items[position]
        // Every payload Bundle is read in order, so later changes override earlier ones.
        for (item in payloads) {
            val payload = item as Bundle

            payload.keySet().forEach { key: String? ->
                when (key) {
                    PAYLOAD_NAME -> holder.bindTitle(payload.getString(PAYLOAD_NAME))
                    PAYLOAD_IMAGE -> holder.bindPhoto(payload.getString(PAYLOAD_IMAGE), cardProduct.isBarProduct)
                    PAYLOAD_COUNT -> holder.bindCount(payload.getInt(PAYLOAD_COUNT))
                    // The badge is recomputed from the whole product, because its visibility also
                    // depends on availability and photo visibility, not just the changed flag.
                    PAYLOAD_IS_FOR_POINTS -> holder.bindIsForPointsBadge(cardProduct)
                }
            }
        }

        // Listeners are reattached on partial binds too. They capture position and product, so
        // they must match the current row after an update.
        bindListeners(holder, position)
    }

    /**
     * Attaches click and navigation listeners to product items.
     * Differentiates between regular and “bar” products, showing either navigation arrows or count pickers.
     */
    private fun bindListeners(holder: MenuCategoryViewHolder, position: Int) {
        val product = items[position]

        // Views are recycled, so every branch sets visibility, clickability and the picker
        // listener explicitly. This keeps state from a previous row from leaking.
        if (!product.isBarProduct) {
            holder.vClickCatch.setOnClickListener {
                // The whole current list is passed together with the index, rather than just the
                // product.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(items, currentPosition)
                }
            }

            // Available regular products get a count picker. Unavailable ones show the arrow and
            // have no count listener.
            if (product.isAvailable) {
                holder.ivNavigationArrow.visibility = View.GONE
                holder.vCountPicker.countChangedListener = {
                    countChangedListener?.invoke(holder.vCountPicker, product, it)
                }
                holder.vCountPicker.visibility = View.VISIBLE
            } else {
                holder.ivNavigationArrow.visibility = View.VISIBLE
                holder.vCountPicker.visibility = View.GONE
                // This clears any listener a recycled holder kept from an available product, so
                // hidden pickers never report changes.
                holder.vCountPicker.countChangedListener = null
            }

            holder.vClickCatch.isClickable = true
        } else {
            holder.ivNavigationArrow.visibility = View.GONE
            holder.vClickCatch.isClickable = false
            holder.vCountPicker.visibility = View.GONE
            holder.vCountPicker.countChangedListener = null
        }
    }

    /**
     * Updates cached cart quantities, skipping rebinding of products currently being updated.
     */
    fun updateCartCounts(productIdToCountMap: Map<String, Int>, currentlyUpdatingItems: List<String>) {
        // This must be set before cartItemsCount, because assigning that triggers the diff that
        // reads currentlyUpdatingItems.
        this.currentlyUpdatingItems = currentlyUpdatingItems
        cartItemsCount = productIdToCountMap
    }

    /**
     * ViewHolder class representing a [MenuProduct] item in the adapter.
     *
     * Uses ViewBinding (`ItemMenuListProductBinding`) to manage views directly.
     * Handles:
     * - Photo, name, weight, tags (“New”).
     * - Region and country labels.
     * - Count picker (quantity selection).
     * - Bar price label for specialized items.
     *
     * Supports partial rebinding via payload methods (`bindTitle`, `bindPhoto`, `bindCount`, etc.).
     */
    class MenuCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMenuListProductBinding.bind(itemView)

        private val tvWeight: TextView = binding.tvWeight
        private val newBadgeTextView: AppCompatTextView = binding.newBadgeTextView
        private val tvCountry: TextView = binding.tvCountry
        private val vDotDividerCountry: View = binding.vDotDividerCountry
        private val tvRegion: TextView = binding.tvRegion
        private val vDotDividerRegion: View = binding.vDotDividerRegion
        val vCountPicker: CartCountPickerWidget = binding.vCountPicker
        private val tvProductName: TextView = binding.tvProductName
        private val forPointsTextView: TextView = binding.forPointsTextView
        private val photoImageView: ImageView = binding.photoImageView

        /** View that receives clicks on the item. */
        val vClickCatch: View = binding.vClickCatch

        /** Navigation arrow shown for non-available products. */
        val ivNavigationArrow: AppCompatImageView = binding.ivNavigationArrow

        /**
         * Binds the entire product to the ViewHolder UI elements.
         *
         * @param product The [MenuProduct] to display.
         * @param count Current number of items in the cart for this product.
         */
        fun bind(product: MenuProduct, count: Int) {
            // bindPhoto must run before bindIsForPointsBadge, because the badge reads
            // photoImageView visibility, which bindPhoto sets.
            bindPhoto(product.photoThumb, product.isBarProduct)
            bindTitle(product.title)
            bindIsForPointsBadge(product)

            tvWeight.text = product.weight
            newBadgeTextView.isVisible = product.isNewProduct

            // Null or blank country hides both the label and its dot divider.
            tvCountry.isVisible = !product.country.isNullOrBlank()
            vDotDividerCountry.isVisible = !product.country.isNullOrBlank()
            tvCountry.text = product.country

            tvRegion.isVisible = !product.region.isNullOrBlank()
            vDotDividerRegion.isVisible = !product.region.isNullOrBlank()
            tvRegion.text = product.region

            vCountPicker.count = count
            // toInt() truncates any fractional part of the price for the picker. The bar label
            // below formats the unconverted price.
            vCountPicker.price = product.price.toInt()

            // The bar price label is visible only for bar products. It is filled for every
            // product.
            binding.barPriceTextView.isVisible = product.isBarProduct
            binding.barPriceTextView.text = product.price.formatAsCurrencyWithRub()
        }

        /** Updates the product title text. */
        fun bindTitle(title: String?) {
            tvProductName.text = title
        }

        /**
         * Shows or hides the “For points” badge depending on
         * product availability and point eligibility.
         */
        fun bindIsForPointsBadge(product: MenuProduct) {
            // The badge needs a visible photo, so bar products (whose photo is hidden) never show
            // it. The product must also be available and bonus-eligible.
            forPointsTextView.isVisible =
                photoImageView.isVisible && product.isAvailableForBonus && product.isAvailable
        }

        /**
         * Loads or hides the product thumbnail image using Glide.
         * The image is hidden for “bar” products.
         */
        fun bindPhoto(imageUrl: String?, isBarProduct: Boolean) {
            // Bar products skip the Glide load entirely and only hide the image.
            if (isBarProduct) {
                photoImageView.isVisible = false
                return
            }

            // Visibility is restored explicitly, because a recycled holder may have hidden it for
            // a bar product.
            photoImageView.isVisible = true

            // The placeholder is shown while loading, and the result is cropped to a circle.
            Glide.with(photoImageView)
                .load(imageUrl)
                .placeholder(
                    ContextCompat.getDrawable(itemView.context, R.drawable.placeholder_food_64dp)!!
                )
                .apply(RequestOptions.circleCropTransform())
                .into(photoImageView)
        }

        /** Updates the quantity indicator in the count picker. */
        fun bindCount(count: Int) {
            vCountPicker.count = count
        }
    }
}
