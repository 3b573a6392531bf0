/*
 * Checks the pressure history screen over readings inserted straight into the table. It covers
 * newest-first order, the native ad on the last row, editing and deleting rows, filtering by a
 * date range picked in the calendar, row reuse while scrolling and the empty placeholder. Each
 * test opens BloodHistoryActivity through openHistory and reads systolic values as the rows show
 * them.
 */
package com.example.blood.pressure

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.Host
import com.example.blood.app.pickDay
import com.example.blood.app.scrollCheckingRows
import com.example.blood.entity.TestBean
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.dialogs.Dialogs
import com.google.android.gms.ads.nativead.NativeAdView
import com.loper7.date_time_picker.number_picker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BloodHistoryTest : PressureTest() {
    private fun openHistory(): Pair<BloodHistoryActivity, RecyclerView> {
        val history = Host.launch(BloodHistoryActivity::class.java)
        Host.idle(100)
        return history to history.findViewById(R.id.recycler_view)
    }

    private fun BloodHistoryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.systolics() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.data_tv).text.toString() }

    @Test
    fun historyListsNewestFirstEditsAndDeletes() {
        // Readings for March 10, 12 and 11 must list as 140, 100, 120, newest day first.
        insert(reading(120, 80, march2025(10)), reading(140, 90, march2025(12)), reading(100, 70, march2025(11)))
        val (history, list) = openHistory()
        assertEquals(listOf("140", "100", "120"), list.systolics())
        assertTrue(list.row(2).findViewById<ViewGroup>(R.id.ad_layout).getChildAt(0) is NativeAdView)

        // Row 1 is the March 11 reading, and one step up edits its systolic from 100 to 101.
        list.row(1).findViewById<View>(R.id.edit_btn).tap()
        Host.idle(400)
        val edit = (history.supportFragmentManager.findFragmentByTag("history_dialogBoold") as BloodDialog).requireView()
        edit.findViewById<NumberPicker>(R.id.systolic_num_picker).getChildAt(2).tap()
        edit.findViewById<View>(R.id.save_btn).tap()
        Host.idle(1500)
        // The edit keeps the reading's time. Saving it starts only BloodHistoryActivity, not
        // RecordsActivity as adding does.
        assertEquals(listOf(140 to march2025(12), 101 to march2025(11), 120 to march2025(10)), rows().map { it.systolic to it.time })
        assertEquals(listOf(BloodHistoryActivity::class.java.name), started())
        assertEquals(listOf("140", "101", "120"), list.systolics())

        // Deleting row 2 removes the March 10 reading, 120.
        list.row(2).findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        assertEquals(listOf(140, 101), rows().map { it.systolic })
        assertEquals(listOf("140", "101"), list.systolics())
    }

    @Test
    fun dateRangeFiltersTheList() {
        insert(reading(120, 80, march2025(10)), reading(140, 90, march2025(12)), reading(100, 70, march2025(11)))
        val (history, list) = openHistory()
        // Start day 11 drops March 10, and end day 11 then leaves only March 11. Moving the start
        // to day 9, with the end still 11, brings March 10 back.
        history.pickDay(R.id.start_time_layout, 11)
        assertEquals(listOf("140", "100"), list.systolics())
        history.pickDay(R.id.end_time_layout, 11)
        assertEquals(listOf("100"), list.systolics())
        assertEquals("Mar 11,2025" to "Mar 11,2025", history.text(R.id.start_time_text) to history.text(R.id.end_time_text))
        history.pickDay(R.id.start_time_layout, 9)
        assertEquals(listOf("100", "120"), list.systolics())
        // Reopening the start calendar must show day 9 as picked.
        assertEquals(9, history.pickDay(R.id.start_time_layout, 9).second)
        // A range of March 9 to March 9 matches none of the March 10-12 readings.
        history.pickDay(R.id.end_time_layout, 9)
        assertEquals(emptyList<String>(), list.systolics())
    }

    @Test
    fun scrolledRowsShowOnlyTheirOwnTagsAndTheLastTheAd() {
        // Nine readings for March 1-9, with even days tagged Sitting. Listed newest first,
        // position p holds day 9 − p, so p is tagged when 9 − p is even; for example, p 1 is day 8
        // and is tagged.
        insert(*(1..9).map { day -> reading(100 + day, 70, march2025(day)).apply { if (day % 2 == 0) tags = mutableListOf(TestBean("Sitting", true)) } }.toTypedArray())
        val (_, list) = openHistory()
        list.scrollCheckingRows { (9 - it) % 2 == 0 }
    }

    @Test
    fun emptyHistoryShowsItsPlaceholder() {
        insert(reading(118, 76, System.currentTimeMillis()))
        val (history, list) = openHistory()
        list.row(0).findViewById<View>(R.id.delete_btn).tap()
        // Cancel keeps the reading and leaves the placeholder hidden.
        Dialogs.delateDialog!!.findViewById<View>(R.id.cancel_btn).tap()
        assertEquals(1, rows().size)
        assertEquals(View.GONE, history.findViewById<View>(R.id.not_layout).visibility)

        list.row(0).findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        assertTrue(rows().isEmpty())
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.not_layout).visibility)

        // A freshly opened screen with no readings shows the placeholder as well.
        assertEquals(View.VISIBLE, openHistory().first.findViewById<View>(R.id.not_layout).visibility)
    }
}
