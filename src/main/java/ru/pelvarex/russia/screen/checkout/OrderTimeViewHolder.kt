/*
 * Shows one selectable time-slot chip in a RecyclerView. create inflates the item layout. bind
 * sets the slot's time text and then applies the selected or unselected look, and updateSelected
 * can switch that look on its own when only the checked state changes. Each holder builds its two
 * rounded backgrounds once and reuses them across rebinds.
 */
package ru.pelvarex.russia.screen.checkout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto
import ru.pelvarex.russia.databinding.ItemReservationTimeBinding

import top.defaults.drawabletoolbox.DrawableBuilder

class OrderTimeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemReservationTimeBinding.bind(itemView)
    private val tvTime: AppCompatTextView = binding.tvTime

    /**
     * This is the 8dp corner radius converted to pixels for this view's display, computed on the
     * first background use.
     */
    private val dip8 by lazy { itemView.dip(8) }

    /**
     * Lazy is required here because selectedBgColor and unselectedBgColor are declared further
     * down and get initialized after this property. An eager builder would read their default
     * value of 0 instead of the real colors.
     */
    private val selectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(selectedBgColor)
            .build()
    }

    private val unselectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(unselectedBgColor)
            .build()
    }

    private val selectedBgColor = Color.parseColor("#eaa739")
    private val selectedTextColor = ContextCompat.getColor(itemView.context, R.color.chester_background_color)
    private val unselectedBgColor = ContextCompat.getColor(itemView.context, R.color.chester_surface_color)
    private val unselectedTextColor = ContextCompat.getColor(itemView.context, R.color.chester_main_primary_text)

    fun bind(item: OrderAvailableTimeDto, isSelected: Boolean) {
        tvTime.text = item.time
        updateSelected(isSelected)
    }

    /**
     * It swaps the cached drawables instead of rebuilding them, so toggling the selection only
     * changes references and text color.
     */
    fun updateSelected(isSelected: Boolean) {
        tvTime.background = if (isSelected) selectedBackground else unselectedBackground
        tvTime.setTextColor(if (isSelected) selectedTextColor else unselectedTextColor)
    }

    companion object {

        fun create(parent: ViewGroup): OrderTimeViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_reservation_time, parent, false)
            return OrderTimeViewHolder(view)
        }
    }
}
