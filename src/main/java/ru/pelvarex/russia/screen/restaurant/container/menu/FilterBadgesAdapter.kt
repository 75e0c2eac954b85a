/*
 * Renders product badges as tappable chips, each with a rounded background whose colors depend on
 * whether the badge is selected. The adapter never changes selection itself. Selection arrives
 * inside each BadgeItem, and a press only reports the badge id through the listener. The owner
 * must then assign a new list with the updated flags to items, and every row is rebound.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.data.api.dto.ProductBadgeDto
import ru.pelvarex.russia.databinding.ItemFilterBadgeBinding
import top.defaults.drawabletoolbox.DrawableBuilder

class FilterBadgesAdapter(
    private val onClickListener: (String) -> Unit,
) : RecyclerView.Adapter<FilterBadgesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The setter compares the new list with the old one using data class equality, so assigning an
     * equal list skips the full redraw. Any real change rebinds every row, because
     * notifyDataSetChanged is used instead of item-level notifications.
     */
    var items: List<BadgeItem> = emptyList()
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    data class BadgeItem(
        val badge: ProductBadgeDto,
        val isSelected: Boolean,
    )

    class ViewHolder(
        parent: ViewGroup,
        private val onClickListener: (String) -> Unit,
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_filter_badge, parent, false)
    ) {

        private val binding = ItemFilterBadgeBinding.bind(itemView)

        /**
         * The corner radius is shared by both backgrounds and is computed lazily from the item
         * view.
         */
        private val dip8 by lazy { itemView.dip(8) }
        private val selectedBgColor = Color.parseColor("#eaa739")
        private val selectedTextColor = ContextCompat.getColor(itemView.context, R.color.chester_background_color)
        private val unselectedBgColor = ContextCompat.getColor(itemView.context, R.color.chester_surface_color)
        private val unselectedTextColor = ContextCompat.getColor(itemView.context, R.color.chester_main_primary_text)

        /**
         * Each holder builds the two drawables once and reuses them on every bind instead of
         * creating one per bind.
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

        fun bind(item: BadgeItem) {
            binding.titleTextView.text = item.badge.title
            binding.root.background = if (item.isSelected) selectedBackground else unselectedBackground
            binding.titleTextView.setTextColor(
                if (item.isSelected) selectedTextColor else unselectedTextColor
            )
            // The listener is replaced on each bind, so it always captures the currently bound
            // item. It fires on ACTION_DOWN rather than on a click, and it returns true to consume
            // the gesture. A badge with a null id still consumes the press but reports nothing.
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    item.badge.id?.let { onClickListener(it) }
                    true
                } else false
            }
        }
    }
}
