/*
 * Shared test steps that drive the app as a user would and read back what the screens show:
 * resetting stored state, tapping through the window's touch dispatch, opening and leaving
 * screens, picking calendar days, scrolling lists and reading notifications. Most steps end with a
 * call to Host.idle before the caller asserts. The notification helpers read the shadow of the
 * Robolectric application's NotificationManager.
 */
package com.example.blood.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.event.SelectEvent
import com.example.blood.ext.getSp
import com.example.blood.repository.Repository
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.dialogs.CalendarDialog
import com.example.blood.uis.weight.flowlayout.DragFlowLayout
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val app get() = RuntimeEnvironment.getApplication()

/**
 * A shadow of the system NotificationManager, so tests can read what the app posted.
 */
val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

/**
 * The app's shared state as after a fresh install in the given guide stage, with no screens of
 * earlier tests left on the event bus, once the online config is applied.
 */
fun freshApp(sugarFirst: Boolean = false, bloodFirst: Boolean = false) {
    // commit writes synchronously, so both guide flags are stored before anything later reads
    // them.
    getSp().edit().putBoolean("sugar_first_user", sugarFirst).putBoolean("blood_first_user", bloodFirst).commit()
    Repository.guider = true
    BloodSwitch.isBack = false
    BloodApplication.isBackground = false
    // startedCount is private on the BloodSwitch object, so it is zeroed through reflection, with
    // the object itself as the receiver.
    BloodSwitch::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(BloodSwitch, 0)
    Host.idle()
}

/** A finger on the middle of the view, delivered to its window as the touch screen does. */
fun tap(view: View) {
    // Coordinates are window-relative and sent to the root view, so the event is hit-tested
    // through the whole hierarchy, and a view lying on top of this one would take the tap.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val now = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    // The up event keeps the down time and comes 50 ms later at the same point, so views treat it
    // as a click and not as a long press.
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    Host.idle()
}

/**
 * The screen that [open] starts from [main] is shown ([there] looks at it), then left with the
 * back key: [main] stops meanwhile.
 */
fun leaveAndComeBack(main: ActivityController<out Activity>, open: () -> Unit, there: (Activity) -> Unit = {}) {
    open()
    // The !! fails the step if open() started no screen.
    val other = Host.followActivity()!!
    // main is paused and stopped while the other screen is shown, so its stop and restart paths
    // run before the caller checks it again.
    main.pause().stop()
    Host.idle()
    there(other)
    other.onBackPressed()
    Host.idle()
    main.restart().resume()
    // The longer idle lets work posted on resume finish before the caller reads main.
    Host.idle(400)
}

/**
 * Picks [day] in the date range calendar that tapping [layout] opens; gives the x of the
 * calendar's right edge and the day it showed as picked when it opened.
 */
fun FragmentActivity.pickDay(layout: Int, day: Int): Pair<Int, Int?> {
    tap(findViewById(layout))
    val dialog = supportFragmentManager.findFragmentByTag("dialog_calendar") as CalendarDialog
    // The right edge is the window's x offset plus its decor width.
    val right = dialog.dialog!!.window!!.let { it.attributes.x + it.decorView.width }
    val calendar = dialog.requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
    // Day cells are found by their day-number tag, and the first one with a background counts as
    // picked. shown is null when no day from 1 to 31 has one.
    val shown = (1..31).firstOrNull { calendar.findViewWithTag<View>(it)?.background != null }
    tap(calendar.findViewWithTag(day))
    return right to shown
}

/**
 * Scrolls a history list down and back up; at each step a shown row has tag chips only when
 * [tagged] says so, and only the last row shows the ad.
 */
fun RecyclerView.scrollCheckingRows(tagged: (Int) -> Boolean) = repeat(80) { step ->
    scrollBy(0, if (step < 40) 100 else -100)
    (0 until childCount).map { getChildAt(it) }.forEach { row ->
        val at = getChildAdapterPosition(row)
        // Rows are recycled, so each step checks that a row's tags and ad visibility were reset
        // for its new position. The steps are 40 scrolls of 100 px down, then 40 back up.
        val tags = row.findViewById<ViewGroup>(R.id.tags_layout)
        assertEquals("row $at", tagged(at), tags.visibility == View.VISIBLE && tags.childCount > 0)
        // Only position itemCount − 1 may show the ad; with 9 items, that is position 8.
        assertEquals("row $at", at == adapter!!.itemCount - 1, row.findViewById<View>(R.id.ad_layout).visibility == View.VISIBLE)
    }
}

/** The texts of the tag chips that show as picked. */
fun DragFlowLayout.pickedChips(): List<String> =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_text) }.filter { it.isSelected }.map { it.text.toString() }

/**
 * single fails unless exactly one visible fragment sits in contain_layout.
 */
fun shownTab(main: MainActivity): Class<out Fragment> =
    main.supportFragmentManager.fragments.single { it.id == R.id.contain_layout && it.isVisible }.javaClass

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/**
 * Empties Robolectric's queue of started intents, so a later nextStarted sees only starts that
 * come after it.
 */
fun drainStarted() {
    while (nextStarted() != null) Unit
}

/** Idles the splash until it starts MainActivity, and starts that. */
fun untilMain(): MainActivity {
    // Gives the splash up to 60 × 500 ms, 30 seconds of idling, and checks after each step whether
    // the next started screen is MainActivity.
    repeat(60) {
        Host.idle(500)
        val next = Host.followActivity()
        if (next is MainActivity) return next
    }
    throw AssertionError("MainActivity never started")
}

/** The custom view of a posted notification, as the status bar shows it. */
fun shown(notification: Notification): View = notification.contentView.apply(app, FrameLayout(app))

/**
 * Null when no notification with this id is posted. Otherwise, shown inflates the notification's
 * RemoteViews into a throwaway FrameLayout and this reads the content text from it.
 */
fun reminderText(id: Int): String? =
    notifications.getNotification(id)?.let { shown(it).findViewById<TextView>(R.id.notify_content).text.toString() }

/**
 * An EventBus subscriber that records the clazz of each SelectEvent in arrival order. It sees only
 * events posted while it is registered.
 */
class SelectEvents {
    val seen = mutableListOf<Class<*>>()

    @Subscribe
    fun on(event: SelectEvent) {
        seen += event.clazz
    }
}
