/*
 * Shows a RecyclerView list that mixes category headers and feature entries, with one view type
 * and holder class per entry kind. Setting items replaces the whole list and rebinds every row
 * through notifyDataSetChanged. Tapping a feature entry does not change a view directly. It builds
 * a new list with that entry's isExpanded flag flipped and assigns it to items, and
 * FeatureViewHolder.bind then shows or hides the description from the flag. Entries are immutable
 * data classes, so all expand state lives in the items list.
 */
package ru.pelvarex.russia.screen.profile.loyalty

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.databinding.ItemLoyaltyFeatureCategoryBinding
import ru.pelvarex.russia.databinding.ItemLoyaltyFeatureFeatureBinding

class LoyalityFeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_CATEGORY = 0
        const val VIEW_TYPE_FEATURE = 1
    }

    /**
     * Any assignment, including the one made on a tap, triggers a full rebind; there is no
     * diffing, so an equal list still redraws every row.
     */
    var items: List<FeatureItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size
    /**
     * The when is exhaustive over the sealed FeatureItem, so a new subclass will not compile here
     * until it is mapped to a view type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CategoryFeatureItem -> VIEW_TYPE_CATEGORY
        is DataFeatureItem -> VIEW_TYPE_FEATURE
    }

    /**
     * viewType values come only from getItemViewType, so the error branch is reached only if that
     * method and these cases stop matching.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_CATEGORY -> CategoryViewHolder(parent)
            VIEW_TYPE_FEATURE -> FeatureViewHolder(parent)
            else -> error("Unknown viewType=$viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        val item: FeatureItem = items[position]
        // The holder casts rely on getItemViewType having picked the holder class for this same
        // position.
        when (item) {
            is CategoryFeatureItem -> (holder as CategoryViewHolder).bind(item)
            is DataFeatureItem -> {
                (holder as FeatureViewHolder).bind(item)
                // The listener is set again on each bind, so it captures the entry bound most
                // recently rather than one from an earlier list.
                holder.itemView.setThrottleOnClickListener {
                    // Matching uses data-class equality, so every entry equal to the tapped one
                    // flips; an entry with isExpanded false is copied with it true, and the next
                    // bind shows its description and rotates the arrow to 180.
                    items = items.map {
                        if (it == item)
                            item.copy(isExpanded = !item.isExpanded)
                        else it
                    }
                }
            }
            else -> error("Unknown item=${items[position]}")
        }
    }

    /**
     * Inflates a category row whose root view holds the text itself and is reached through view
     * binding.
     */
    class CategoryViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_loyalty_feature_category, parent, false)) {

        private val binding = ItemLoyaltyFeatureCategoryBinding.bind(itemView)

        fun bind(item: CategoryFeatureItem) {
            with(binding) {
                root.text = item.name
                // Disabled categories use the disabled button text color instead of white.
                val color = if (item.isEnabled) R.color.white else R.color.primary_button_text_disabled
                root.setTextColor(ContextCompat.getColor(itemView.context, color))
            }
        }
    }

    class FeatureViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_loyalty_feature_feature, parent, false)) {

        private val binding = ItemLoyaltyFeatureFeatureBinding.bind(itemView)

        fun bind(item: DataFeatureItem) {
            with(binding) {
                titleTextView.text = item.title
                descriptionTextView.text = item.description
                // The logo is loaded by URL on every bind, so a recycled holder gets the new
                // entry's image.
                Glide.with(itemView.context)
                    .load(item.logoUrl)
                    .into(logoImageView)
                // Enabled entries get white text and an accent-tinted logo; disabled ones tint
                // text and logo with the same disabled color.
                if (item.isEnabled) {
                    descriptionTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    logoImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.chester_main_accent))
                } else {
                    descriptionTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled))
                    titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled))
                    logoImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled))
                }

                // A blank description hides the description, its spacing, divider and the expand
                // arrow whatever isExpanded says, so tapping such an entry changes nothing
                // visible.
                if (item.description.isBlank()) {
                    titleBottomSpace.visibility = View.GONE
                    descriptionTextView.visibility = View.GONE
                    descriptionDivider.visibility = View.GONE
                    expandImageView.visibility = View.GONE
                } else {
                    // Each branch sets the visibility of all four views, so a recycled holder
                    // keeps none from its previous entry.
                    if (!item.isExpanded) {
                        titleBottomSpace.visibility = View.GONE
                        descriptionTextView.visibility = View.GONE
                        descriptionDivider.visibility = View.GONE
                        expandImageView.visibility = View.VISIBLE
                        // Rotation 0 marks the collapsed state and 180 the expanded one, switched
                        // by each tap through the rebuilt list.
                        expandImageView.rotation = 0f
                    } else {
                        titleBottomSpace.visibility = View.VISIBLE
                        descriptionTextView.visibility = View.VISIBLE
                        descriptionDivider.visibility = View.VISIBLE
                        expandImageView.visibility = View.VISIBLE
                        expandImageView.rotation = 180f
                    }
                }
            }
        }
    }
}
