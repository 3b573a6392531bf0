/*
 * Checks what happens when the app goes to the background and comes back. A recording subscriber
 * on the event bus collects the screen classes selected during the round trip.
 * BloodApplication.isBackground must turn on at stop and off again at start. Returning to
 * MainActivity with the pressure guide pending selects BloodFragment and starts SplashActivity.
 * Returning to the splash screen itself starts no second splash and selects nothing.
 */
package com.example.blood.app

import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.comm.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BackgroundTest : AppTest() {
    /**
     * Registered only around one round trip; its seen list is what backgroundAndBack returns.
     */
    private val events = SelectEvents()

    private fun backgroundAndBack(activity: Class<out android.app.Activity>): List<Class<*>> {
        // Registered before the activity is built, so selections made during setup are recorded
        // too.
        EventBus.getDefault().register(events)
        try {
            val controller = Robolectric.buildActivity(activity).setup()
            // Clears the starts requested during setup, so the later checks see only what the
            // return requested.
            drainStarted()
            // Pause then stop, the order Android uses when the task goes to the background.
            controller.pause().stop()
            assertTrue(BloodApplication.isBackground)
            controller.start()
            assertFalse(BloodApplication.isBackground)
        } finally {
            // Unregistered in finally, so a failed assert does not leave the recorder on the
            // shared bus.
            EventBus.getDefault().unregister(events)
        }
        return events.seen
    }

    @Test
    fun backFromBackgroundShowsSplashAndSelectsPendingPressureGuide() {
        freshApp(sugarFirst = false, bloodFirst = true)
        assertEquals(listOf(BloodFragment::class.java), backgroundAndBack(MainActivity::class.java))
        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun splashBackFromBackgroundStartsNoSecondSplashAndDoneGuideSelectsNothing() {
        freshApp()
        assertEquals(emptyList<Class<*>>(), backgroundAndBack(SplashActivity::class.java))
        // generateSequence stops at the first null, so this scans every pending start for a
        // splash.
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == SplashActivity::class.java.name })
    }
}
