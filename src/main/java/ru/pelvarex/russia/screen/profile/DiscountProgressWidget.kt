package ru.pelvarex.russia.screen.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.databinding.WidgetDiscountProgressBinding

/**
 * Progress from the current discount level to the next one: the bar is the percent of the level's
 * amount already spent, labelled with both discounts and both amounts.
 */
class DiscountProgressWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this frame at inflation, so the layout's root becomes this view's only child.
     */
    private val binding = WidgetDiscountProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Bare number plus a percent sign: 5 shows "5%".
     */
    fun setPrevDiscountPercent(percent: Int) {
        binding.tvPercentLabel0.text = "$percent%"
    }

    fun setMaxDiscount(percent: Int) {
        binding.maxDiscountTextView.text = "$percent%"
    }

    fun setMaxAmount(amount: Int) {
        binding.maxMoneyAmount.text = amount.formatAsCurrencyWithRub()
    }

    fun setSpent(amount: Int) {
        binding.tvDiscountBottomRub.text = amount.formatAsCurrencyWithRub()
    }

    /**
     * Takes a percent of the level's amount, for example 3000 spent of 10000 is 30.
     */
    fun setProgress(percent: Int) {
        binding.pbDiscount.progress = percent
    }
}
