/*
 * RecyclerView adapter that binds news items into promotion rows, diffing list updates first by id
 * and then by equals. Each bind wires the row's click to itemClickListener and loads a photo sized
 * to the screen. It hides the date, the restaurant names and the dot between them when their data
 * is missing, then reports the position through onViewHolderBound.
 */
package ru.pelvarex.russia.screen.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.glide.loadPromotionPhoto
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.model.PromotionPhoto
import ru.pelvarex.russia.databinding.ItemPromotionBinding

/**
 * News rows: photo, title, date and restaurants. Works like EventsAdapter.
 */
class PromotionsAdapter : ListAdapter<NewsItem, PromotionsAdapter.PromotionViewHolder>(DIFF_CALLBACK) {

    /**
     * Rows read this property at click time, so assigning a new listener also reaches rows already
     * bound.
     */
    var itemClickListener: (NewsItem) -> Unit = {}
    /** Called after every bind with the bound position, so the caller can load the next page. */
    var onViewHolderBound: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PromotionViewHolder(ItemPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(getItem(position))
        onViewHolderBound(position)
    }

    inner class PromotionViewHolder(private val binding: ItemPromotionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NewsItem) {
            itemView.setThrottleOnClickListener { itemClickListener(item) }
            // Prefer the main photo, otherwise the first one; the photo spans the screen minus 32dp.
            binding.photoImageView.loadPromotionPhoto(
                (item.photos.firstOrNull { it.type == PromotionPhoto.TYPE_MAIN } ?: item.photos.firstOrNull())?.url,
                itemView.context.screenWidth() - itemView.dip(32),
                false
            )
            binding.titleTextView.text = item.title
            binding.dateTextView.text = item.formattedDate
            binding.dateTextView.isGone = item.formattedDate == null
            // Each restaurant is a pair whose second part is the shown name; two restaurants give
            // "A, B".
            binding.restaurantNameTextView.text = item.restaurants.joinToString(", ") { it.second }
            binding.restaurantNameTextView.isGone = item.restaurants.isEmpty()
            // The dot only separates two shown parts, so it hides when either the date or the
            // restaurant list is missing.
            binding.vDotDivider.isGone = item.formattedDate == null || item.restaurants.isEmpty()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsItem>() {
            // A matching id lets DiffUtil treat the row as the same item and animate it as a
            // change; areContentsTheSame then decides whether it must be rebound.
            override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem == newItem
        }
    }
}
