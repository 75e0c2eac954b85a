/*
 * Adapter for a list of operations. setItems swaps the list and lets DiffUtil work out the row
 * changes. Binding fills the header view, wires clicks and reports the position to
 * onItemDisplayed. The tap action comes from the delegate for each operation. Long taps go to a
 * listener set separately, which does nothing until it is set.
 */
package ru.pelvarex.russia.screen.history.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.databinding.ItemOperationsHistoryBinding

/**
 * Operations history rows. A tap runs the delegate's action for the operation (if it has one), a
 * long tap goes to the long-click listener, and every bound position is reported for paging.
 */
class OperationsAdapter(
    private val delegate: OperationActionsDelegate,
    private val onItemDisplayed: (Int) -> Unit,
) : RecyclerView.Adapter<OperationsAdapter.OperationViewHolder>() {

    private var items: List<OperationUiModel> = emptyList()
    /**
     * A no-op until setOperationItemLongClickListener replaces it.
     */
    private var longClickListener: (OperationUiModel) -> Unit = {}

    fun setItems(items: List<OperationUiModel>) {
        // The old list is kept for comparison, because the field is replaced before the diff runs.
        val old = this.items
        this.items = items
        // The diff runs right away on the calling thread before the updates are sent to the
        // adapter.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            // A matching id marks the same row, even if it moved. Full equality decides whether
            // that row is rebound.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].id == items[newPosition].id
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
        }).dispatchUpdatesTo(this)
    }

    fun setOperationItemLongClickListener(listener: (OperationUiModel) -> Unit) {
        longClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OperationViewHolder(
        ItemOperationsHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        holder.bind(items[position])
        // Called on every bind, rebinds included, so the same position can be reported more than
        // once.
        onItemDisplayed(position)
    }

    class OperationViewHolder(val binding: ItemOperationsHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    private fun OperationViewHolder.bind(operation: OperationUiModel) {
        binding.historyHeaderView.setModel(operation, false)
        itemView.setThrottleOnClickListener(delegate.getOperationClickAction(operation))
        /**
         * Returning true consumes the long tap, so no click follows it.
         */
        itemView.setOnLongClickListener {
            longClickListener(operation)
            true
        }
    }
}
