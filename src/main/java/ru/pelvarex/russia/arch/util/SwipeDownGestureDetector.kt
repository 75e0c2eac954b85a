package ru.pelvarex.russia.arch.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** Calls [swipeDownListener] when a connected view is flung downwards. */
class SwipeDownGestureDetector(context: Context) {

    var swipeDownListener: (() -> Unit)? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // e1 can be null when the detector never saw the down event; such flings are ignored.
            val start = e1 ?: return false
            // Mostly vertical and downwards; a sideways fling (e.g. a pager swipe) is left alone.
            if (e2.y - start.y > 0 && velocityY > abs(velocityX)) {
                swipeDownListener?.invoke()
                return true
            }
            return false
        }
    })

    fun connect(view: View) {
        view.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            // The view keeps its own touch handling; the down is taken so the gesture reaches here.
            v.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
        }
    }

    fun disconnect(view: View) {
        view.setOnTouchListener(null)
        // Also drops the listener, so a disconnected screen is neither called back nor kept
        // reachable.
        swipeDownListener = null
    }
}
