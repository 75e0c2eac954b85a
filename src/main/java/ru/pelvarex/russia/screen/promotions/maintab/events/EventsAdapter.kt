/*
 * Displays events as cards, each with a main photo, a title and one line that joins the date and
 * restaurant name. New lists go through submitList and are diffed by DIFF_CALLBACK, first on event
 * id and then on full equality. Row clicks go out through itemClickListener, and every bind
 * reports its position through onViewHolderBound.
 */
package ru.pelvarex.russia.screen.promotions.maintab.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.formatDateForPromotions
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.glide.loadPromotionPhoto
import ru.pelvarex.russia.databinding.ItemEventBinding
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.data.EventPhotoTypes

class EventsAdapter :
    ListAdapter<EventItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Both callbacks default to no-ops, so the adapter can bind before the caller sets them.
     */
    var itemClickListener: (EventItem) -> Unit = {}
    var onViewHolderBound: (Int) -> Unit = {}

    override fun submitList(list: List<EventItem>?) {
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    /**
     * Counts the list last submitted and applied.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventViewHolder).bind(currentList[position])
        // Runs after every bind, including rebinds when scrolling back, so the same position can
        // be reported more than once.
        onViewHolderBound(position)
    }

    /**
     * Declared inner so it can reach the adapter's itemClickListener.
     */
    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemEventBinding.bind(itemView)

        fun bind(item: EventItem) {
            // Set again on each bind, so a recycled view reports the item it now shows.
            itemView.setThrottleOnClickListener {
                itemClickListener(item)
            }

            // Ширина фото: экран минус 32dp
            val screenWidth = itemView.context.screenWidth() - itemView.dip(32)
            binding.photoImageView.loadPromotionPhoto(
                item.photos[EventPhotoTypes.MAIN],
                screenWidth,
                false
            )

            // Prefixing with the event id keeps each row's transition names distinct.
            binding.photoImageView.transitionName = "${item.id}_photo"
            binding.titleTextView.transitionName = "${item.id}_title"
            binding.dateAndRestaurantTextView.transitionName = "${item.id}_restaurant"

            binding.titleTextView.text = item.name

            val formatDate = item.startDatetime.formatDateForPromotions()
            val restaurantName = item.restaurantIdAndName.second
            // Date D and name N give "D, N". A blank date gives just N, and a blank name gives D
            // with no comma.
            val metaText = buildString {
                if (!formatDate.isNullOrBlank()) {
                    append(formatDate)
                    if (restaurantName.isNotBlank()) append(", ")
                }
                append(restaurantName)
            }
            binding.dateAndRestaurantTextView.text = metaText
            // The line is hidden when both parts are blank.
            binding.dateAndRestaurantTextView.isGone = metaText.isBlank()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem): Boolean {
                // Rows with the same id count as one item, so the row is updated in place rather
                // than replaced.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem): Boolean {
                // Uses EventItem's equals to decide whether a row must be bound again.
                return oldItem == newItem
            }
        }
    }
}
