/*
 * Shows a list of LoyaltyPageItem values as pages in a RecyclerView, one inflated
 * item_loyalty_page view per item. Assigning items replaces the whole list and rebinds every row.
 * onCreateViewHolder makes a holder that inflates its own layout, and onBindViewHolder hands the
 * item at that position to the holder's bind. bind sets the visibility of each view on every path,
 * so a recycled view shows nothing left over from the item it showed before. The value -1 in
 * nextDiscountPercent or leftUntilNextLevel is checked directly and switches views off or on.
 */
package ru.pelvarex.russia.screen.profile.loyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.databinding.ItemLoyaltyPageBinding

class LoyaltyPagesAdapter : RecyclerView.Adapter<LoyaltyPagesAdapter.LoyaltyItemViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so the old and new lists are not compared and
     * all visible pages are bound again; assigning an empty list shows no pages.
     */
    var items: List<LoyaltyPageItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoyaltyItemViewHolder =
        LoyaltyItemViewHolder(parent)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LoyaltyItemViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, so this index is
        // within items.
        holder.bind(items[position])
    }

    /**
     * The layout is inflated with the parent's context and attachToRoot false, which leaves
     * attaching the view to RecyclerView.
     */
    class LoyaltyItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_loyalty_page, parent, false)
    ) {
        private val binding: ItemLoyaltyPageBinding = ItemLoyaltyPageBinding.bind(itemView)

        fun bind(loyaltyPageItem: LoyaltyPageItem) {
            // Define level title
            if (loyaltyPageItem.isLast && loyaltyPageItem.isReached) {
                // Only a last level that is also reached uses the final title and its logo, with
                // the name row hidden. Every other page shows the name with a check icon if
                // reached and a lock icon if not.
                binding.finalLevelTitle.text = loyaltyPageItem.name
                binding.finalLevelTitle.isVisible = true
                binding.finalLevelTitleLogo.isVisible = true
                binding.nameTextView.isVisible = false
                binding.nameIconImageView.isVisible = false
            } else {
                binding.nameTextView.text = loyaltyPageItem.name
                binding.nameIconImageView.setImageResource(
                    if (loyaltyPageItem.isReached) R.drawable.ic_check_circle_24dp else R.drawable.ic_lock_24dp
                )
                binding.finalLevelTitle.isVisible = false
                binding.finalLevelTitleLogo.isVisible = false
                binding.nameTextView.isVisible = true
                binding.nameIconImageView.isVisible = true
            }

            // Progress
            binding.discountProgressWidget.isInvisible =
                (loyaltyPageItem.nextDiscountPercent == -1 || !loyaltyPageItem.isReached)
            // isInvisible keeps the widget's space in the layout while hiding it. The widget is
            // hidden when nextDiscountPercent is -1 or the level is not reached, but it still gets
            // every value on each bind.
            binding.discountProgressWidget.setPrevDiscountPercent(loyaltyPageItem.currentDiscountPercent)
            binding.discountProgressWidget.setMaxDiscount(loyaltyPageItem.nextDiscountPercent)
            binding.discountProgressWidget.setMaxAmount(loyaltyPageItem.nextLevelMin)
            binding.discountProgressWidget.setSpent(loyaltyPageItem.userSpend)
            binding.discountProgressWidget.setProgress(loyaltyPageItem.progress)

            // Title & Subtitle
            binding.maximumDiscountTextView.isVisible =
                loyaltyPageItem.nextDiscountPercent == -1
            // This text is visible only when nextDiscountPercent is -1. isReached picks both its
            // string and its colour: white for a reached level and the disabled colour for one
            // that is not reached.
            binding.maximumDiscountTextView.text =
                if (loyaltyPageItem.isReached)
                    itemView.context.getString(R.string.your_reached_max_level)
                else
                    itemView.context.getString(R.string.maximum_discount_level)
            binding.maximumDiscountTextView.setTextColor(
                if (loyaltyPageItem.isReached)
                    ContextCompat.getColor(itemView.context, R.color.white)
                else
                    ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled)
            )
            // The name is white when the level is reached and uses the disabled colour otherwise.
            binding.nameTextView.setTextColor(
                if (loyaltyPageItem.isReached)
                    ContextCompat.getColor(itemView.context, R.color.white)
                else
                    ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled)
            )

            // There are three cases. A level that is not reached shows the amount still needed for
            // it, from leftUntilThisLevel. A reached level with isPast shows only pastTextView.
            // The reached current level shows the amount from leftUntilNextLevel. Amounts are
            // formatted by formatAsCurrencyWithRub.
            if (!loyaltyPageItem.isReached) {
                binding.leftTitleTextView.isVisible = true
                binding.leftSubtitleTextView.isVisible = true
                binding.pastTextView.isVisible = false

                binding.leftTitleTextView.text =
                    itemView.context.getString(R.string.left_to_level, loyaltyPageItem.name)
                binding.leftSubtitleTextView.text =
                    loyaltyPageItem.leftUntilThisLevel.formatAsCurrencyWithRub()
            } else {
                if (loyaltyPageItem.isPast) {
                    binding.leftTitleTextView.isVisible = false
                    binding.leftSubtitleTextView.isVisible = false
                    binding.pastTextView.isVisible = true
                } else {
                    binding.leftTitleTextView.isVisible = true
                    binding.leftSubtitleTextView.isVisible = true
                    binding.pastTextView.isVisible = false
                    // If leftUntilNextLevel is -1, both left texts are hidden and their text is
                    // not set, so any old text stays on them while they are invisible.
                    if (loyaltyPageItem.leftUntilNextLevel == -1) {
                        binding.leftTitleTextView.isVisible = false
                        binding.leftSubtitleTextView.isVisible = false
                    } else {
                        binding.leftTitleTextView.isVisible = true
                        binding.leftSubtitleTextView.isVisible = true
                        binding.leftTitleTextView.text =
                            itemView.context.getString(R.string.left_to_next_level)
                        binding.leftSubtitleTextView.text =
                            loyaltyPageItem.leftUntilNextLevel.formatAsCurrencyWithRub()
                    }
                }
            }
        }
    }

}
