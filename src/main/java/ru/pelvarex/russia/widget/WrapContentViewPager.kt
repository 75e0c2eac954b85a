/*
 * Sizes the pager to the height of the child at index currentItem instead of the incoming height
 * spec. It requests a new layout on every page selection, so the height follows the selected page.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager : ViewPager {

    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var modifiedHeightMeasureSpec = heightMeasureSpec
        val childView = getChildAt(currentItem)
        // With no child at that index, the original height spec is passed through unchanged.
        if (childView != null) {
            // An unspecified height lets the child report its natural height, which then becomes
            // an exact spec for the pager.
            childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childView.measuredHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, modifiedHeightMeasureSpec)
    }
}
