/*
 * Counter for a number of people, kept between 1 and maxPeopleQuantity by its plus and minus
 * buttons. The buttons enable or disable themselves at those bounds. Each accepted change is
 * reported through quantityChangeListener, and so is any clamp caused by lowering the maximum.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ru.pelvarex.russia.R
import ru.pelvarex.russia.databinding.WidgetPersonCountBinding

class PersonCountWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only assignment switches the title between the cutlery and person count strings; the initial
     * value does not run the setter, so the inflated layout's title stands until then.
     */
    var isTitleForCutlery = true
        set(value) {
            field = value
            tvPersonCountTitle.setText(if(value) R.string.cutlery_count else R.string.person_count)
        }
    private val binding = WidgetPersonCountBinding.inflate(LayoutInflater.from(context), this, true)
    private val tvPersonCountTitle: TextView = binding.tvPersonCountTitle
    private val counterTextView: AppCompatTextView = binding.counterTextView
    private val plusButton: AppCompatImageView = binding.plusButton
    private val minusButton: AppCompatImageView = binding.minusButton
    var peopleQuantity = 2
        set(value) {
            field = value
            counterTextView.text = value.toString()
        }
    var maxPeopleQuantity = 15
        set(value) {
            if (field == value) return
            field = value
            // Lowering the maximum below the current count clamps it: with 10 people and a new
            // maximum of 6, the count becomes 6, the listener receives 6 and plus is disabled.
            if (peopleQuantity > value) {
                peopleQuantity = value
                quantityChangeListener?.invoke(peopleQuantity)
            }
            plusButton.isEnabled = peopleQuantity < maxPeopleQuantity
        }
    var quantityChangeListener: ((Int) -> Unit)? = null

    init {
        plusButton.setOnClickListener {
            if (peopleQuantity < maxPeopleQuantity) {
                peopleQuantity++
                quantityChangeListener?.invoke(peopleQuantity)
            }
            plusButton.isEnabled = peopleQuantity < maxPeopleQuantity
            minusButton.isEnabled = peopleQuantity > 1
        }
        minusButton.setOnClickListener {
            if (peopleQuantity > 1) {
                peopleQuantity--
                quantityChangeListener?.invoke(peopleQuantity)
            }
            plusButton.isEnabled = peopleQuantity < maxPeopleQuantity
            minusButton.isEnabled = peopleQuantity > 1
        }
        // Reassigning here runs the setter so the counter text shows 2; the property initializer
        // alone does not.
        peopleQuantity = 2
    }
}
