/*
 * Top-level helpers shared by the sugar tests. They cover blocking Room access, polling for
 * results that arrive later, seeding preferences and readings, and opening the add dialog from a
 * freshly set-up MainActivity, whose controller stays in sugarMain for later use. until and row
 * advance the main looper through Host.idle between their steps.
 */
package com.example.blood.sugar

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.ext.getSp
import com.example.blood.repository.room.AppDatabase
import com.example.blood.repository.room.BloodSugarItem
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.booldSugar.SugarDialog
import com.example.blood.uis.booldSugar.SugarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The class name of the activity started last (Robolectric hands them out latest first). */
fun startedActivity(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

/** Room refuses the main thread, which runs the tests. */
fun <T> db(block: AppDatabase.() -> T): T = runBlocking(Dispatchers.IO) { BloodApplication.db.block() }

/**
 * Runs check up to 60 times and idles 100 ms after each miss, so it allows about 6 s of looper
 * time before throwing with the awaited thing named.
 */
fun until(what: String, check: () -> Boolean) {
    repeat(60) {
        if (check()) return
        Host.idle(100)
    }
    throw AssertionError("timed out waiting for $what")
}

/** A returning user in the foreground: both guides done, nothing pending from earlier tests. */
fun returningUser() {
    // commit is synchronous, so the flags are stored before MainActivity is built.
    getSp().edit().putBoolean("sugar_first_user", false).putBoolean("blood_first_user", false).commit()
    BloodSwitch.isBack = false
    BloodApplication.isBackground = false
}

/**
 * In these tests unit 0 is mg/dL and unit 1 is mmol/L.
 */
fun sugar(value: Float, unit: Int = 0, state: String = "Default", time: Long = System.currentTimeMillis()) =
    BloodSugarItem(value = value, unit = unit, state = state, time = time, tags = mutableListOf())

/**
 * Unlike march2025, this does not call clear(), so the milliseconds come from the current clock
 * and two calls for the same day can differ slightly.
 */
fun march2024(day: Int): Long = Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, 9, 30, 0) }.timeInMillis

/** MainActivity as the last openSugarDialog started it. */
lateinit var sugarMain: ActivityController<MainActivity>

/** The Sugar tab as the app opens it, then its add button. */
fun openSugarDialog(): SugarDialog {
    returningUser()
    // setup() takes the activity through create, start and resume, so its fragments are attached.
    sugarMain = Robolectric.buildActivity(MainActivity::class.java).setup()
    val main = sugarMain.get()
    Host.idle()
    // single() throws unless exactly one SugarFragment is attached.
    main.supportFragmentManager.fragments.filterIsInstance<SugarFragment>().single().binding.dialogBtn.performClick()
    Host.idle(400)
    // Drops any activity starts made while opening the dialog, so tests see only the ones they
    // cause.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    return (main.supportFragmentManager.findFragmentByTag("dialog_sugar") as SugarDialog)
}

fun RecyclerView.row(position: Int): View {
    // Scrolling first gets an off-screen row bound. Without it findViewHolderForAdapterPosition
    // gives null and !! throws.
    scrollToPosition(position)
    Host.idle(50)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Down time and event time are both 0, so callers can send a bare move or up with no down before
 * it.
 */
fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
