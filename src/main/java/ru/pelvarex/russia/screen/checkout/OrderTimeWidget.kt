/*
 * Provides a time-slot picker as a FrameLayout. It inflates its layout and feeds a RecyclerView of
 * slots through an OrderTimeAdapter. It also shows a today date label, a loading view and an error
 * state with a retry button. Most properties forward to the adapter or toggle the visibility of a
 * child view. The adapter owns the slot list, the selection listener and the checked position,
 * where -1 means nothing is selected.
 */
package ru.pelvarex.russia.screen.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import org.joda.time.DateTime

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.view.ChipsSpaceItemDecoration
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto
import ru.pelvarex.russia.databinding.WidgetReservationTimeBinding

class OrderTimeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetReservationTimeBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = OrderTimeAdapter()

    val rvReservationTime: RecyclerView get() = binding.rvReservationTime

    init {
        binding.rvReservationTime.adapter = adapter
        binding.rvReservationTime.addItemDecoration(ChipsSpaceItemDecoration(dip(0), dip(8)))

        // This branch runs only in the layout editor preview. It fills in sample slots and checks
        // the third one, so the design shows without real data.
        if (isInEditMode) {
            adapter.items = listOf("10:00", "10:30", "11:00", "11:30", "12:00", "12:30").map { OrderAvailableTimeDto(0L, it) }
            adapter.checkedItemPosition = 2
        }

        // The label is formatted once, at construction, from the device clock: the localized today
        // string plus the day and the month name.
        val today = DateTime.now()
        binding.tvTime.text = "${resources.getString(R.string.today)}, ${today.toString("dd MMMM")}"
    }

    var items: List<OrderAvailableTimeDto>
        get() = adapter.items
        set(value) {
            adapter.items = value
        }

    var itemSelectedListener: ((OrderAvailableTimeDto) -> Unit)?
        get() = adapter.itemSelectedListener
        set(value) {
            adapter.itemSelectedListener = value
        }

    /**
     * The getter reads the label's actual visibility, so the backing field only mirrors the last
     * value that was set.
     */
    var todayTimeVisible: Boolean = false
        get() = binding.tvTime.isVisible
        set(value) {
            binding.tvTime.isVisible = value
            field = value
        }

    var isLoading: Boolean
        get() = binding.timeLoadingView.isVisible
        set(value) {
            binding.timeLoadingView.isVisible = value
        }

    /**
     * Setting -1 clears the selection, and hasSelectedItem relies on the same value.
     */
    fun resetSelectedItem() {
        adapter.checkedItemPosition = -1
    }

    fun hasSelectedItem(): Boolean = adapter.checkedItemPosition != -1

    fun setSelectedItem(item: OrderAvailableTimeDto) {
        // Items are matched with equals. An item missing from the list gives -1, which clears the
        // selection.
        val index = adapter.items.indexOfFirst { it == item }
        // Nothing changes or scrolls when the item is already the checked one.
        if (index != adapter.checkedItemPosition) {
            adapter.checkedItemPosition = index
            binding.rvReservationTime.scrollToPosition(index)
        }
    }

    /**
     * An error shows the message and the retry button and hides the list, and clearing the error
     * does the reverse. Each call replaces the click listener, so only the latest retryCallback is
     * invoked.
     */
    fun setError(isError: Boolean, retryCallback: () -> Unit) {
        binding.tvError.isVisible = isError
        binding.refreshButton.isVisible = isError
        binding.rvReservationTime.isVisible = !isError

        binding.refreshButton.setThrottleOnClickListener { retryCallback() }
    }
}
