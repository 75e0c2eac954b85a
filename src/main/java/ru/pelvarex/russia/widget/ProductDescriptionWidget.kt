/*
 * Shows a product's price, an optional struck-through original price and an optional weight. Each
 * setter for price, count, displayCountForOne and originalPrice stores its value and then
 * recomputes both price texts. This means these properties can be set in any order, and the
 * display always reflects the current combination. Weight updates only its own text and the dot
 * divider.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.strikeThrough
import ru.pelvarex.russia.databinding.WidgetProductDescriptionBinding

class ProductDescriptionWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetProductDescriptionBinding.inflate(LayoutInflater.from(context), this, true)
    val tvPrice get() = binding.tvPrice
    val tvWeight get() = binding.tvWeight

    // Null leaves the price text null, which hides the price view.
    var price: Int? = null
        set(value) {
            field = value
            updatePrice()
        }

    // Zero or a negative count also hides the price.
    var count: Int = 1
        set(value) {
            field = value
            updatePrice()
        }

    var displayCountForOne: Boolean = false
        set(value) {
            field = value
            updatePrice()
        }

    var originalPrice: Int? = null
        set(value) {
            field = value
            updatePrice()
        }

    private var isPoints = false
    var weight: String? = null
        set(value) {
            field = value
            binding.tvWeight.text = value
            // The divider and the weight are shown or hidden together, and only for non-blank
            // text.
            binding.vDotDivider.isVisible = !value.isNullOrBlank()
            binding.tvWeight.isVisible = !value.isNullOrBlank()
        }

    init {
        with(binding) {
            tvOriginalPrice.strikeThrough()
        }
    }

    private fun setPoints(value: Boolean) {
        isPoints = value
        updatePrice()
    }

    private fun updatePrice() {
        // The local copy of the mutable property allows a smart cast to Int.
        val price = price
        binding.tvPrice.text = when {
            price == null || count <= 0 -> null
            isPoints -> resources.getQuantityString(R.plurals.points_formatted, price, price)
            // For example, count 1 without displayCountForOne shows just the ruble-formatted
            // price. Count 3, or any count with displayCountForOne, uses
            // price_formatted_with_count with count and price.
            count == 1 && !displayCountForOne -> price.formatAsCurrencyWithRub()
            count >= 1 -> resources.getString(R.string.price_formatted_with_count, count, price)
            else -> null
        }
        val originalPrice = originalPrice
        // For example, originalPrice 500 with price 400 shows the old price. Price 500, or an
        // originalPrice of 0, hides it.
        if (originalPrice != null && originalPrice > 0 && price != originalPrice) {
            binding.tvOriginalPrice.isVisible = true
            binding.tvOriginalPrice.text = originalPrice.formatAsCurrencyWithRub()
        } else {
            binding.tvOriginalPrice.isVisible = false
        }
        // The price view is hidden whenever the branches above produced null or blank text.
        binding.tvPrice.isVisible = !binding.tvPrice.text.isNullOrBlank()
    }
}
