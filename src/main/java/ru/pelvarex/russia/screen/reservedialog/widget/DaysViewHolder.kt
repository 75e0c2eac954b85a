/*
 * Inflates and fills one day cell, made of a day-name line and a day-of-month number. bind sets
 * everything for a date and ends by calling updateSelection. updateSelection is also called on its
 * own for selection-only changes, so that just the number's highlight is redrawn.
 */
package ru.pelvarex.russia.screen.reservedialog.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import ru.pelvarex.russia.R
import ru.pelvarex.russia.databinding.ItemCalendarDayBinding

class DaysViewHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): DaysViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false)
            return DaysViewHolder(view)
        }
    }
    private val binding = ItemCalendarDayBinding.bind(itemView)
    private val tvDayName: AppCompatTextView = binding.tvDayName
    private val tvDayOfMonth: TextView = binding.tvDayOfMonth
    /**
     * Colors are looked up lazily, once per holder, on first use.
     */
    private val primaryTextColor by lazy { ContextCompat.getColor(itemView.context, R.color.chester_main_primary_text) }
    private val workingDayColor by lazy { ContextCompat.getColor(itemView.context, R.color.primary_button_text_disabled) }
    private val weekEndColor by lazy { Color.parseColor("#c95d51") }

    fun bind(date: LocalDate, isSelected: Boolean) {
        // Today's cell shows the today string instead of the short weekday name from the "EE"
        // pattern; the text is only reassigned when it differs.
        val dayName = if (date == LocalDate.now()) {
            tvDayName.resources.getString(R.string.today)
        } else {
            date.toString("EE").capitalize()
        }
        if (tvDayName.text.toString() != dayName) tvDayName.text = dayName
        val isWeekend = date.dayOfWeek().get() == DateTimeConstants.SATURDAY || date.dayOfWeek().get() == DateTimeConstants.SUNDAY
        tvDayName.setTextColor(if (isWeekend) weekEndColor else workingDayColor)
        // The leading zero is stripped from the two-digit day, so "05" shows as "5" while "10"
        // stays as it is.
        tvDayOfMonth.text = date.toString("dd").trimStart('0')
        updateSelection(isSelected)
    }

    fun updateSelection(isSelected: Boolean) {
        // Resource id 0 removes the circle background from unselected days.
        if (isSelected) tvDayOfMonth.setBackgroundResource(R.drawable.background_select_circle) else tvDayOfMonth.setBackgroundResource(
            0)
        tvDayOfMonth.setTextColor(if (isSelected) Color.BLACK else primaryTextColor)
    }
}
