/*
 * Adapter that inflates the same layout for each of a fixed number of rows and binds nothing, so
 * the list shows static placeholder rows.
 */
package ru.pelvarex.russia.widget.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the placeholder layout itemCount times while the real list loads.
 */
class SkeletonRecyclerViewAdapter(
    @LayoutRes private val layoutResId: Int,
    private val itemCount: Int
) : RecyclerView.Adapter<SkeletonRecyclerViewAdapter.SkeletonViewHolder>() {

    class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /**
     * There is nothing to bind: every row stays as inflated, so recycled rows need no reset.
     */
    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) = Unit

    override fun getItemCount() = itemCount
}
