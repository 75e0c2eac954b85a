// Stand-in for com.asksira:loopingviewpager, which no registry serves: a PagerAdapter that, when
// infinite, wraps the list with a copy of the last item before the first and of the first after the last.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(private var itemList: List<T>, private val isInfinite: Boolean) : PagerAdapter() {

    protected abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    protected abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    fun getItem(listPosition: Int): T = itemList[listPosition]

    fun setItemList(items: List<T>) {
        itemList = items
        notifyDataSetChanged()
    }

    val listCount: Int get() = itemList.size

    internal val looping: Boolean get() = isInfinite && itemList.size > 1

    override fun getCount(): Int = if (looping) itemList.size + 2 else itemList.size

    /** The list position that a pager position shows. */
    fun listPosition(position: Int): Int = if (!looping) position else when (position) {
        0 -> itemList.size - 1
        itemList.size + 1 -> 0
        else -> position - 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = listPosition(position)
        val view = inflateView(0, container, listPosition)
        bindView(view, listPosition, 0)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
