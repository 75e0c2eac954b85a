/*
 * Wraps a RecyclerView of reservation time chips, a today label and a loading view in a
 * FrameLayout, and forwards the item list and selection listener to its own
 * ReservationTimeAdapter. Selection state lives only in the adapter. The widget's reset, query and
 * set methods all read or write the adapter's checkedItemPosition, so each change also reaches the
 * listener.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.DateTime
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.view.ChipsSpaceItemDecoration
import ru.pelvarex.russia.data.model.ReservationTimeItem
import ru.pelvarex.russia.databinding.WidgetReservationTimeBinding

class ReservationTimeWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout directly into this FrameLayout.
     */
    private val binding = WidgetReservationTimeBinding.inflate(LayoutInflater.from(context), this, true)

    val rvReservationTime: RecyclerView = binding.rvReservationTime
    private val tvTime = binding.tvTime

    private val adapter = ReservationTimeAdapter()

    var items: List<ReservationTimeItem>
        get() = adapter.items
        set(value) {
            adapter.items = value
        }

    var itemSelectedListener: ((item: ReservationTimeItem) -> Unit)? set(value) {
        adapter.itemSelectedListener = value
    } get() = adapter.itemSelectedListener

    private var todayTimeVisibleFlag = false
    var todayTimeVisible
        get() = tvTime.isVisible
        set(value) {
            tvTime.isVisible = value
            todayTimeVisibleFlag = value
        }

    var isLoading
        get() = binding.timeLoadingView.isVisible
        set(value) {
            binding.timeLoadingView.isVisible = value
        }

    init {
        rvReservationTime.adapter = adapter
        rvReservationTime.addItemDecoration(ChipsSpaceItemDecoration(dip(0), dip(8)))

        // In the layout editor preview, this shows six sample chips with one unavailable and the
        // third one checked.
        if (isInEditMode) {
            val times = listOf("10:00", "10:30", "11:00", "11:30", "12:00", "12:30")
            items = times.map { ReservationTimeItem(0L, it != "11:00") }
            adapter.checkedItemPosition = 2

        }

        // The label is formatted once at construction as the day and full month name in the
        // default locale, so it keeps that date for the widget's lifetime.
        val date = DateTime.now().toString("dd MMMM")
        tvTime.text = "${resources.getString(R.string.today)}, $date"
    }

    fun resetSelectedItem() {
        adapter.checkedItemPosition = RecyclerView.NO_POSITION
    }

    fun hasSelectedItem(): Boolean {
        return adapter.checkedItemPosition != RecyclerView.NO_POSITION
    }

    /**
     * Finds the first item that is equal to the argument; an item absent from the list clears the
     * selection. When the match is already checked, nothing happens, so the listener is not fired
     * again.
     */
    fun setSelectedItem(item: ReservationTimeItem) {
        var index = RecyclerView.NO_POSITION
        for ((i, v) in adapter.items.withIndex()) {
            if (v == item) {
                index = i
                break
            }
        }
        if (index != adapter.checkedItemPosition) {
            adapter.checkedItemPosition = index
            rvReservationTime.scrollToPosition(index)
        }
    }
}
