// Stand-in for com.romandanylyk:pageindicatorview, which no registry serves: one dot per page of
// the pager it follows, the current one in the selected colour.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * This stub reads no XML attributes and draws dots without animation, unlike the library, which
 * takes piv_ attributes and animates the selection.
 */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var selectedColor: Int = Color.WHITE
        set(value) { field = value; invalidate() }
    var unselectedColor: Int = Color.GRAY
        set(value) { field = value; invalidate() }

    private var pager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 4 * resources.displayMetrics.density

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        viewPager.addOnAdapterChangeListener { _, _, _ -> invalidate() }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: return
        val step = radius * 3
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == pager?.currentItem) selectedColor else unselectedColor
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
