/*
 * Shows zero or one status row in a RecyclerView: a spinner while loading, a message with an
 * optional retry button on error, or a message for an empty result. Assigning loadingState drives
 * the whole adapter. Its setter compares the new value with the old one and sends the matching
 * insert, remove or change notice for position 0. getItemCount reports the row only while a state
 * is set, and the view holder switches its views by state type.
 */
package ru.pelvarex.russia.screen.promotions.maintab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.databinding.ItemLoadingStateBinding

class LoadingStateAdapter : RecyclerView.Adapter<LoadingStateAdapter.LoadingStateViewHolder>() {

    sealed class LoadingState {
        object Loading : LoadingState()
        class Error(
            val message: String,
            val retryCallback: (() -> Unit)?
        ) : LoadingState()

        class Empty(@StringRes val messageRes: Int) : LoadingState()
    }

    var loadingState: LoadingState? = null
        set(value) {
            // Error and Empty are plain classes, so this compares instances. Assigning Loading
            // again is skipped, but a new Error with the same message still causes a change
            // notice.
            if (field == value) return
            val prevHasItem = field != null
            val newHasItem = value != null
            field = value
            // For example, null to Loading inserts, Loading to Error changes and Error to null
            // removes. Null to null already returned above.
            when {
                !prevHasItem && newHasItem -> notifyItemInserted(0)
                prevHasItem && !newHasItem -> notifyItemRemoved(0)
                prevHasItem && newHasItem -> notifyItemChanged(0)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingStateViewHolder {
        val binding = ItemLoadingStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoadingStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoadingStateViewHolder, position: Int) {
        holder.bind(loadingState)
    }

    override fun getItemCount(): Int {
        // Null means no row, which keeps the count consistent with the setter's notices.
        return if (loadingState != null) 1 else 0
    }

    class LoadingStateViewHolder(private val binding: ItemLoadingStateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadingState: LoadingState?) {
            when (loadingState) {
                is LoadingState.Error -> {
                    with(binding) {
                        descriptionTextView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        descriptionTextView.text = loadingState.message
                        // With no callback the button is hidden, so the error cannot be retried
                        // from here.
                        actionButton.visibility = if (loadingState.retryCallback != null) View.VISIBLE else View.GONE
                        actionButton.setText(R.string.try_again)
                        // The listener is replaced on each bind, so it invokes the callback of the
                        // state currently shown.
                        actionButton.setThrottleOnClickListener {
                            loadingState.retryCallback?.invoke()
                        }
                    }
                }

                is LoadingState.Loading -> {
                    with(binding) {
                        descriptionTextView.visibility = View.GONE
                        actionButton.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                }

                is LoadingState.Empty -> {
                    with(binding) {
                        descriptionTextView.visibility = View.VISIBLE
                        actionButton.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        descriptionTextView.setText(loadingState.messageRes)
                    }
                }

                // getItemCount returns 0 for null, so this branch only clears the views if a bind
                // happens anyway.
                null -> {
                    with(binding) {
                        descriptionTextView.visibility = View.GONE
                        actionButton.visibility = View.GONE
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
