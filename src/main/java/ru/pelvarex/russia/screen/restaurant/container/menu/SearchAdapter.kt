/*
 * Shows a search result list that mixes category headers and menu products in a RecyclerView.
 * Assigning `items` diffs the old list against the new one with DiffUtil and dispatches the
 * changes. When a product's cart count differs, the diff returns a Bundle payload, so the partial
 * bind updates only the count picker and rebinds listeners instead of redrawing the whole row. The
 * view type is picked from the item's class, and each holder inflates its own layout. Clicks and
 * count changes leave the adapter only through the two nullable listener properties.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.databinding.ItemMenuCategoryBarBinding
import ru.pelvarex.russia.databinding.ItemMenuListProductBinding

/**
 * Bundle key under which getChangePayload stores the new cart count and the payload bind reads it
 * back.
 */
private const val PAYLOAD_COUNT = "cartCount"

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder, so
         * they must stay distinct.
         */
        const val ITEM_TYPE_CATEGORY = 0
        const val ITEM_TYPE_PRODUCT = 1
    }

    /**
     * Called with the product and the picker's new count. It is wired only for available non-bar
     * products in bindListeners, and while null, count changes are dropped.
     */
    var countChangedListener: ((MenuProduct, Int) -> Unit)? = null
    /**
     * Receives the clicked category item or non-bar product item.
     */
    var itemClickListener: ((SearchItem) -> Unit)? = null

    /**
     * The diff is computed against the old field before the swap, and updates are dispatched after
     * it, so binds triggered by the dispatch read the new list. Assign a new list rather than
     * mutating and reassigning the same instance, or the diff compares the list with itself and
     * finds nothing.
     */
    var items: List<SearchItem> = listOf()
        set(value) {
            val result = calculateDiff(field, value)
            field = value
            result.dispatchUpdatesTo(this)
        }

    private fun calculateDiff(oldItems: List<SearchItem>, newItems: List<SearchItem>) =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Items match only when both are the same subtype with the same category id or product
            // id, so a category and a product with equal ids never match.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                when (val oldItem = oldItems[oldItemPosition]) {
                    is CategorySearchItem -> {
                        val newItem = newItems[newItemPosition]
                        newItem is CategorySearchItem && oldItem.category.id == newItem.category.id
                    }
                    is ProductSearchItem -> {
                        val newItem = newItems[newItemPosition]
                        newItem is ProductSearchItem && oldItem.product.id == newItem.product.id
                    }
                }

            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            // Categories compare only their category objects, while products compare the whole
            // item. A change in cart count alone therefore marks a product row as changed, and a
            // new item of the other type casts to null and compares unequal.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                when (val oldItem = oldItems[oldItemPosition]) {
                    is CategorySearchItem -> {
                        val newItem = newItems[newItemPosition] as? CategorySearchItem
                        oldItem.category == newItem?.category
                    }
                    is ProductSearchItem -> {
                        val newItem = newItems[newItemPosition] as? ProductSearchItem
                        oldItem == newItem
                    }
                }

            // DiffUtil calls this for pairs that are the same item but differ in contents. When
            // the cart count changed, for example from 1 to 3, it returns a Bundle holding
            // cartCount=3. When the count is unchanged, it returns null and the row gets a full
            // rebind.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                val bundle = Bundle()

                // добавление кол-ва товара в корзине в Bundle
                if (oldItem is ProductSearchItem && newItem is ProductSearchItem && oldItem.cartCount != newItem.cartCount) {
                    bundle.putInt(PAYLOAD_COUNT, newItem.cartCount)
                }

                if (bundle.size() == 0) return null
                else return bundle
            }
        })

    /**
     * Exhaustive over the sealed SearchItem subtypes, so no else branch is needed.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CategorySearchItem -> ITEM_TYPE_CATEGORY
        is ProductSearchItem -> ITEM_TYPE_PRODUCT
    }

    /**
     * Any view type other than the two constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int) =
        when (itemType) {
            ITEM_TYPE_CATEGORY -> CategoryViewHolder.create(parent)
            ITEM_TYPE_PRODUCT -> ProductViewHolder.create(parent)
            else -> throw IllegalArgumentException()
        }


    override fun getItemCount() = items.size

    /**
     * Full bind, used for new rows and whenever the payload overload falls back. It dispatches to
     * the typed overloads below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> bindViewHolder(holder, position)
            is CategoryViewHolder -> bindViewHolder(holder, position)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Частичное обновление товара по payload из DiffUtil
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Category rows and empty payload lists take the full bind, and only product rows read the
        // Bundle.
        val viewHolderItem = items[position] as? ProductSearchItem

        if (payloads.isNotEmpty() && viewHolderItem != null) {
            // Every payload is the Bundle built in getChangePayload with the cart count, so the
            // last one holds the newest count.
            val updatedFields = payloads.last() as Bundle
            // Unknown keys are ignored, and only PAYLOAD_COUNT updates the picker.
            for (key in updatedFields.keySet()) {
                when (key) {
                    PAYLOAD_COUNT -> (holder as ProductViewHolder)
                        .bindCartCount(updatedFields.getInt(PAYLOAD_COUNT))
                }
            }

            // Listeners are rebound because their lambdas capture the item and product from this
            // position, which the new list has replaced.
            bindListeners(holder as ProductViewHolder, position)

        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Sets click and count handling by product kind. Non-bar products get the click handler;
     * available ones also show the count picker, while unavailable ones show the navigation arrow
     * instead. Bar products get no picker, no arrow and a non-clickable catch view. Each branch
     * sets the arrow, the picker's visibility and the picker listener, so a recycled holder does
     * not keep those from its previous row.
     */
    private fun bindListeners(holder: ProductViewHolder, position: Int) {
        val item = items[position] as ProductSearchItem
        val product = item.product

        if (!product.isBarProduct) {
            holder.vClickCatch.setOnClickListener { itemClickListener?.invoke(item) }
            val isClickable: Boolean

            if (product.isAvailable) {
                holder.ivNavigationArrow.isVisible = false

                // Forwards the picker's new count with the captured product, not a product looked
                // up by position.
                holder.vCountPicker.countChangedListener = {
                    countChangedListener?.invoke(product, it)
                }
                holder.vCountPicker.isVisible = true
                isClickable = true

            } else {
                holder.ivNavigationArrow.isVisible = true
                holder.vCountPicker.isVisible = false
                holder.vCountPicker.countChangedListener = null
                isClickable = true
            }

            holder.vClickCatch.isClickable = isClickable

        } else {
            // кейс если позиция является предметом бара
            holder.ivNavigationArrow.isVisible = false
            holder.vClickCatch.isClickable = false
            holder.vCountPicker.isVisible = false
            holder.vCountPicker.countChangedListener = null
        }
    }

    /**
     * The category click handler is set on the whole row view.
     */
    private fun bindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position] as CategorySearchItem
        holder.bind(item.category)
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    /**
     * Binds the row content first, then the listeners that depend on availability and bar status.
     */
    private fun bindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position] as ProductSearchItem
        holder.bind(item.product, item.cartCount)
        bindListeners(holder, position)
    }

    /**
     * Only the category title is shown.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMenuCategoryBarBinding.bind(itemView)

        fun bind(category: MenuCategoryModel) {
            binding.tvCategoryName.text = category.title
        }

        companion object {
            fun create(parent: ViewGroup) = CategoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_menu_category_bar, parent, false)
            )
        }
    }

    /**
     * The public views ivNavigationArrow, vClickCatch and vCountPicker are the ones the adapter's
     * bindListeners toggles.
     */
    class ProductViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemMenuListProductBinding.bind(itemView)

        private val forPointsTextView = binding.forPointsTextView
        val ivNavigationArrow = binding.ivNavigationArrow
        private val newBadgeTextView = binding.newBadgeTextView
        private val photoImageView = binding.photoImageView
        private val tvCountry = binding.tvCountry
        private val tvProductName = binding.tvProductName
        private val tvRegion = binding.tvRegion
        private val tvWeight = binding.tvWeight
        val vClickCatch = binding.vClickCatch
        val vCountPicker = binding.vCountPicker
        private val vDotDividerCountry = binding.vDotDividerCountry
        private val vDotDividerRegion = binding.vDotDividerRegion

        /**
         * Sets every view from the product on each bind. Country and region are hidden along with
         * their dot dividers when null, so a recycled row shows no stale values.
         */
        fun bind(product: MenuProduct, count: Int) = with(binding) {
            // флаг возможности получения бонусов
            forPointsTextView.isVisible = product.isAvailableForBonus

            // меняем плейсхолдер при позиции бара
            val imageObj = if (product.isBarProduct) R.drawable.placeholder_drink
            else R.drawable.placeholder_food

            // установка фото
            Glide.with(photoImageView)
                .load(product.photoThumb)
                .placeholder(imageObj)
                .apply(RequestOptions.circleCropTransform())
                .into(photoImageView)

            // установка заголовка
            tvProductName.text = product.title

            // установка флага добавлено недавно
            newBadgeTextView.isVisible = product.isNewProduct

            // Установка веса блюда
            tvWeight.text = product.weight

            // скрытие или установка страны если она есть
            with(product.country) {
                if (this != null) {
                    tvCountry.isVisible = true
                    vDotDividerCountry.isVisible = true
                    tvCountry.text = this

                } else {
                    tvCountry.isVisible = false
                    vDotDividerCountry.isVisible = false
                }
            }

            // скрытие или установка региона если он есть
            with(product.region) {
                if (this != null) {
                    tvRegion.isVisible = true
                    vDotDividerRegion.isVisible = true
                    tvRegion.text = this

                } else {
                    tvRegion.isVisible = false
                    vDotDividerRegion.isVisible = false
                }
            }

            // если это блюдо с кухни то скрываем цену в баре
            // показ виджета для выбора кол-ва. Он скрыт если это бар панель
            vCountPicker.isVisible = product.isBarProduct.not()
            vCountPicker.price = product.price.toInt()

            // показ цены если элемент бара
            barPriceTextView.isVisible = product.isBarProduct
            barPriceTextView.text = product.price.formatAsCurrencyWithRub()

            // Sets the count through the same method as the payload bind, so both binds update the
            // picker the same way.
            bindCartCount(count)
        }

        fun bindCartCount(cartCount: Int) {
            vCountPicker.count = cartCount
            // Skips pending drawable state animations, so a rebound row shows the state for the
            // new count at once.
            vCountPicker.jumpDrawablesToCurrentState()
        }

        companion object {
            /**
             * Inflates with attachToRoot false, because RecyclerView attaches the view itself.
             */
            fun create(parent: ViewGroup) = ProductViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_menu_list_product, parent, false)
            )
        }
    }
}
