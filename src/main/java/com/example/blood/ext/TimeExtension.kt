/*
 * Date and time helpers on the default-zone Calendar that convert between epoch millis and text,
 * find midnight boundaries and compute scheduling delays.
 */
package com.example.blood.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

fun getStartOfDayTimestamp(): Long {
    return Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis
        }
}

fun getStartOfNextDayTimestamp(): Long {
    val calendar = Calendar.getInstance().apply {
        // The day is added before the time is zeroed, so Calendar handles month and year rollover.
        add(Calendar.DATE, 1) // 增加一天
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}

fun convertTimestampToDate(timestamp: Long,format: String ="dd MM yyyy,HH:mm"): String {
    val date = Date(timestamp)
    val formatter = SimpleDateFormat(format)
    return formatter.format(date)
}

fun calculateInitialDelay(hourOfDay:Int,minute:Int=0): Long {
    val calendar= Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY,hourOfDay)
    calendar.set(Calendar.MINUTE,minute)
    calendar.set(Calendar.SECOND,0)
    calendar.set(Calendar.MILLISECOND,0)
    val now= System.currentTimeMillis()
    var scheduledTime=calendar.timeInMillis
    // A time that has already passed today, or is exactly now, moves to tomorrow. For example, at
    // 09:30 with hourOfDay 8 the delay is about 22.5 hours.
    if (scheduledTime<=now){
        scheduledTime+=TimeUnit.DAYS.toMillis(1)
    }
    return  scheduledTime-now
}


fun convertDateToTimestamp(date: String, format: String = "yyyy-MM-dd"): Long {
    // Throws ParseException when the text does not match the format.
    return SimpleDateFormat(format).parse(date)!!.time
}
