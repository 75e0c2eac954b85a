/*
 * Renders one time chip. bind sets the text and passes styling to updateSelected, which the
 * adapter also calls on its own for payload refreshes. Four rounded-rectangle backgrounds cover
 * the combinations of selected and available, and unavailable ones add a 1dp stroke. Text colour
 * depends only on selection. Each holder builds a drawable on first use and reuses it across
 * rebinds.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.data.model.ReservationTimeItem
import ru.pelvarex.russia.databinding.ItemReservationTimeBinding
import top.defaults.drawabletoolbox.DrawableBuilder

class ReservationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemReservationTimeBinding.bind(itemView)
    private val tvTime = binding.tvTime

    /**
     * This corner radius is shared by all four backgrounds and computed lazily on first access.
     */
    private val dip8 by lazy { itemView.dip(8) }

    /**
     * Colours are resolved once per holder at construction, from the item view's context.
     */
    private val selectedBgColor = Color.parseColor("#eaa739")
    private val selectedTextColor =
        ContextCompat.getColor(itemView.context, R.color.chester_background_color)

    private val unselectedBgColor =
        ContextCompat.getColor(itemView.context, R.color.chester_surface_color)
    private val unselectedTextColor =
        ContextCompat.getColor(itemView.context, R.color.chester_main_primary_text)

    /**
     * A selected fill with a 1dp stroke marks a chosen slot that is unavailable; lazy building
     * means a holder creates only the variants it actually shows.
     */
    private val unavailableSelectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(selectedBgColor)
            .strokeColor(Color.parseColor("#c95d51"))
            .strokeWidth(itemView.dip(1))
            .build()
    }

    private val availableSelectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(selectedBgColor)
            .build()
    }

    private val availableUnselectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(unselectedBgColor)
            .build()
    }

    private val unavailableUnselectedBackground by lazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(dip8)
            .solidColor(unselectedBgColor)
            .strokeWidth(itemView.context.dip(1))
            .strokeColor(Color.parseColor("#c95d51"))
            .build()
    }


    fun bind(item: ReservationTimeItem, isSelected: Boolean) {

        tvTime.text = item.timeStr
        updateSelected(isSelected, item.available)
    }

    /**
     * For example, available and selected gives availableSelectedBackground with
     * selectedTextColor, while unavailable and unselected gives the stroked unselected background
     * with unselectedTextColor.
     */
    fun updateSelected(isSelected: Boolean, isAvailable: Boolean) {
        tvTime.background = if (isAvailable) {
            if (isSelected) availableSelectedBackground else availableUnselectedBackground
        } else {
            if (isSelected) unavailableSelectedBackground else unavailableUnselectedBackground
        }
        tvTime.setTextColor(if (isSelected) selectedTextColor else unselectedTextColor)
    }

    companion object {
        /**
         * Inflates with the parent so layout params resolve, but with attachToRoot false because
         * RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): ReservationViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_reservation_time, parent, false)
            return ReservationViewHolder(view)
        }
    }
}
