/*
 * RecyclerView decorations that reserve space around items, and in one case draw a divider into
 * that space. Each decides per item by comparing its adapter position with state.itemCount. So the
 * last item gets no trailing space or divider, while VerticalSpaceItemDecoration gives it extra
 * bottom padding instead.
 */
package ru.pelvarex.russia.arch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.R

/** Half the spacing on each side of a chip, so neighbouring chips are the full spacing apart. */
class ChipsSpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // An odd spacing loses a pixel: horizontal 9 gives 4 on each side, so chips end up 8
        // apart. Chips at the list's edges keep only half the spacing.
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
    }
}

/** [space] between items of a horizontal list, none after the last. */
class HorizontalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed, which
        // is below itemCount - 1, so such a view still gets the space.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = space
    }
}

/** [paddingTop] above every item and [paddingBottom] below the last one. */
class VerticalSpaceItemDecoration(private val paddingTop: Int, private val paddingBottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = paddingTop
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.bottom = paddingBottom
    }
}

/** Draws [divider] under every item but the last. */
class SimpleDividerItemDecoration(
    context: Context,
    @DrawableRes divider: Int = R.drawable.line_divider,
) : RecyclerView.ItemDecoration() {

    /**
     * !! turns a null drawable into an exception at construction.
     */
    private val drawable: Drawable = ContextCompat.getDrawable(context, divider)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = drawable.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.filter { parent.getChildAdapterPosition(it) < state.itemCount - 1 }.forEach { child ->
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            // The divider spans the list's width inside its horizontal padding.
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
