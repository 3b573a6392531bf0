/*
 * Covers the reminder paths: the five daily WorkManager jobs that MainActivity enqueues, the
 * foreground service's notification buttons, AlarmReceiver broadcasts and Service1's keep-alive
 * loop. Workers run directly on the test thread with hand-built parameters. Notification views are
 * inflated and clicked, and the started intents are followed into SplashActivity and MainActivity.
 * The keep-alive test shifts the default time zone so that the local clock reads just before
 * eight. For that reason the zone is saved at construction and restored after every test.
 */
package com.example.blood.app

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.keepalive.Service1
import com.example.blood.services.ForegroundCoreService
import com.example.blood.uis.MainActivity
import com.example.blood.uis.comm.SplashActivity
import com.example.blood.work.AlarmReceiver
import com.example.blood.work.NotifyWorker
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor

class RemindersTest : AppTest() {
    private val zone = TimeZone.getDefault()
    /**
     * In reminder order: index i is the text for the ith daily tag and for alarm request code i.
     */
    private val texts = listOf(R.string.good_moring, R.string.remeber_to_record, R.string.didi_you_exercise, R.string.it_been, R.string.remeber_before)
        .map { app.getString(it) }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
    }

    /**
     * Builds WorkerParameters by hand with an inline executor and runs doWork on the test thread,
     * so the notification exists when it returns; the progress and foreground updaters fail the
     * test if the worker calls them.
     */
    private fun run(tags: Set<String>) {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, tags, WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") }
        )
        NotifyWorker(app, params).doWork()
    }

    @Test
    fun mainSchedulesDailyWorkThatPostsEachReminderAndItsTapClearsThem() {
        freshApp()
        Host.launch(MainActivity::class.java)
        // Each unique work's tags are passed to the worker, and they decide which text it posts.
        listOf("tag_8am", "tag_10am", "tag_5pm", "tag_6pm", "tag_10pm").forEachIndexed { i, name ->
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            run(work.tags)
            // Each run replaces the notification under NOTIFY_ID, so only the latest text is read.
            assertEquals(name, texts[i], reminderText(NotifyWorker.NOTIFY_ID))
        }
        drainStarted()
        // Clicking the content of the posted notification's view requests the splash screen.
        shown(notifications.getNotification(NotifyWorker.NOTIFY_ID)).findViewById<View>(R.id.notify_content).performClick()
        Host.idle()
        val open = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        // The tap's intent carries cancel_tag 3.
        assertEquals(3, open.getIntExtra("cancel_tag", -1))
        Host.launch(SplashActivity::class.java, open)
        // Launching the splash screen with that intent clears every notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun coreNotificationButtonsOpenSugarOrPressureDialog() {
        freshApp()
        val core = Robolectric.buildService(ForegroundCoreService::class.java).create().startCommand(0, 1).get()
        val buttons = shown(shadowOf(core).lastForegroundNotification)
        // Pairs each button of the core notification with the tag of the dialog it should open in
        // MainActivity.
        for ((button, dialog) in listOf(R.id.sugar_icon to "dialog_sugar", R.id.blood_icon to "add_dialogBoold")) {
            // Cleared before each tap, so nextStarted returns that button's intent.
            drainStarted()
            buttons.findViewById<View>(button).performClick()
            Host.idle()
            Host.launch(SplashActivity::class.java, nextStarted()!!)
            val main = untilMain()
            Host.idle()
            assertNotNull(dialog, main.supportFragmentManager.findFragmentByTag(dialog))
            // A fresh LiveData, so the first button's request does not reopen a dialog on the
            // second pass.
            MainActivity.nfLiveData = MutableLiveData()
        }
    }

    @Test
    fun alarmBroadcastPostsTheReminderOfItsRequestCodeAndNoneWithoutOne() {
        // Codes 0 to 4 each post the matching text under id 1.
        texts.forEachIndexed { code, text ->
            app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("requestCode", code))
            Host.idle()
            assertEquals(text, reminderText(1))
        }
        // Clears the last reminder, so the check below sees only what the bare broadcast posts.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        Host.idle()
        assertNull(notifications.getNotification(1))
    }

    /** Moves the default time zone so that the local time of day is now the given one. */
    private fun localTime(millisOfDay: Long) {
        val day = 24 * 3600_000L
        // Target minus now, modulo a day, folded into (-12 h, 12 h]. For example, at 10:00 UTC
        // with a target of 07:58, -2 h 2 min modulo a day is 21 h 58 min; that is over 12 h, so it
        // folds back to -2 h 2 min and the zone then reads 07:58.
        val offset = Math.floorMod(millisOfDay - System.currentTimeMillis(), day).let { if (it > day / 2) it - day else it }
        // At most half a day in milliseconds, so the offset fits in an Int.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "local"))
    }

    @Test
    fun keepAliveStartsService1WhichPostsAtEightOClock() {
        freshApp()
        Host.launch(MainActivity::class.java)
        // MainActivity's start requests exactly one service, and it must be Service1.
        val service = Host.followServices().single() as Service1
        try {
            // Two minutes before eight local time; 1.5 s of wall time lets the service's loop
            // notice it.
            localTime(7 * 3600_000L + 58 * 60_000L)
            Thread.sleep(1500)
            assertTrue(service.sendNotify)
            // Half a second before eight; the loop gets up to 5 s, in 100 ms steps, to post and
            // clear sendNotify.
            localTime(8 * 3600_000L - 500)
            repeat(50) { if (service.sendNotify) Thread.sleep(100) }
            assertFalse(service.sendNotify)
            assertEquals(texts[0], reminderText(1))
        } finally {
            // Destroyed in finally, so its loop does not outlive a failing test.
            service.onDestroy()
        }
        // The loop's job is private and is read by reflection to check that onDestroy cancelled
        // it.
        val loop = Service1::class.java.getDeclaredField("job").apply { isAccessible = true }.get(service) as Job
        assertTrue(loop.isCancelled)
    }
}
