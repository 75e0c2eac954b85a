/*
 * Shows three tappable rating icons (bad, good and perfect) with a caption under each that is
 * visible only for the chosen one. Each click sets the rate property. Its setter toggles the
 * value, notifies the listener and redraws through updateRating, so the icons, captions and
 * listener all follow one value. A rate of 0 means nothing is selected.
 */
package ru.pelvarex.russia.screen.qrscan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible

import ru.pelvarex.russia.R
import ru.pelvarex.russia.databinding.WidgetRateButtonsBinding

class RateButtonsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        const val RATE_BAD = 1
        const val RATE_GOOD = 2
        const val RATE_PERFECT = 3
    }

    /**
     * Attaching the inflated layout to this view makes the child views exist before init wires
     * their clicks.
     */
    private val binding = WidgetRateButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    private val tvBad = binding.tvBad
    private val tvGood = binding.tvGood
    private val tvPerfect = binding.tvPerfect

    private val ivRatingBad = binding.ivRatingBad
    private val ivRatingGood = binding.ivRatingGood
    private val ivRatingPerfect = binding.ivRatingPerfect

    // Selecting the already selected rate clears it
    var rate: Int = 0
        set(value) {
            // Example: with rate 2, tapping good again stores 0 and clears the selection, while
            // tapping bad stores 1.
            val newRate = if (field == value) 0 else value
            field = newRate
            // The listener fires before the views are redrawn, and also when a toggle returns to
            // 0. Assigning rate from code takes the same path.
            rateChangeListener?.invoke(newRate)
            updateRating()
        }

    var rateChangeListener: ((rate: Int) -> Unit)? = null


    init {
        // Draws the unselected state at start, because the initial 0 never passes through the
        // setter.
        updateRating()
        ivRatingBad.setOnClickListener {
            rate = RATE_BAD
        }

        ivRatingGood.setOnClickListener {
            rate = RATE_GOOD
        }

        ivRatingPerfect.setOnClickListener {
            rate = RATE_PERFECT
        }
    }
    private fun updateRating() {
        // isInvisible keeps the space of hidden captions, so the row does not shift between
        // selections.
        tvBad.isInvisible = rate != RATE_BAD
        tvGood.isInvisible = rate != RATE_GOOD
        tvPerfect.isInvisible = rate != RATE_PERFECT

        ivRatingBad.setImageResource(
            if (rate == RATE_BAD) R.drawable.ic_rate_bad_selected
            else R.drawable.ic_rate_bad_unselected

        )

        ivRatingGood.setImageResource(
            if (rate == RATE_GOOD) R.drawable.ic_rate_good_selected
            else R.drawable.ic_rate_good_unselected

        )

        ivRatingPerfect.setImageResource(
            if (rate == RATE_PERFECT) R.drawable.ic_rate_perfect_selected
            else R.drawable.ic_rate_perfect_unselected

        )
    }
}
