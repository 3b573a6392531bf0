/*
 * Tests the sugar history screen against rows inserted straight into Room. It covers newest-first
 * order and level labels, editing through a row's edit button, date-range filtering, tags on
 * recycled rows, and the empty state after the last reading is deleted. column reads one TextView
 * from every adapter position, scrolling each row into view through SugarKit's row. Each test
 * starts as a returning user.
 */
package com.example.blood.sugar

import android.view.View
import android.widget.TextView
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.Host
import com.example.blood.app.pickDay
import com.example.blood.app.scrollCheckingRows
import com.example.blood.entity.TestBean
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.history.SugarHistoryActivity
import com.example.blood.uis.dialogs.Dialogs
import org.junit.Assert.assertEquals
import org.junit.Test

class SugarHistoryTest : AppTest() {

    /**
     * Returns one string per adapter position, each read after its row is scrolled into view.
     */
    private fun SugarHistoryActivity.column(id: Int) =
        (0 until mAdapter.itemCount).map { binding.recyclerView.row(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun historyListsNewestFirstAndEditsAReading() {
        returningUser()
        // Unit 1 is mmol/L. Under Default, 24.5 is Diabetes and 5.0 is Normal (bands 4, 5.5 and
        // 7).
        db { sugarDao().insertAll(sugar(5f, unit = 1, time = march2024(5)), sugar(24.5f, unit = 1, time = march2024(10))) }
        val history = Host.launch(SugarHistoryActivity::class.java)
        Host.idle(100)
        assertEquals(listOf("24.5", "5.0"), history.column(R.id.data_tv))
        assertEquals(listOf("Diabetes", "Normal"), history.column(R.id.level_tv))
        assertEquals(View.GONE, history.binding.notLayout.visibility)

        // Row 0 is the newest reading, 24.5 from 10 March.
        history.binding.recyclerView.row(0).findViewById<View>(R.id.edit_btn).performClick()
        Host.idle(400)
        val dialog = (history.supportFragmentManager.findFragmentByTag("dialog_sugar") as SugarDialog)
        assertEquals("24.5", dialog.binding.editSugar.text.toString())
        // A mmol/L reading keeps the limits 1 to 35 when edited.
        dialog.binding.editSugar.setText("23.9")
        Host.idle(1000)
        dialog.binding.saveBtn.performClick()
        // The table still holds two rows, with 23.9 in place of 24.5, so editing updates the row
        // instead of adding one.
        until("the reading updated") { db { sugarDao().getAll() }.map { it.value } == listOf(23.9f, 5f) }
        Host.idle()
        assertEquals(listOf("23.9", "5.0"), history.column(R.id.data_tv))
        assertEquals(SugarHistoryActivity::class.java.name, startedActivity())
    }

    @Test
    fun dateRangeFiltersTheList() {
        returningUser()
        db { sugarDao().insertAll(sugar(5f, 1, time = march2024(5)), sugar(6f, 1, time = march2024(10)), sugar(7f, 1, time = march2024(20))) }
        val history = Host.launch(SugarHistoryActivity::class.java)
        Host.idle(100)
        // A start day of 8 drops 5 March. An end day of 10 keeps only 10 March. An end day of 9
        // then leaves nothing. Picking 8 again still reports 8 as the pair's second value.
        history.pickDay(R.id.start_time_layout, 8)
        assertEquals(listOf("7.0", "6.0"), history.column(R.id.data_tv))
        assertEquals(8, history.pickDay(R.id.start_time_layout, 8).second)
        history.pickDay(R.id.end_time_layout, 10)
        assertEquals(listOf("6.0"), history.column(R.id.data_tv))
        assertEquals("Mar 10,2024", history.binding.endTimeTv.text)
        history.pickDay(R.id.end_time_layout, 9)
        assertEquals(emptyList<String>(), history.column(R.id.data_tv))
    }

    @Test
    fun scrolledRowsShowOnlyTheirOwnTagsAndTheLastTheAd() {
        returningUser()
        db { sugarDao().insertAll(*(1..9).map { day -> sugar(day.toFloat(), 1, time = march2024(day)).apply { if (day % 2 == 0) tags = mutableListOf(TestBean("Sitting", true)) } }.toTypedArray()) }
        val list = Host.launch(SugarHistoryActivity::class.java).binding.recyclerView
        Host.idle(100)
        list.scrollCheckingRows { (9 - it) % 2 == 0 }
    }

    @Test
    fun deletingTheLastReadingShowsTheEmptyStateWhichLeadsToAdding() {
        returningUser()
        db { sugarDao().insertAll(sugar(90f)) }
        val history = Host.launch(SugarHistoryActivity::class.java)
        Host.idle(100)
        history.binding.recyclerView.row(0).findViewById<View>(R.id.delete_btn).performClick()
        Dialogs.delateDialog!!.findViewById<View>(R.id.delete_btn).performClick()
        until("the reading deleted") { db { sugarDao().getAll() }.isEmpty() }
        Host.idle()
        assertEquals(0, history.mAdapter.itemCount)
        assertEquals(View.VISIBLE, history.binding.notLayout.visibility)

        // A fresh launch with an empty table shows notLayout as well. Clicking it starts
        // MainActivity and posts SugarDialog to nfLiveData.
        val empty = Host.launch(SugarHistoryActivity::class.java)
        Host.idle()
        assertEquals(View.VISIBLE, empty.binding.notLayout.visibility)
        empty.binding.notLayout.performClick()
        Host.idle()
        assertEquals(MainActivity::class.java.name, startedActivity())
        assertEquals(SugarDialog::class.java, MainActivity.nfLiveData.value)
    }
}
