/*
 * Shows a horizontal strip of days from DaysAdapter, with a month label above it that follows
 * scrolling. A tap in the strip goes out through the adapter's listener to this widget's
 * dateSelectedListener. Assigning selectedDate pushes a date back into the adapter. The month
 * label is set once from the adapter's start date at construction, then recomputed from the first
 * fully visible day on every scroll.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.LocalDate
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.view.ChipsSpaceItemDecoration
import ru.pelvarex.russia.databinding.WidgetCalendarBinding

class CalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = WidgetCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    private val rvDays: RecyclerView = binding.rvDays
    private val tvMonth: TextView = binding.tvMonth
    /**
     * Forwards the adapter's tap callback to whatever listener the widget holds at call time, so
     * the widget's listener can be replaced after construction.
     */
    private val daysAdapter = DaysAdapter().apply {
        dateSelectedListener = {
            this@CalendarWidget.dateSelectedListener?.invoke(it)
        }
    }

    init {
        rvDays.adapter = daysAdapter
        rvDays.addItemDecoration(
            ChipsSpaceItemDecoration(
                dip(16),
                dip(8)
            )
        )
        rvDays.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = rvDays.layoutManager as LinearLayoutManager
                // The month follows the leftmost fully visible day: with startDate 30 January and
                // pos 3, the date is 2 February and the label shows the February name.
                val pos = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                val date = (rvDays.adapter as DaysAdapter).startDate.plusDays(pos)
                tvMonth.text = date.getMonthNameStandalone()
            }
        })
        tvMonth.text = (rvDays.adapter as DaysAdapter).startDate.getMonthNameStandalone()
    }

    /**
     * Assigning a date pushes it to the adapter, which turns it into a row offset from its
     * startDate; the initial value does not run the setter.
     */
    var selectedDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            daysAdapter.setSelectedDate(value)
        }
    var dateSelectedListener: ((LocalDate) -> Unit)? = null

    /**
     * Maps Joda's 1-based month number to its Russian standalone month name; any other number
     * throws.
     */
    fun LocalDate.getMonthNameStandalone(): String {
        return when(monthOfYear) {
            1 -> "Январь"
            2 -> "Февраль"
            3 -> "Март"
            4 -> "Апрель"
            5 -> "Май"
            6 -> "Июнь"
            7 -> "Июль"
            8 -> "Август"
            9 -> "Сентябрь"
            10 -> "Октябрь"
            11 -> "Ноябрь"
            12 -> "Декабрь"
            else -> throw IllegalArgumentException("Cannot parse month $monthOfYear")
        }
    }
}
