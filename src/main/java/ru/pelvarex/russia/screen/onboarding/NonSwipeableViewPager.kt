/*
 * A ViewPager that ignores touch while disableScroll is true, which is its starting value. Both
 * handlers then return false without calling ViewPager, so no drag starts and children keep their
 * touches.
 */
package ru.pelvarex.russia.screen.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that ignores swipes until setDisableScroll(false); pages are changed from code.
 */
class NonSwipeableViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var disableScroll = true

    fun setDisableScroll(disable: Boolean) {
        disableScroll = disable
    }

    /**
     * The short-circuit skips ViewPager's own handling entirely while scrolling is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !disableScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !disableScroll && super.onTouchEvent(ev)
}
