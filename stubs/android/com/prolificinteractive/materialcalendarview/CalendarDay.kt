// Stand-in for com.prolificinteractive.materialcalendarview.CalendarDay from the
// material-calendarview library, written from its callers: one calendar day, month 1-based
// (1 = January).
package com.prolificinteractive.materialcalendarview

import java.util.Calendar

/**
 * Identity equality only; the library's CalendarDay compares equal by date.
 */
class CalendarDay private constructor(val year: Int, val month: Int, val day: Int) {

    companion object {
        fun today(): CalendarDay {
            val calendar = Calendar.getInstance()
            return from(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        /**
         * month is 1-based: 1 is January, 12 is December.
         */
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(year, month, day)
    }
}
