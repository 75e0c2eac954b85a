/*
 * Swaps a RecyclerView between a placeholder adapter and the adapter it held when this object was
 * built. That adapter must be set beforehand.
 */
package ru.pelvarex.russia.widget.skeleton

import androidx.recyclerview.widget.RecyclerView

class SkeletonRecyclerView(
    private val recyclerView: RecyclerView,
    layoutResId: Int,
    itemCount: Int = 10
) {

    private val originalAdapter: RecyclerView.Adapter<*>? = recyclerView.adapter
    private val skeletonAdapter: SkeletonRecyclerViewAdapter = SkeletonRecyclerViewAdapter(layoutResId, itemCount)

    init {
        skeletonAdapter.notifyDataSetChanged()
    }

    /**
     * The equality checks skip reassignment, which avoids resetting the list needlessly.
     */
    fun show() {
        if (recyclerView.adapter != skeletonAdapter) {
            recyclerView.adapter = skeletonAdapter
        }
    }

    fun hide() {
        if (recyclerView.adapter != originalAdapter) {
            recyclerView.adapter = originalAdapter
        }
    }

}
