/*
 * Tests the sugar trend chart. Readings load into kLineData newest first, and the detail panel
 * shows the newest. Tapping a point shows that reading, picking an end date trims the chart, and
 * deleting updates Room, the chart and the panel together. tapPoint works out a point's x from the
 * chart's padding and the current number of readings, so it has to be called after the data it
 * aims at is loaded.
 */
package com.example.blood.sugar

import android.view.MotionEvent
import android.view.View
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.Host
import com.example.blood.app.pickDay
import com.example.blood.app.tap
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.SugarTrendActivity
import com.example.blood.uis.dialogs.Dialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SugarTrendTest : AppTest() {

    /**
     * Each candle's close is the value of one reading.
     */
    private fun SugarTrendActivity.chart() = kLineData!!.readings.map { it.close }

    /** Taps the point of reading [index]; the chart draws index 0 (the newest) at the right. */
    private fun SugarTrendActivity.tapPoint(index: Int) {
        val chart = binding.combinedchart
        // The plot is taken to start 32 dp past the left padding and to be split into equal slots
        // counted from the right. With 3 readings, index 1 sits 1.5 slots left of the right edge,
        // where one slot is (right − left) / 3.
        val left = chart.paddingLeft + 32 * resources.displayMetrics.density
        val right = (chart.width - chart.paddingRight).toFloat()
        chart.touch(MotionEvent.ACTION_UP, right - (index + 0.5f) * (right - left) / chart().size, chart.height / 2f)
    }

    /**
     * pulseTv is expected to show the measuring state, such as "Default".
     */
    private fun SugarTrendActivity.detail() = listOf(binding.dataTv, binding.unitTv, binding.levelTv, binding.pulseTv).map { it.text.toString() }

    @Test
    fun trendChartsReadingsWithDetailRangeAndDelete() {
        returningUser()
        db { sugarDao().insertAll(sugar(5f, 1, time = march2024(5)), sugar(7.9f, 1, "After eating(1h)", march2024(10)), sugar(9f, 1, time = march2024(20))) }
        val trend = Host.launch(SugarTrendActivity::class.java)
        Host.idle(700)
        assertEquals(listOf(9f, 7.9f, 5f), trend.chart())
        // 9.0 mmol/L under Default is 7 or more, so Diabetes. In the next check, 7.9 under After
        // eating(1h) falls between 7.8 and 8.5, so Pre-diabetes.
        assertEquals(listOf("9.0", "mmol/L", "Diabetes", "Default"), trend.detail())
        assertEquals("Mar 05,2024", trend.binding.startTimeTv.text)
        assertEquals("Mar 20,2024", trend.binding.endTimeTv.text)

        trend.tapPoint(1)
        assertEquals(listOf("7.9", "mmol/L", "Pre-diabetes", "After eating(1h)"), trend.detail())

        trend.pickDay(R.id.end_time_layout, 10)
        assertEquals("Mar 10,2024", trend.binding.endTimeTv.text)
        assertEquals(listOf(7.9f, 5f), trend.chart())
        // After the range change nothing is selected and the panel is hidden, so delete opens no
        // dialog.
        tap(trend.binding.deleteBtn)
        assertEquals(View.INVISIBLE, trend.binding.detailLayout.visibility)
        assertFalse(Dialogs.delateDialog?.isShowing == true)
        // With two points in range, index 0 is 7.9 from 10 March.
        trend.tapPoint(0)
        assertEquals(listOf("7.9", "mmol/L", "Pre-diabetes", "After eating(1h)"), trend.detail())
        trend.binding.deleteBtn.performClick()
        Dialogs.delateDialog!!.findViewById<View>(R.id.delete_btn).performClick()
        until("the reading deleted") { db { sugarDao().getAll() }.size == 2 }
        Host.idle()
        // The 9.0 reading stays in Room although the range hides it from the chart.
        assertEquals(listOf(9f, 5f), db { sugarDao().getAll() }.map { it.value })
        assertEquals(listOf(5f), trend.chart())
        assertEquals(View.INVISIBLE, trend.binding.detailLayout.visibility)
    }

    @Test
    fun deletingTheLastReadingShowsTheEmptyStateWhichLeadsToAdding() {
        returningUser()
        db { sugarDao().insertAll(sugar(100f)) }
        val trend = Host.launch(SugarTrendActivity::class.java)
        Host.idle(700)
        trend.binding.deleteBtn.performClick()
        Dialogs.delateDialog!!.findViewById<View>(R.id.delete_btn).performClick()
        until("the reading deleted") { db { sugarDao().getAll() }.isEmpty() }
        Host.idle()
        assertEquals(View.VISIBLE, trend.binding.notLayout.visibility)
        assertEquals(View.INVISIBLE, trend.binding.combinedchart.visibility)

        val empty = Host.launch(SugarTrendActivity::class.java)
        Host.idle()
        assertEquals(View.VISIBLE, empty.binding.notLayout.visibility)
        empty.binding.notLayout.performClick()
        Host.idle()
        assertEquals(MainActivity::class.java.name, startedActivity())
        assertEquals(SugarDialog::class.java, MainActivity.nfLiveData.value)
    }
}
