/*
 * Horizontal row of five image views that show the rating as filled and empty stars. The rating
 * setter repaints them, and a tap also notifies the listener.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import ru.pelvarex.russia.R

private const val STARS_COUNT = 5

/**
 * Five stars; a tap on the n-th star sets the rating to n. 0 means not rated yet.
 */
class BetterRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onRatingChangedListener: ((rating: Int) -> Unit)? = null

    /**
     * stars is declared before rating because the setter walks it; the init block's rating = 0
     * then paints five empty stars.
     */
    private val stars = List(STARS_COUNT) { index ->
        ImageView(context).also { star ->
            star.setOnClickListener {
                if (!isEnabled) return@setOnClickListener
                // Tapping the star at index 2 gives rating 3. Setting rating from code never calls
                // the listener; only taps do.
                rating = index + 1
                onRatingChangedListener?.invoke(rating)
            }
            addView(star)
        }
    }

    var rating: Int = 0
        set(value) {
            field = value
            stars.forEachIndexed { index, star ->
                star.setImageResource(if (index < value) R.drawable.ic_star_filled else R.drawable.ic_star_empty)
            }
        }

    init {
        orientation = HORIZONTAL
        rating = 0
    }

    fun setOnRatingChangedListener(listener: (rating: Int) -> Unit) {
        onRatingChangedListener = listener
    }
}
