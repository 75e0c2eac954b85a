/*
 * Renders a chat as a RecyclerView list. Callers assign messages, which are grouped by calendar
 * day into a date header followed by that day's messages, then diffed against the previous rows so
 * only changed rows update. Each row's view type picks one of three layouts: messages from either
 * side share one holder that shows text, time and an optional photo with a side-specific bubble
 * tint, while date rows show a formatted day. Binding an unread message from the other side fires
 * onItemViewedListener, and tapping a photo passes its URL to onPhotoClicked.
 */
package ru.pelvarex.russia.screen.chat

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.glide.RoundedCornersTransformation
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener

class ChatAdapter(
        private val onPhotoClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ChatItemUiModel> = listOf()
        set(value) {
            // The diff is taken against the old field before it is overwritten, and the field is
            // replaced before dispatching, so the adapter already reports the new items when
            // RecyclerView applies the updates.
            val result = calculateDiff(field, value)
            field = value
            result.dispatchUpdatesTo(this)
        }

    /**
     * Fired on every bind of an unread message from the other side, so a row rebound before its
     * model's wasRead changes fires again.
     */
    var onItemViewedListener: ((messageUiModel: TheirMessageChatItemUiModel) -> Unit)? = null

    /**
     * Setting this rebuilds all rows through updateItems and assigns them to items, which runs the
     * diff and updates the list.
     */
    var messages: List<MessageModel> = listOf()
        set(value) {
            field = value
            items = updateItems()
        }

    private fun calculateDiff(
            oldList: List<ChatItemUiModel>,
            newList: List<ChatItemUiModel>
    ): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Messages match by id only when both rows are on the same side, and headers match by
            // date; rows of different kinds never match, so a message changing sides shows as a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return when {
                    oldItem is TheirMessageChatItemUiModel && newItem is TheirMessageChatItemUiModel ->
                        oldItem.message.id == newItem.message.id
                    oldItem is MyMessageChatItemUiModel && newItem is MyMessageChatItemUiModel ->
                        oldItem.message.id == newItem.message.id
                    oldItem is DateChatItemUiModel && newItem is DateChatItemUiModel ->
                        oldItem.date == newItem.date
                    else -> false
                }
            }

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            // Relies on the UI models' equals, so any change in a row's data rebinds that row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        })
    }

    /**
     * groupBy keeps days in the order they are first seen and messages in input order within each
     * day, so messages on days A, A, B give header A, two messages, header B, one message.
     */
    private fun updateItems(): List<ChatItemUiModel> = messages
            .groupBy { it.createdAt.withTimeAtStartOfDay() }
            .toList()
            .flatMap {
                if (it.second.isEmpty()) {
                    return@flatMap listOf()
                }
                val result = mutableListOf<ChatItemUiModel>()
                result.add(DateChatItemUiModel(it.first))
                val items = it.second
                    .map { message ->
                        if (message.isAnswer) TheirMessageChatItemUiModel(message)
                        else MyMessageChatItemUiModel(message)
                    }
                result.addAll(items)
                result
            }

    /**
     * Only the three ITEM_TYPE constants returned by getItemViewType are handled; any other value
     * throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_THEIR_MESSAGE -> ChatMessageViewHolder(
                layoutInflater.inflate(R.layout.item_chat_message_their, parent, false),
                onPhotoClicked = onPhotoClicked,
            )
            ITEM_TYPE_MY_MESSAGE -> ChatMessageViewHolder(
                layoutInflater.inflate(R.layout.item_chat_message_my, parent, false),
                onPhotoClicked = onPhotoClicked,
            )
            ITEM_TYPE_DAY -> DateViewHolder(
                layoutInflater.inflate(R.layout.item_chat_date, parent, false)
            )
            else -> throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val uiModel = items[position]
        when (viewHolder) {
            is ChatMessageViewHolder -> {
                if (uiModel is TheirMessageChatItemUiModel) {
                    if (!uiModel.message.wasRead) {
                        onItemViewedListener?.invoke(uiModel)
                    }
                }
                viewHolder.bind(uiModel)
            }
            is DateViewHolder -> viewHolder.bind(uiModel)
        }
    }

    /**
     * The when has no else branch, so it must cover every kind of ChatItemUiModel; a new kind
     * needs a branch here, in onCreateViewHolder and in the holders' bind.
     */
    override fun getItemViewType(position: Int): Int {
        val uiModel = items[position]
        return when (uiModel) {
            is DateChatItemUiModel -> ITEM_TYPE_DAY
            is TheirMessageChatItemUiModel -> ITEM_TYPE_THEIR_MESSAGE
            is MyMessageChatItemUiModel -> ITEM_TYPE_MY_MESSAGE
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder to pick a
     * layout.
     */
    companion object {
        const val ITEM_TYPE_THEIR_MESSAGE = 0
        const val ITEM_TYPE_MY_MESSAGE = 1
        const val ITEM_TYPE_DAY = 2
    }

    class ChatMessageViewHolder(
        view: View,
        private val onPhotoClicked: (String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private val tvText = itemView.findViewById<TextView>(R.id.tvText)!!
        private val timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)!!
        private val bubbleLayout = itemView.findViewById<View>(R.id.bubbleLayout)!!
        /**
         * Resolved on first use and reused for every later bind of an other-side message in this
         * holder.
         */
        val colorSurface by lazy {
            val typedValue = TypedValue()
            val theme = itemView.context.theme
            // Falls back to 0 when the theme does not define colorSurface
            if (theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, typedValue, true)) {
                typedValue.data
            } else {
                0
            }
        }
        val photoImageView = itemView.findViewById<ImageView>(R.id.photoImageView)!!

        fun bind(uiModel: ChatItemUiModel) {
            val url = when (uiModel) {
                is DateChatItemUiModel -> null
                is MyMessageChatItemUiModel -> uiModel.message.photoUrl
                is TheirMessageChatItemUiModel -> uiModel.message.photoUrl
            }
            // A null or blank URL hides the photo. Otherwise the click listener and the Glide load
            // are set on every bind, so a recycled holder shows the current row's photo.
            if (url.isNullOrBlank()) {
                photoImageView.visibility = View.GONE
            } else {
                photoImageView.setThrottleOnClickListener {
                    onPhotoClicked(url)
                }
                Glide
                    .with(photoImageView)
                    .load(url)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(itemView.dip(8), RoundedCornersTransformation.CornerType.TOP),
                    )
                    .into(photoImageView)
                photoImageView.visibility = View.VISIBLE
            }

            // Other-side bubbles take the theme's surface color and own bubbles a fixed color
            // resource. Text is hidden when blank, leaving only the photo.
            if (uiModel is TheirMessageChatItemUiModel) {
                bubbleLayout.background.setTint(colorSurface)
                tvText.text = uiModel.message.text
                // Shows 24-hour hours and minutes, for example 14:05.
                timeTextView.text = uiModel.message.createdAt.toString("HH:mm")
                tvText.isGone = uiModel.message.text.isBlank()
            } else if (uiModel is MyMessageChatItemUiModel) {
                tvText.isGone = uiModel.message.text.isBlank()
                bubbleLayout.background.setTint(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.chester_chat_my_message_background
                    )
                )
                tvText.text = uiModel.message.text
                timeTextView.text = uiModel.message.createdAt.toString("HH:mm")
            }
        }
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvDate = itemView.findViewById<TextView>(R.id.tvDate)!!

        /**
         * Set once when the holder is created because the color is the same for every date row.
         */
        init {
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.main_color3))
        }

        fun bind(uiModel: ChatItemUiModel) {
            if (uiModel is DateChatItemUiModel) {
                // Shows the day, the full month name and the four-digit year.
                tvDate.text = uiModel.date.toString("dd MMMM yyyy")
            }
        }
    }
}
