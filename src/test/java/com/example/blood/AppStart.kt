/*
 * Walks the app's real start sequence under Robolectric. The config server and device id are set
 * up once before the class. The test then launches the splash screen and starts whatever services
 * and activities the app requests in turn, saving a screenshot of each screen. The loop advances
 * the main looper in half-second steps and follows each newly requested activity, until
 * MainActivity is reached or a minute of looper time has passed.
 */
package com.example.blood

import com.example.blood.uis.MainActivity
import com.example.blood.uis.comm.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README: mvn -B test -Pstart): the app under Robolectric as Android runs it, from
 * BloodApplication through SplashActivity until MainActivity shows, with a PNG of each screen in
 * target/screens. It does the host's part and no more.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        /**
         * Runs once before any test in the class, so the config URL property is set before the
         * application starts.
         */
        @BeforeClass
        @JvmStatic
        fun server() = Host.startConfigServer()
    }

    @Test
    fun start() {
        // Comes before the launch, so any work the app enqueues during its start finds WorkManager
        // initialised.
        Host.initWorkManager()
        var activity: android.app.Activity = Host.launch(SplashActivity::class.java)
        Host.followServices()
        Host.idle()
        Host.screenshot(activity, "1-splash")
        var shown = 1
        var waited = 0L
        // waited counts looper time advanced by idle(500), not wall time: 120 rounds of 500 ms
        // reach the 60_000 cap.
        while (activity !is MainActivity && waited < 60_000) {
            Host.idle(500)
            waited += 500
            // No activity was requested yet, so the loop keeps advancing the clock.
            val next = Host.followActivity() ?: continue
            Host.followServices()
            Host.idle()
            activity = next
            // Screens are numbered in order of appearance; for example, if the splash goes
            // straight to the main screen, its file is 2-MainActivity.
            Host.screenshot(activity, "${++shown}-${activity.javaClass.simpleName}")
        }
        println("Showing ${activity.javaClass.simpleName}; screens in target/screens")
    }
}
