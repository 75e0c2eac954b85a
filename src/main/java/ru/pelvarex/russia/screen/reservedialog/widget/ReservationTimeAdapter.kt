/*
 * Shows a list of reservation time items as chips, with at most one checked position. Replacing
 * the list redraws every row. Changing the checked position refreshes only the old and new rows
 * with a payload, so the holder just restyles them. A row click writes checkedItemPosition, and
 * that setter passes the chosen item to the selection listener.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.data.model.ReservationTimeItem

class ReservationTimeAdapter : RecyclerView.Adapter<ReservationViewHolder>() {

    var items: List<ReservationTimeItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Moving from 2 to 4 refreshes rows 2 and 4, then passes items[4] to the listener; setting
     * NO_POSITION (-1) refreshes only the old row and skips the listener. The listener still fires
     * when the same position is set again.
     */
    var checkedItemPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            val prevChecked = field
            field = value
            if (prevChecked > -1) {
                notifyItemChanged(prevChecked, "positionChange")
            }
            if (value > -1) {
                notifyItemChanged(value, "positionChange")
            }
            if (itemSelectedListener != null && items.size > value && value >= 0) {
                itemSelectedListener?.invoke(items[value])
            }
        }

    var itemSelectedListener: ((item: ReservationTimeItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        return ReservationViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        holder.bind(items[position], checkedItemPosition == position)
        // The click handler captures the bound position, which stays valid because replacing items
        // through the setter rebinds every row.
        holder.itemView.setOnClickListener {
            checkedItemPosition = position
        }
    }

    /**
     * Any non-empty payload only restyles the row and keeps its text; an empty payload list falls
     * back to the full bind.
     */
    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            holder.updateSelected(checkedItemPosition == position, items[position].available)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
