// Stand-in for com.loper7.date_time_picker.number_picker.NumberPicker from the loper7 date-time
// picker library, written from the calls in BloodDialog and DateTimePicker: the platform
// NumberPicker plus the selectedTextColor that BloodDialog sets.
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.util.AttributeSet

class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.NumberPicker(context, attrs) {

    /**
     * Colour of the picker's numbers; BloodDialog sets it to the level colour.
     */
    var selectedTextColor: Int = 0
        set(value) {
            field = value
            setTextColor(value)
        }

    init {
        // Values are picked by scrolling or tapping, not typed in.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
