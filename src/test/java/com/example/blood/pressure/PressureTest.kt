/*
 * Base class for the pressure tests. The @Before method resets shared preferences, app singletons
 * and ad pools. The helpers build fixed-date readings, read and write the Room pressure table away
 * from the main thread, collect started activities, and drive clicks and touches. Each helper
 * idles the main looper after acting, so work the app posts has run before a test asserts.
 */
package com.example.blood.pressure

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.ext.getSp
import com.example.blood.repository.Repository
import com.example.blood.repository.room.BloodPressureItem
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.dialogs.Dialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The pressure tests' state: no pending guide, the app's singletons reset, and the ad pools
 * filled as the splash fills them.
 */
abstract class PressureTest : AppTest() {
    @Before
    fun pressureHost() {
        // commit writes synchronously, so both guide flags are stored before any screen reads
        // them.
        getSp().edit().putBoolean("sugar_first_user", false).putBoolean("blood_first_user", false).commit()
        Repository.guider = false
        BloodSwitch.isBack = false
        BloodApplication.isBackground = false
        Host.idle()
        BloodAdManager.fullPool.clear()
        BloodAdManager.smallPool.clear()
        // Every ad config is marked as neither loaded nor requested before checkAdPool runs. The
        // following idle lets whatever that call posts run.
        BloodAdManager.mAdConfig.values.forEach { it.adLoad = false; it.adRequest = false }
        BloodAdManager.checkAdPool()
        Host.idle()
    }

    /**
     * clear() zeroes seconds and milliseconds, so a day always gives the same timestamp. For
     * example, march2025(3) is 12:00 on 3 March 2025 in the default time zone.
     */
    fun march2025(day: Int) = Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, day, 12, 0) }.timeInMillis

    /**
     * runBlocking holds the test until the DAO call has finished on the IO dispatcher.
     */
    fun rows(): List<BloodPressureItem> = runBlocking(Dispatchers.IO) { BloodApplication.db.pressureDao().getAll() }

    fun insert(vararg items: BloodPressureItem) = runBlocking(Dispatchers.IO) { BloodApplication.db.pressureDao().insertAll(*items) }

    fun reading(systolic: Int, diastolic: Int, time: Long) =
        BloodPressureItem(systolic = systolic, diastolic = diastolic, pluse = 72, time = time, tags = mutableListOf())

    /** Class names of the activities the app started since the last call, in the order started. */
    fun started(): List<String> = generateSequence {
        // nextStartedActivity removes one recorded start per call and returns null once none are
        // left, which ends the sequence. Robolectric yields the newest start first, so asReversed
        // puts the list in the order the activities were started.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }.map { it.component!!.className }.toList().asReversed()

    fun View.tap() {
        performClick()
        // Runs whatever the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap at (x, y) in the view, which only a clickable view turns into a click. */
    fun View.touch(x: Float = width / 2f, y: Float = height / 2f) {
        // Both events share one down time, and the up comes 50 ms after the down, which the view
        // treats as a tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        Host.idle()
    }

    /**
     * Unlike the sugar helper of the same name, this one does not scroll first, so a row that has
     * not been laid out makes !! throw.
     */
    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    fun confirmDelete() {
        // A delete dialog must already be showing; otherwise !! throws.
        Dialogs.delateDialog!!.findViewById<View>(R.id.delete_btn).tap()
        Host.idle()
    }
}
