/*
 * Binds Actions into RecyclerView rows for the actions popup. The adapter keeps its own list,
 * replaced wholesale through setActions. Each row shows the label, a text color resolved from the
 * row's theme and an optional leading icon. A tapped row passes its Action to the listener.
 */
package ru.pelvarex.russia.widget.actionspopup

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.pelvarex.russia.R
import ru.pelvarex.russia.databinding.ItemActionBottomSheetBinding

class ActionsAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The current value is captured at bind time, so changing it affects only rows bound
     * afterwards.
     */
    var onActionClickListener: ((Action) -> Unit)? = null

    private val actions = mutableListOf<Action>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ActionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is always an ActionViewHolder, since onCreateViewHolder creates no other
        // type.
        val action = actions[position]

        (holder as ActionViewHolder).bind(action, onActionClickListener)
    }

    override fun getItemCount(): Int = actions.size

    /**
     * Copies the items, so later changes to the caller's list don't reach the adapter, then
     * rebinds every row.
     */
    fun setActions(actions: List<Action>) {
        this.actions.clear()
        this.actions.addAll(actions)
        notifyDataSetChanged()
    }

    private class ActionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        ViewHolder(inflater.inflate(R.layout.item_action_bottom_sheet, parent, false)) {

        private val binding = ItemActionBottomSheetBinding.bind(itemView)
        private val textView = binding.textView

        fun bind(action: Action, onActionClickListener: ((Action) -> Unit)?) {
            with(binding) {
                // -1 marks an Action built from a literal string.
                if (action.textRes != -1) {
                    textView.setText(action.textRes)
                } else {
                    textView.text = action.text
                }

                // textColorRes is a theme attribute, resolve it to the actual color
                val value = TypedValue()
                itemView.context.theme.resolveAttribute(action.textColorRes, value, true)
                textView.setTextColor(value.data)

                // An explicit Drawable wins over the resource id; if both are null, the start
                // drawable is cleared.
                val icon = action.icon ?: action.iconResId?.let {
                    ContextCompat.getDrawable(itemView.context, it)
                }

                // The start side follows layout direction, so the icon flips in right-to-left
                // layouts.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

                itemView.setOnClickListener {
                    onActionClickListener?.invoke(action)
                }
            }
        }
    }
}
