/*
 * Shows the products of an order in a RecyclerView. Each row is inflated from a layout and gets a
 * round photo loaded by Glide, plus the name, price, quantity and weight. A tap on the photo
 * passes that row's model to the optional callback. Assigning a new items list redraws every row,
 * but only when the new list differs from the old one by equality.
 */
package ru.pelvarex.russia.screen.history.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import kotlin.math.round

import ru.pelvarex.russia.R
import ru.pelvarex.russia.databinding.ItemOrderDetailsProductBinding
import ru.pelvarex.russia.widget.ProductDescriptionWidget

class ProductsAdapter(
    private val productClicked: ((OrderProductUiModel) -> Unit)? = null
) : RecyclerView.Adapter<ProductsAdapter.ProductsViewHolder>() {

    /**
     * Lists are compared with ==, so assigning an equal list does not redraw anything. Any real
     * change calls notifyDataSetChanged with no diffing, so every row is rebound.
     */
    var items: List<OrderProductUiModel> = emptyList()
        set(value) {
            if (field == value) {
                return
            }

            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        return ProductsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
        // The listener is reassigned on every bind, so a recycled holder reports its current model
        // and not the one it showed before.
        holder.clickListener = { productClicked?.invoke(model) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProductsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): ProductsViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_details_product, parent, false)
                return ProductsViewHolder(view)
            }
        }

        /**
         * The photo click handler reads this at click time, so a listener assigned after bind
         * still takes effect.
         */
        var clickListener: (() -> Unit)? = null

        private val binding = ItemOrderDetailsProductBinding.bind(itemView)

        private val widgetProductDescription = binding.widgetProductDescription
        private val tvProductName = binding.tvProductName
        private val photoImageView = binding.photoImageView

        init {
            // Set once per holder when it is created, before the first bind.
            widgetProductDescription.displayCountForOne = true
        }

        fun bind(model: OrderProductUiModel) {
            Glide.with(photoImageView)
                .load(model.photo)
                .placeholder(R.drawable.placeholder_food_64dp)
                .transform(CircleCrop())
                .into(photoImageView)

            photoImageView.setOnClickListener { clickListener?.invoke() }

            // kotlin.math.round rounds ties to even, so 149.5 becomes 150 and 150.5 also becomes
            // 150.
            widgetProductDescription.price = round(model.price).toInt()
            widgetProductDescription.count = model.quantity
            widgetProductDescription.weight = model.weight
            tvProductName.text = model.name
        }
    }
}
