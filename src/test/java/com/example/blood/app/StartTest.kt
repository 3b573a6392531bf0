/*
 * Checks that start-up seeds exactly one default tag set per record type and does not seed again
 * when the application is created a second time. It then checks that the splash screen puts the
 * core service in the foreground with an ongoing notification before handing over to MainActivity.
 */
package com.example.blood.app

import android.app.Notification
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Const
import com.example.blood.Host
import com.example.blood.services.ForegroundCoreService
import com.example.blood.uis.comm.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    private fun tags() = runBlocking(Dispatchers.IO) {
        // Polls the tag table off the main thread up to 100 times at 50 ms, five seconds in all,
        // until the two seeded rows appear. It then reads the rows as (type, tags) pairs, however
        // many there are.
        repeat(100) { if (BloodApplication.db.tagDao().getAll().size < 2) Thread.sleep(50) }
        BloodApplication.db.tagDao().getAll().map { it.type to it.tags }
    }

    @Test
    fun startSeedsDefaultTagsThenSplashLeadsToMain() {
        val seeded = listOf(0 to Const.Comm.bloodSet, 1 to Const.Comm.sugarSet)
        assertEquals(seeded, tags())
        (app as BloodApplication).onCreate()
        Thread.sleep(500)
        assertEquals(seeded, tags())

        freshApp()
        Host.launch(SplashActivity::class.java)
        val core = Host.followServices().single() as ForegroundCoreService
        assertEquals(ForegroundCoreService.NOTIFY_ID, shadowOf(core).lastForegroundNotificationId)
        assertTrue(shadowOf(core).lastForegroundNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        untilMain()
    }
}
