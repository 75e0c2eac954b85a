/*
 * Frame layout that takes vertical drags away from its children once the finger moves down past
 * the touch slop. It then moves itself by half the drag. On release it either reports dismissal or
 * animates back to zero.
 */
package ru.pelvarex.russia.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

private const val DISMISS_DISTANCE_DP = 112

/**
 * Follows a downward drag at half the finger's distance; released past the dismiss distance it
 * calls onDragDismissed, otherwise it springs back.
 */
class ElasticDragDismissFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onDragDismissed: (() -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 112dp in pixels. At density 2 the view must sit 224px down, which takes a 448px drag because
     * it moves at half speed.
     */
    private val dismissDistance = DISMISS_DISTANCE_DP * resources.displayMetrics.density
    private var startY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) startY = ev.rawY
        // Only downward moves beyond the slop are stolen, so taps and upward scrolls still reach
        // the children.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.rawY - startY > touchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> translationY = ((ev.rawY - startY) / 2).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (translationY > dismissDistance) onDragDismissed?.invoke() else animate().translationY(0f)
        }
        return true
    }
}
