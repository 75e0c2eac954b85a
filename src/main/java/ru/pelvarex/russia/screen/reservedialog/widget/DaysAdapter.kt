/*
 * Supplies a fixed run of 100 consecutive days, where row i is startDate plus i days, and keeps
 * one selected row index. A tap moves the selection and reports the new date; setSelectedDate
 * turns a date back into that index.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.Days
import org.joda.time.LocalDate

class DaysAdapter : RecyclerView.Adapter<DaysViewHolder>() {
    var startDate: LocalDate = LocalDate.now()
    private var selectedItemPosition = 0

    private fun setSelectedItemPosition(value: Int) {
        selectedItemPosition = value
        notifyDataSetChanged()
    }

    var dateSelectedListener: ((LocalDate) -> Unit)? = null

    override fun getItemCount(): Int = 100

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaysViewHolder =
        DaysViewHolder.create(parent)

    /**
     * The click handler keeps the position from this bind. A tap on the already selected row does
     * nothing. Otherwise the old and new rows both get a selectionChange payload, so only their
     * highlight is restyled, and then the listener gets the new date.
     */
    override fun onBindViewHolder(holder: DaysViewHolder, position: Int) {
        val date = startDate.plusDays(position)
        holder.bind(date, selectedItemPosition == position)
        holder.itemView.setOnClickListener {
            val oldSelected = selectedItemPosition
            if (oldSelected == position) return@setOnClickListener
            setSelectedItemPosition(position)
            notifyItemChanged(oldSelected, "selectionChange")
            notifyItemChanged(position, "selectionChange")
            dateSelectedListener?.invoke(startDate.plusDays(selectedItemPosition))
        }
    }

    override fun onBindViewHolder(holder: DaysViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty())
            holder.updateSelection(selectedItemPosition == position)
        else
            onBindViewHolder(holder, position)
    }

    fun setSelectedDate(value: LocalDate) {
        // The day count becomes the row index: with startDate 10 May and value 13 May, row 3 is
        // selected.
        setSelectedItemPosition(Days.daysBetween(startDate, value).days)
    }
}
