/*
 * A plain plus/minus counter view that holds an item count, shows it as text and reports every
 * button change through countChangedListener.
 */
package ru.pelvarex.russia.screen.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ru.pelvarex.russia.databinding.WidgetCartitemCountPickerChesterBinding

class CartCountPickerChesterWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val binding =
        WidgetCartitemCountPickerChesterBinding.inflate(LayoutInflater.from(context), this, true)

    var countChangedListener: ((Int) -> Unit)? = null

    /**
     * Setting count directly updates the label but does not call the listener; zero or a negative
     * value shows an empty label instead of "0".
     */
    var count: Int = 0
        set(value) {
            field = value
            binding.counterTextView.text =
                value.takeIf { it > 0 }?.toString() ?: ""
        }

    init {
        binding.plusButton.setOnClickListener {
            count += 1
            countChangedListener?.invoke(count)
        }
        // Minus stops at zero, so a tap at count 0 does nothing and fires no callback.
        binding.minusButton.setOnClickListener {
            if (count <= 0) {
                return@setOnClickListener
            }
            count -= 1
            countChangedListener?.invoke(count)
        }

        // Layout previews show 5.
        count = if (isInEditMode) 5 else 0
    }
}
