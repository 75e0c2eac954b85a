/*
 * Shows selectable order times in a RecyclerView with one checked row at most. A click sets
 * checkedItemPosition, whose setter refreshes the old and new rows with a payload and reports the
 * chosen item to itemSelectedListener; the payload bind then only updates the selection mark.
 */
package ru.pelvarex.russia.screen.checkout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto

class OrderTimeAdapter : RecyclerView.Adapter<OrderTimeViewHolder>() {

    var itemSelectedListener: ((OrderAvailableTimeDto) -> Unit)? = null

    /**
     * Replacing the list rebinds every row but leaves checkedItemPosition unchanged.
     */
    var items: List<OrderAvailableTimeDto> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Note: assign value -1 if you want to unselect all
    var checkedItemPosition: Int = -1
        set(value) {
            val oldValue = field
            field = value

            // Example: moving from 0 to 2 notifies rows 0 and 2 and passes items[2] to the
            // listener; setting -1 notifies only the old row and calls no listener.
            if (oldValue > -1) {
                notifyItemChanged(oldValue, "positionChange")
            }
            if (value > -1) {
                notifyItemChanged(value, "positionChange")
            }

            if (itemSelectedListener != null && items.count() > value && value >= 0) {
                itemSelectedListener?.invoke(items[value])
            }
        }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderTimeViewHolder {
        return OrderTimeViewHolder.create(parent)
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(
        holder: OrderTimeViewHolder,
        position: Int
    ) {
        holder.bind(items[position], checkedItemPosition == position)
        holder.itemView.setOnClickListener {
            checkedItemPosition = position
        }
    }

    override fun onBindViewHolder(
        holder: OrderTimeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload means only the checked state changed; empty payloads fall through to the
        // full bind.
        if (payloads.count() > 0) {
            holder.updateSelected(position == checkedItemPosition)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
