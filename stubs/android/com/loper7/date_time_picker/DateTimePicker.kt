// Stand-in for com.loper7.date_time_picker.DateTimePicker from the loper7 date-time picker
// library, written from DialogDate's calls: a row of number pickers, one per field chosen with
// setDisplayType, that edit one timestamp.
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        // Field codes as DialogDate passes them: year, month, day for the date, hour, minute for
        // the time.
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4

        private const val MIN_YEAR = 1970
    }

    private val calendar = Calendar.getInstance()
    private var maxMillisecond = Long.MAX_VALUE
    private var displayType = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
    private var listener: (Long) -> Unit = { }
    private val pickers = LinkedHashMap<Int, NumberPicker>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        buildColumns()
    }

    fun setMaxMillisecond(millisecond: Long) {
        maxMillisecond = millisecond
        if (calendar.timeInMillis > maxMillisecond) calendar.timeInMillis = maxMillisecond
        updatePickers()
    }

    fun setDefaultMillisecond(millisecond: Long) {
        calendar.timeInMillis = minOf(millisecond, maxMillisecond)
        updatePickers()
    }

    /**
     * Shows a column for each given field code, always in the order year, month, day, hour,
     * minute.
     */
    fun setDisplayType(types: IntArray) {
        displayType = types
        buildColumns()
    }

    /**
     * Called with the new timestamp each time a column changes.
     */
    fun setOnDateTimeChangedListener(listener: (Long) -> Unit) {
        this.listener = listener
    }

    private fun buildColumns() {
        removeAllViews()
        pickers.clear()
        for (type in intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)) {
            if (type !in displayType) continue
            val picker = NumberPicker(context)
            if (type != YEAR) picker.formatter = { String.format("%02d", it) }
            picker.setOnValueChangedListener { _, _, _ -> onColumnChanged() }
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            pickers[type] = picker
        }
        updatePickers()
    }

    private fun onColumnChanged() {
        val year = pickers[YEAR]?.value ?: calendar.get(Calendar.YEAR)
        val month = pickers[MONTH]?.value ?: (calendar.get(Calendar.MONTH) + 1)
        val day = pickers[DAY]?.value ?: calendar.get(Calendar.DAY_OF_MONTH)
        val hour = pickers[HOUR]?.value ?: calendar.get(Calendar.HOUR_OF_DAY)
        val minute = pickers[MIN]?.value ?: calendar.get(Calendar.MINUTE)

        // Day 1 first, so a short month does not roll the date over before the day is clamped.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        if (calendar.timeInMillis > maxMillisecond) calendar.timeInMillis = maxMillisecond

        updatePickers()
        listener(calendar.timeInMillis)
    }

    /**
     * Sets each column's range and value from the current timestamp; a field is capped by the
     * maximum when the fields before it equal the maximum's.
     */
    private fun updatePickers() {
        val max = Calendar.getInstance()
        if (maxMillisecond == Long.MAX_VALUE) {
            max.timeInMillis = calendar.timeInMillis
            max.add(Calendar.YEAR, 100)
        } else {
            max.timeInMillis = maxMillisecond
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        val atMaxYear = year == max.get(Calendar.YEAR)
        val atMaxMonth = atMaxYear && month == max.get(Calendar.MONTH) + 1
        val atMaxDay = atMaxMonth && day == max.get(Calendar.DAY_OF_MONTH)
        val atMaxHour = atMaxDay && hour == max.get(Calendar.HOUR_OF_DAY)

        setColumn(YEAR, MIN_YEAR, max.get(Calendar.YEAR), year)
        setColumn(MONTH, 1, if (atMaxYear) max.get(Calendar.MONTH) + 1 else 12, month)
        setColumn(
            DAY, 1,
            if (atMaxMonth) max.get(Calendar.DAY_OF_MONTH)
            else calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
            day
        )
        setColumn(HOUR, 0, if (atMaxDay) max.get(Calendar.HOUR_OF_DAY) else 23, hour)
        setColumn(MIN, 0, if (atMaxHour) max.get(Calendar.MINUTE) else 59, calendar.get(Calendar.MINUTE))
    }

    private fun setColumn(type: Int, min: Int, max: Int, value: Int) {
        val picker = pickers[type] ?: return
        picker.maxValue = max
        picker.minValue = min
        picker.value = value
    }
}
