// Stand-in for com.loper7.date_time_picker.number_picker.NumberPicker from the loper7 date-time
// picker library, written from the calls in BloodDialog and DateTimePicker: a column showing the
// value between its neighbours; tapping a neighbour moves to it, wrapping around the range.
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val previousText = TextView(context)
    private val valueText = TextView(context)
    private val nextText = TextView(context)
    private var listener: (NumberPicker, Int, Int) -> Unit = { _, _, _ -> }

    var minValue: Int = 0
        set(min) {
            field = min
            if (maxValue < min) maxValue = min
            value = value
        }

    var maxValue: Int = 0
        set(max) {
            field = max
            if (minValue > max) minValue = max
            value = value
        }

    /**
     * Kept within minValue..maxValue; setting it does not call the listener.
     */
    var value: Int = 0
        set(newValue) {
            field = newValue.coerceIn(minValue, maxValue)
            render()
        }

    /** Colour of the value in the middle; the neighbours stay grey. */
    var selectedTextColor: Int = Color.BLACK
        set(color) {
            field = color
            valueText.setTextColor(color)
        }

    /** Turns a value into the text shown for it. */
    var formatter: (Int) -> String = { it.toString() }
        set(format) {
            field = format
            render()
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        for (text in arrayOf(previousText, valueText, nextText)) {
            text.gravity = Gravity.CENTER
            text.setPadding(0, padding, 0, padding)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (text === valueText) 20f else 16f)
            text.setTextColor(if (text === valueText) selectedTextColor else Color.GRAY)
            addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        previousText.setOnClickListener { changeTo(wrap(value - 1)) }
        nextText.setOnClickListener { changeTo(wrap(value + 1)) }
        render()
    }

    /**
     * Called with this picker, the old and the new value when the user changes the value.
     */
    fun setOnValueChangedListener(listener: (NumberPicker, Int, Int) -> Unit) {
        this.listener = listener
    }

    private fun changeTo(newValue: Int) {
        val oldValue = value
        if (newValue == oldValue) return
        value = newValue
        listener(this, oldValue, newValue)
    }

    private fun wrap(newValue: Int) = when {
        newValue < minValue -> maxValue
        newValue > maxValue -> minValue
        else -> newValue
    }

    private fun render() {
        val range = maxValue - minValue
        previousText.text = if (range > 0) formatter(wrap(value - 1)) else ""
        valueText.text = formatter(value)
        nextText.text = if (range > 0) formatter(wrap(value + 1)) else ""
    }
}
