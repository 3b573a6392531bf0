/*
 * Drives the ad flow from start-up to the records screen: the open ad and the banner, how the
 * pools are filled from per-place InnerAd lists and handed out, the report ad shown on leaving
 * records, and the daily cap on native ad clicks. BloodAdManager keeps its pools and flags in
 * static state. @Before therefore empties the pools and clears each place's load and request
 * flags, and @After restores the bottom ad switch, the stored click time and the click count and
 * reapplies the config.
 */
package com.example.blood.config

import android.view.View
import android.view.ViewGroup
import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Host
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.ext.getSp
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.repository.Repository
import com.example.blood.repository.entity.InnerAd
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.comm.RecordsActivity
import com.example.blood.uis.comm.SplashActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class AdsTest : AppTest() {
    @Before
    fun freshAds() {
        BloodApplication.isBackground = false
        BloodSwitch.isBack = false
        BloodAdManager.fullPool.clear()
        BloodAdManager.smallPool.clear()
        BloodAdManager.mAdConfig.values.forEach { it.adLoad = false; it.adRequest = false }
        RecordsActivity.fromWhere = BloodFragment::class.java
    }

    @After
    fun defaults() {
        Repository.bottom_ad = true
        getSp().edit().remove("CLICK_TIME").commit()
        setClickCount(0)
        Repository.dealWithConfig()
    }

    /** The native click count is private and outlives a test; the cap test needs it from zero. */
    private fun setClickCount(count: Int) =
        BloodAdManager::class.java.getDeclaredField("nowClickCount").run { isAccessible = true; setInt(null, count) }

    /**
     * Builds a place from its first InnerAd's number, category and rate, with the whole list
     * ordered highest rate first.
     */
    private fun place(name: String, vararg ads: InnerAd) = name to BloodAdWrapper(
        ads[0].adNumber, ads[0].cate_adv, ads[0].adRate, name, true, ads.sortedByDescending { it.adRate }.toMutableList()
    )

    private fun ad(id: String, rate: Int, type: String) = InnerAd(id, rate, type, 0)

    @Test
    fun startShowsTheOpenAdThenMainShowsTheBanner() {
        val splash = Host.launch(SplashActivity::class.java)
        // After 3000 ms of idling, the splash must be finishing and MainActivity must have
        // started.
        Host.idle(3000)
        assertTrue(splash.isFinishing)
        val main = Host.followActivity() as MainActivity
        Host.idle()
        assertTrue(main.findViewById<ViewGroup>(R.id.ad_layout).getChildAt(0) is AdView)

        // With the start place's openAd off, the splash must still lead to MainActivity.
        BloodAdManager.mAdConfig["start"]!!.openAd = false
        val plain = Host.launch(SplashActivity::class.java)
        Host.idle(3000)
        assertTrue(Host.followActivity() is MainActivity)
        assertTrue(plain.isFinishing)
    }

    @Test
    fun poolHandsOutByWeightAfterFallingBackDownInnerAdList() {
        // The finish and banner places each begin with an InnerAd whose id is empty. finish must
        // still fill the pool from its next ad, f-int. banner has no usable id, so it pools
        // nothing, yet it must still be listed in adTagsLiveData.
        BloodAdManager.initADConfig(mapOf(
            place("start", ad("s-open", 50, "start")),
            place("finish", ad("", 40, "int"), ad("f-int", 10, "int")),
            place("report", ad("r-int", 30, "int")),
            place("home", ad("h-nav", 30, "nav")),
            place("banner", ad("", 30, "ban"), ad("", 20, "nav")),
        ), 3)
        BloodAdManager.checkAdPool()
        Host.idle()
        // Open and interstitial ads go to fullPool, and the native ad goes to smallPool.
        assertEquals(setOf("s-open", "f-int", "r-int"), BloodAdManager.fullPool.map { it.getBloodAdId() }.toSet())
        assertEquals(listOf("h-nav"), BloodAdManager.smallPool.map { it.getBloodAdId() })
        assertTrue(BloodAdManager.adTagsLiveData.value!!.contains("banner"))

        val handed = mutableListOf<String?>()
        BloodAdManager.setHugeAdListener(object : HugeBloodCallBack {
            override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) { handed += bloodAdWrapper?.getBloodAdId() }
            override fun onClose() {}
        })
        // The expected list shows that handed ads are not bound to the requesting place. The first
        // finish request gets r-int, start gets s-open, report gets null and the second finish
        // gets f-int: four requests over three pooled full-screen ads.
        listOf("finish", "start", "report", "finish").forEach { BloodAdManager.getBloodAdFromPool(it) }
        assertEquals(listOf("r-int", "s-open", null, "f-int"), handed)
    }

    @Test
    fun reportAdClosesRecordsWhetherSwitchedOffOrShown() {
        // With bottom_ad off, back closes records at once and no banner is pooled.
        Repository.bottom_ad = false
        val off = Host.launch(RecordsActivity::class.java)
        Host.idle()
        off.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(off.isFinishing)
        assertTrue(BloodAdManager.smallPool.none { it.place == "banner" })

        // Once the report ad is switched on and pooled, back shows it first, and records finishes
        // only after the following idle.
        BloodAdManager.mAdConfig["report"]!!.openAd = true
        BloodAdManager.checkAdPool()
        Host.idle()
        val shown = Host.launch(RecordsActivity::class.java)
        shown.findViewById<View>(R.id.back_btn).performClick()
        assertFalse(shown.isFinishing)
        Host.idle()
        assertTrue(shown.isFinishing)
    }

    @Test
    fun nativeClicksUpToClickMaxStopNativeLoadsForTheDay() {
        setClickCount(0)
        val records = Host.launch(RecordsActivity::class.java)
        Host.idle()
        val install = (records.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0) as NativeAdView)
            .findViewById<View>(R.id.install_tv)
        // Four clicks stay under the cap and leave CLICK_TIME unset; the fifth reaches the cap and
        // stores the time.
        repeat(4) { install.performClick() }
        assertFalse(getSp().contains("CLICK_TIME"))
        install.performClick()
        assertTrue(getSp().contains("CLICK_TIME"))

        BloodAdManager.smallPool.clear()
        // With the cap reached today, reapplying the config and refilling must load no native ads.
        // This holds even for a banner place added with a native ad of its own.
        Repository.dealWithConfig()
        BloodAdManager.checkAdPool()
        Host.idle()
        assertTrue(BloodAdManager.smallPool.none { it.type == "nav" })
        BloodAdManager.smallPool.clear()
        BloodAdManager.initADConfig(BloodAdManager.mAdConfig + place("banner", ad("", 30, "ban"), ad("b-nav", 20, "nav")), 3)
        BloodAdManager.checkAdPool()
        Host.idle()
        assertTrue(BloodAdManager.smallPool.none { it.type == "nav" })

        // A click time one millisecond before the start of today counts as yesterday, so native
        // ads load again.
        getSp().edit().putLong("CLICK_TIME", getStartOfDayTimestamp() - 1).commit()
        Repository.dealWithConfig()
        BloodAdManager.checkAdPool()
        Host.idle()
        assertTrue(BloodAdManager.smallPool.any { it.type == "nav" })
    }
}
