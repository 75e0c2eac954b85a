// Stand-in for com.asksira:loopingviewpager, which no registry serves: a ViewPager that jumps from
// the wrapping copies at either end back to the real page, so paging never ends.
package com.asksira.loopingviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                val looping = adapter as? LoopingPagerAdapter<*> ?: return
                if (state != SCROLL_STATE_IDLE || !looping.looping) return
                when (currentItem) {
                    0 -> setCurrentItem(looping.listCount, false)
                    looping.listCount + 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    /** Rebuilds the pages after the adapter's list changed and shows the first item. */
    fun reset() {
        adapter?.notifyDataSetChanged()
        val looping = adapter as? LoopingPagerAdapter<*>
        setCurrentItem(if (looping?.looping == true) 1 else 0, false)
    }
}
