/*
 * Shows ticket items in a RecyclerView and binds each row to a status colour and icon, two date
 * lines, a guest count and a styled title. ListAdapter diffs each submitted list on a background
 * pass, using DIFF_CALLBACK. A row reacts to taps only when its status is NEW, and it hands the
 * item to itemClickListener, which the host assigns.
 */
package ru.pelvarex.russia.screen.history.tickets

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatDateForPromotions
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.api.dto.promotion.TicketItem
import ru.pelvarex.russia.databinding.ItemTicketBinding

class TicketsAdapter : ListAdapter<TicketItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The default is a no-op, so taps on NEW rows do nothing until the host sets a listener.
     */
    var itemClickListener: (TicketItem) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
        return TicketViewHolder(itemView)
    }

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as TicketViewHolder).bind(currentList[position])
    }

    /**
     * It is inner so that the click lambda reads the adapter's current itemClickListener at tap
     * time, including one assigned after binding.
     */
    inner class TicketViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val binding = ItemTicketBinding.bind(itemView)

        fun bind(item: TicketItem) {
            with(binding) {
                // The chevron marks a tappable row, and its visibility then decides on the next
                // statement whether a click handler is attached.
                chevronImageView.isVisible =
                    item.status?.code == TicketItem.TicketStatusCodes.NEW

                itemView.setThrottleOnClickListener(
                    if (chevronImageView.isVisible) {
                        { itemClickListener.invoke(item) }
                    } else {
                        // Recycled holders are rebound, so non-NEW rows still pass an explicit
                        // null here and do not just skip the call.
                        null
                    }
                )

                // A missing status falls back to UNKNOWN, so a colour and drawable resource are
                // always available for the status line.
                val statusCode = item.status?.code ?: TicketItem.TicketStatusCodes.UNKNOWN
                ticketStatusTextView.text = item.status?.text.orEmpty()
                ticketStatusTextView.setTextColor(
                    ContextCompat.getColor(itemView.context, statusCode.colorRes)
                )
                ticketStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, statusCode.drawableRes),
                    null,
                    null,
                    null
                )

                val eventDateString = item.startDatetime.formatDateForPromotions()
                val restaurantName = item.restaurantIdAndName.second

                // This is the time of the ticket's latest status, and the line is hidden below
                // when the ticket has no status or no creation time.
                val actionDate = item.status?.createdAt?.toString("d MMMM HH:mm")

                dateTextView.text = actionDate
                dateTextView.isVisible =
                    !actionDate.isNullOrBlank()

                // The count both selects the plural form and fills the placeholder. The line is
                // hidden when the count is zero or negative.
                peopleCountTextView.text = itemView.context.resources.getQuantityString(
                    R.plurals.people_count_formatted,
                    item.ticketGuests,
                    item.ticketGuests
                )
                peopleCountTextView.isVisible = item.ticketGuests > 0

                // Builds the title as the name, an accent-coloured " • ", then the restaurant
                // name. Each span start reads `length` before the `append` in the next argument
                // runs, so it covers exactly the appended text. With the name "Quiz", the
                // separator span is 4 to 7.
                titleTextView.text = SpannableStringBuilder().apply {
                    append(item.name)
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.chester_main_accent
                            )
                        ),
                        length,
                        append(" • ").length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The start is saved because the later colour and style spans must cover the
                    // same range, and `length` has already moved past it.
                    val restaurantNameStart = length
                    setSpan(
                        RelativeSizeSpan(0.875f),
                        length,
                        append(item.restaurantIdAndName.second).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.chester_main_secondary_text2
                            )
                        ),
                        restaurantNameStart,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    setSpan(
                        StyleSpan(Typeface.NORMAL),
                        restaurantNameStart,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let { SpannedString(it) }

                // The reservation start uses a comma format and hides the line when startDatetime
                // is null.
                val reserveDateText = item.startDatetime?.toString("d MMMM, HH:mm")
                reserveDateTextView.text = reserveDateText
                reserveDateTextView.isVisible = !reserveDateText.isNullOrBlank()
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TicketItem>() {

            override fun areItemsTheSame(
                oldItem: TicketItem,
                newItem: TicketItem
            ): Boolean = oldItem.eventId == newItem.eventId

            override fun areContentsTheSame(
                oldItem: TicketItem,
                newItem: TicketItem
            ): Boolean = oldItem == newItem
        }
    }

}
