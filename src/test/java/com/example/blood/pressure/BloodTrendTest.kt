/*
 * Checks the pressure trend screen: the chart over the chosen date range, the detail shown for the
 * tapped candle, deleting through the detail, and the empty state that leads back to adding a
 * reading. openTrend idles 700 ms so the chart is laid out before its width is used.
 */
package com.example.blood.pressure

import android.view.View
import android.widget.TextView
import com.bloodsugar.healthapp.R
import com.example.blood.Host
import com.example.blood.app.pickDay
import com.example.blood.app.tap
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldPressure.BloodTrendActivity
import com.example.blood.uis.dialogs.Dialogs
import com.github.mikephil.charting.stockChart.KLineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BloodTrendTest : PressureTest() {
    private fun openTrend(): BloodTrendActivity {
        val trend = Host.launch(BloodTrendActivity::class.java)
        Host.idle(700)
        return trend
    }

    private fun BloodTrendActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun trendShowsTheChosenRangeAndTheTappedReading() {
        insert(reading(150, 95, march2025(10)), reading(125, 70, march2025(11)), reading(110, 70, march2025(12)))
        val trend = openTrend()
        // The newest reading, 110/70, is shown first, and the range runs from the first to the
        // last day.
        assertEquals("110\n70", trend.text(R.id.data_tv))
        assertEquals("Mar 10,2025" to "Mar 12,2025", trend.text(R.id.start_time_tv) to trend.text(R.id.end_time_tv))
        val chart = trend.findViewById<KLineChart>(R.id.combinedchart)
        // The plot is taken to start paddingLeft plus 32 dp in from the left and to end at the
        // right padding.
        val left = chart.paddingLeft + 32 * chart.resources.displayMetrics.density
        val right = (chart.width - chart.paddingRight).toFloat()
        // Three days in equal slots put the middle of the first slot at 1/6 of the plot width, so
        // this touch selects March 10, 150/95.
        chart.touch(x = left + (right - left) / 6)
        assertEquals("150\n95", trend.text(R.id.data_tv))

        trend.pickDay(R.id.start_time_layout, 10)
        val end = trend.findViewById<View>(R.id.end_time_layout)
        // The right edge of the end calendar must line up with the right edge of the end field.
        assertEquals((end.x + end.width).toInt(), trend.pickDay(R.id.end_time_layout, 11).first)
        assertEquals("Mar 10,2025" to "Mar 11,2025", trend.text(R.id.start_time_tv) to trend.text(R.id.end_time_tv))
        // With no reading selected after the range change, the detail stays hidden and delete
        // opens no dialog.
        tap(trend.findViewById(R.id.delete_btn))
        assertEquals(View.INVISIBLE, trend.findViewById<View>(R.id.detail_layout).visibility)
        assertFalse(Dialogs.delateDialog?.isShowing == true)

        // With two days now in range, 3/4 across is the middle of the second slot, March 11.
        chart.touch(x = right - (right - left) / 4)
        assertEquals("125\n70", trend.text(R.id.data_tv))
        assertEquals("Elevated", trend.text(R.id.level_tv))
        assertEquals("72BPM", trend.text(R.id.pulse_tv))

        trend.findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        // Deleting March 11 leaves the other two readings, 110 and 150, in the table.
        assertEquals(listOf(110, 150), rows().map { it.systolic })
        assertEquals(View.INVISIBLE, trend.findViewById<View>(R.id.detail_layout).visibility)
    }

    @Test
    fun emptyTrendLeadsToAddingAReading() {
        insert(reading(118, 76, march2025(12)))
        val trend = openTrend()
        trend.findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        assertTrue(rows().isEmpty())
        // Deleting the only reading hides the chart and shows the placeholder, and a freshly
        // opened screen shows the placeholder too.
        assertEquals(View.INVISIBLE, trend.findViewById<View>(R.id.combinedchart).visibility)
        assertEquals(View.VISIBLE, trend.findViewById<View>(R.id.not_layout).visibility)

        val empty = openTrend()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.not_layout).visibility)
        // Tapping the placeholder must open MainActivity with the add dialog showing.
        empty.findViewById<View>(R.id.not_layout).tap()
        val main = Host.followActivity() as MainActivity
        Host.idle(400)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("add_dialogBoold"))
    }
}
