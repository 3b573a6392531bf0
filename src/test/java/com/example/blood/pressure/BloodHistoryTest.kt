package com.example.blood.pressure

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.Host
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.dialogs.Dialogs
import com.google.android.gms.ads.nativead.NativeAdView
import com.loper7.date_time_picker.number_picker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BloodHistoryTest : PressureTest() {
    private val day = 86_400_000L

    private fun openHistory(): Pair<BloodHistoryActivity, RecyclerView> {
        val history = Host.launch(BloodHistoryActivity::class.java)
        Host.idle(100)
        return history to history.findViewById(R.id.recycler_view)
    }

    private fun RecyclerView.systolics() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.data_tv).text.toString() }

    @Test
    fun historyListsNewestFirstEditsAndDeletes() {
        val now = System.currentTimeMillis()
        insert(reading(120, 80, now - 2 * day), reading(140, 90, now), reading(100, 70, now - day))
        val (history, list) = openHistory()
        assertEquals(listOf("140", "100", "120"), list.systolics())
        assertTrue(list.row(2).findViewById<ViewGroup>(R.id.ad_layout).getChildAt(0) is NativeAdView)

        list.row(1).findViewById<View>(R.id.edit_btn).tap()
        Host.idle(400)
        val edit = (history.supportFragmentManager.findFragmentByTag("history_dialogBoold") as BloodDialog).requireView()
        edit.findViewById<NumberPicker>(R.id.systolic_num_picker).getChildAt(2).tap()
        edit.findViewById<View>(R.id.save_btn).tap()
        Host.idle(1500)
        assertEquals(listOf(140 to now, 101 to now - day, 120 to now - 2 * day), rows().map { it.systolic to it.time })
        assertEquals(listOf(BloodHistoryActivity::class.java.name), started())
        assertEquals(listOf("140", "101", "120"), list.systolics())

        list.row(2).findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        assertEquals(listOf(140, 101), rows().map { it.systolic })
        assertEquals(listOf("140", "101"), list.systolics())
    }

    @Test
    fun emptyHistoryShowsItsPlaceholder() {
        insert(reading(118, 76, System.currentTimeMillis()))
        val (history, list) = openHistory()
        list.row(0).findViewById<View>(R.id.delete_btn).tap()
        Dialogs.delateDialog!!.findViewById<View>(R.id.cancel_btn).tap()
        assertEquals(1, rows().size)
        assertEquals(View.GONE, history.findViewById<View>(R.id.not_layout).visibility)

        list.row(0).findViewById<View>(R.id.delete_btn).tap()
        confirmDelete()
        assertTrue(rows().isEmpty())
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.not_layout).visibility)

        assertEquals(View.VISIBLE, openHistory().first.findViewById<View>(R.id.not_layout).visibility)
    }
}
