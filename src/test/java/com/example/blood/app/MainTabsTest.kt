/*
 * Drives MainActivity's bottom tabs under each first-run guide state that freshApp sets. With the
 * pressure guide pending, a mask holds the tabs on the pressure tab until the first reading is
 * saved. With the sugar guide pending, the tabs stay on sugar. With Repository.guider off, taps
 * switch tabs freely and a recreate returns to the sugar tab. It also follows the me tab to the
 * privacy policy and the back key to the exit dialog, checking that dialog's ad and its exit and
 * cancel buttons. Each test taps real views and idles the looper so fragments and dialogs settle
 * before asserting.
 */
package com.example.blood.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.repository.Repository
import com.example.blood.uis.MainActivity
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.booldSugar.SugarFragment
import com.example.blood.uis.comm.PrivacyActivity
import com.example.blood.uis.dialogs.ExitDialog
import com.example.blood.uis.me.MeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainTabsTest : AppTest() {
    @Test
    fun pressureGuideLocksTabsUntilFirstReadingThenTabsSwitch() {
        freshApp(sugarFirst = false, bloodFirst = true)
        val main = Host.launch(MainActivity::class.java)
        Host.idle()
        // An ad view was placed in the main screen's ad area during the start.
        assertTrue(main.binding.adLayout.childCount > 0)
        assertEquals(View.VISIBLE, main.binding.guiderMask.visibility)
        // The tap lands while the guide is up, so the shown tab stays on the pressure tab.
        tap(main.binding.bsIv)
        assertEquals(BloodFragment::class.java, shownTab(main))

        (main.supportFragmentManager.fragments.single { it is BloodFragment } as BloodFragment).binding.addBooldBtn.performClick()
        Host.idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("add_dialogBoold") as BloodDialog
        dialog.binding.saveBtn.performClick()
        // Two seconds of looper time let the save finish and the mask hide.
        Host.idle(2000)
        assertEquals(View.GONE, main.binding.guiderMask.visibility)
        // The DAO is queried off the main thread; a count of one shows the save reached the
        // database.
        assertEquals(1, runBlocking(Dispatchers.IO) { BloodApplication.db.pressureDao().getAll().size })

        tap(main.binding.meIv)
        assertEquals(MeFragment::class.java, shownTab(main))
        // The text label switches tabs just as the icon does.
        tap(main.binding.bsTv)
        assertEquals(SugarFragment::class.java, shownTab(main))
    }

    @Test
    fun sugarGuideLocksOnSugarTabAndGuiderOffLeavesTabsFree() {
        freshApp(sugarFirst = true, bloodFirst = true)
        val guided = Host.launch(MainActivity::class.java)
        Host.idle()
        tap(guided.binding.bpIv)
        assertEquals(SugarFragment::class.java, shownTab(guided))

        // With the guider off, the guide no longer holds the tab.
        Repository.guider = false
        // Built through a controller rather than launch, so that it can be recreated below.
        val free = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.idle()
        tap(free.get().binding.bpIv)
        assertEquals(BloodFragment::class.java, shownTab(free.get()))
        // recreate rebuilds the activity as after a configuration change; the sugar tab shows
        // again, and two fragments then sit in contain_layout.
        free.recreate()
        Host.idle()
        assertEquals(SugarFragment::class.java, shownTab(free.get()))
        assertEquals(2, free.get().supportFragmentManager.fragments.count { it.id == R.id.contain_layout })
        // Set back on for the tests that follow.
        Repository.guider = true
    }

    @Test
    fun meTabOpensPrivacyPolicyAndItsBackFinishes() {
        freshApp()
        val main = Host.launch(MainActivity::class.java)
        Host.idle()
        tap(main.binding.meIv)
        (main.supportFragmentManager.fragments.single { it is MeFragment } as MeFragment).binding.privacyButton.performClick()
        // The privacy button only requests the activity; followActivity starts it.
        val privacy = Host.followActivity() as PrivacyActivity
        Host.idle()
        privacy.binding.actionBar.backBtn.performClick()
        // Back finishes the privacy screen and does not start another one.
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun backShowsExitDialogWithHomeAdThenExitGoesHomeOrCancelStays() {
        freshApp()
        val main = Host.launch(MainActivity::class.java)
        Host.idle()
        // Clears earlier start requests, so the next one read is the home intent from exit.
        drainStarted()
        main.onBackPressed()
        Host.idle()
        var exit = main.supportFragmentManager.findFragmentByTag("exit_dialog") as ExitDialog
        assertTrue(exit.requireView().findViewById<ViewGroup>(R.id.ad_layout).childCount > 0)
        // A positive width shows the title was laid out, not only inflated.
        assertTrue(exit.requireView().findViewById<View>(R.id.blood_title).width > 0)
        tap(exit.requireView().findViewById(R.id.exit_tv))
        // Exit requests the home screen (ACTION_MAIN with CATEGORY_HOME) and dismisses the dialog.
        val home = nextStarted()!!
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertNull(main.supportFragmentManager.findFragmentByTag("exit_dialog"))

        main.onBackPressed()
        Host.idle()
        exit = main.supportFragmentManager.findFragmentByTag("exit_dialog") as ExitDialog
        tap(exit.requireView().findViewById(R.id.cancel_tv))
        assertNull(main.supportFragmentManager.findFragmentByTag("exit_dialog"))
        // Cancel dismisses the dialog without starting anything or finishing the activity.
        assertNull(nextStarted())
        assertFalse(main.isFinishing)
    }
}
