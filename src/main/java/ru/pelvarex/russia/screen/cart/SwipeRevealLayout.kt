/*
 * A FrameLayout whose last child is dragged sideways by a ViewDragHelper to uncover its first
 * child. The drag is clamped between 0 and openOffset. The first child's width sets how far that
 * is, and dragFromEdge sets the direction. On release the view settles fully open or shut,
 * depending on whether it passed half that width. mainOffset records the position, so each layout
 * pass puts the view back where it was, and close(false) can undo it.
 */
package ru.pelvarex.russia.screen.cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import ru.pelvarex.russia.R
import kotlin.math.abs

/**
 * Values of the dragFromEdge attribute; a missing attribute means DRAG_EDGE_RIGHT.
 */
private const val DRAG_EDGE_LEFT = 1
private const val DRAG_EDGE_RIGHT = 2

/**
 * Two children: the first stays behind, the last is the main view that a horizontal swipe moves
 * aside (towards dragFromEdge's opposite side) by the width of the view behind to reveal it.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dragFromEdge: Int
    private var mainOffset = 0

    private val mainView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val revealWidth: Int get() = if (childCount > 1) getChildAt(0).width else 0
    /**
     * With a 120 px view behind, the offset is 120 for DRAG_EDGE_LEFT, so the main view moves
     * right. For the other edge it is -120.
     */
    private val openOffset: Int get() = if (dragFromEdge == DRAG_EDGE_LEFT) revealWidth else -revealWidth

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === mainView

        override fun getViewHorizontalDragRange(child: View) = revealWidth

        // The clamp takes 0 and openOffset in either order, for example -120..0 for the right
        // edge. This keeps the view between shut and fully open.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(minOf(0, openOffset), maxOf(0, openOffset))

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mainOffset = left
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A release past half the reveal width settles open. With 120 px, a release at -61
            // opens and one at -60 closes.
            val open = abs(releasedChild.left) > revealWidth / 2
            dragHelper.settleCapturedViewAt(if (open) openOffset else 0, releasedChild.top)
            // The redraw makes computeScroll run, and computeScroll drives the settle animation.
            invalidate()
        }
    })

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout)
        dragFromEdge = attributes.getInt(R.styleable.SwipeRevealLayout_dragFromEdge, DRAG_EDGE_RIGHT)
        attributes.recycle()
    }

    fun close(animated: Boolean) {
        val main = mainView ?: return
        if (animated) {
            dragHelper.smoothSlideViewTo(main, 0, main.top)
            invalidate()
        } else {
            // Any settle in progress is stopped before the view is moved back by mainOffset to its
            // laid-out place.
            dragHelper.abort()
            main.offsetLeftAndRight(-mainOffset)
            mainOffset = 0
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new layout pass keeps the main view where the swipe left it.
        mainView?.offsetLeftAndRight(mainOffset)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the release.
        return true
    }

    override fun computeScroll() {
        // Each frame advances the settle, and reposting keeps it going until the settle reports it
        // is done.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
