/*
 * Opens the records screen from the pressure and sugar tabs and checks its title, its trend and
 * history buttons, and how back behaves under the report ad setting. With that ad off, back
 * finishes the screen at once. With the ad on and the pool filled, the first back shows the ad,
 * and the screen finishes only after the looper runs. Returning to the stopped main screen then
 * shows the pressure tab, because its guide was still pending.
 */
package com.example.blood.app

import android.view.View
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.Host
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.repository.Repository
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.booldPressure.BloodTrendActivity
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.booldSugar.SugarFragment
import com.example.blood.uis.booldSugar.SugarTrendActivity
import com.example.blood.uis.booldSugar.history.SugarHistoryActivity
import com.example.blood.uis.comm.RecordsActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordsTest : AppTest() {
    /**
     * Finds the fragment whose class is exactly tab, so subclasses do not match; it taps the
     * record button and starts the requested screen.
     */
    private fun records(main: MainActivity, tab: Class<*>): RecordsActivity {
        val fragment = main.supportFragmentManager.fragments.single { it.javaClass == tab }
        fragment.requireView().findViewById<View>(R.id.record_btn).performClick()
        return Host.followActivity() as RecordsActivity
    }

    @Test
    fun pressureRecordsOpenTrendAndHistoryAndBackLeavesWithReportSwitchedOff() {
        freshApp()
        val main = Host.launch(MainActivity::class.java)
        Host.idle()
        tap(main.binding.bpIv)
        val records = records(main, BloodFragment::class.java)
        assertEquals("Blood Pressure-records", records.binding.titleBar.titleTv.text)
        records.binding.trendButton.performClick()
        // Each button only requests its activity; nextStarted reads that request.
        assertEquals(BloodTrendActivity::class.java.name, nextStarted()!!.component!!.className)
        records.binding.historyButton.performClick()
        assertEquals(BloodHistoryActivity::class.java.name, nextStarted()!!.component!!.className)

        // The report ad is off after freshApp, so back leaves without showing an ad.
        assertFalse(BloodAdManager.mAdConfig.getValue("report").openAd)
        records.onBackPressed()
        Host.idle()
        assertTrue(records.isFinishing)
    }

    @Test
    fun sugarRecordsOpenTrendAndHistoryAndBackShowsReportAdThenPressureGuide() {
        freshApp(sugarFirst = false, bloodFirst = true)
        // The guider is off only while the main screen is built, so it opens without the guide
        // lock; it is turned on again for the return.
        Repository.guider = false
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.idle()
        Repository.guider = true
        val records = records(controller.get(), SugarFragment::class.java)
        // The main screen is stopped, as it would be under the records screen, so it can be
        // restarted below.
        controller.pause().stop()
        assertEquals("Blood Sugar-records", records.binding.titleBar.titleTv.text)
        records.binding.trendButton.performClick()
        assertEquals(SugarTrendActivity::class.java.name, nextStarted()!!.component!!.className)
        records.binding.historyButton.performClick()
        assertEquals(SugarHistoryActivity::class.java.name, nextStarted()!!.component!!.className)

        // Turns the report ad on and fills the ad pool so that an ad is ready.
        BloodAdManager.mAdConfig.getValue("report").openAd = true
        BloodAdManager.checkAdPool()
        Host.idle()
        records.binding.titleBar.backBtn.performClick()
        // The first back shows the ad instead of finishing the screen.
        assertFalse(records.isFinishing)
        Host.idle()
        // The screen finishes only once the looper has run.
        assertTrue(records.isFinishing)
        // Back on the main screen with the guider on, the pending pressure guide now selects the
        // pressure tab.
        controller.restart().resume()
        Host.idle()
        assertEquals(BloodFragment::class.java, shownTab(controller.get()))
    }
}
