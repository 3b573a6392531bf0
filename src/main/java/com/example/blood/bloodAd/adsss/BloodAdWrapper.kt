/*
 * Holds one loaded AdMob ad of any supported type together with its unit id, type, weight, place
 * and flags. Assigning bloodAd stores the ad, clears adLoad and attaches a paid-event listener
 * that reports revenue to Adjust. showBloodAd then shows the stored ad according to its runtime
 * type. When openAd is true, bloodAd must be assigned before showBloodAd is called, or the getter
 * throws.
 */
package com.example.blood.bloodAd.adsss

import android.app.Activity
import android.view.ViewGroup

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.bloodsugar.healthapp.R
import com.example.blood.repository.entity.InnerAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

class BloodAdWrapper(
    private var id: String,
    var type: String,
    var weight: Int,
    var place: String,
    var openAd: Boolean,
    var innerAdList: MutableList<InnerAd>,
    var adLoad: Boolean = false,
    var adRequest: Boolean = false,
) {
    private lateinit var bloodAdRef: Any
    var bloodAd: Any
        get() {
            // This throws its own UninitializedPropertyAccessException until a value has been
            // assigned.
            return if (this::bloodAdRef.isInitialized) this.bloodAdRef else throw UninitializedPropertyAccessException(
                "lateinit property bloodAd has not been initialized"
            )
        }
        set(value) {
            this.bloodAdRef = value
            // Every assignment resets adLoad to false, whatever its value was before.
            this.adLoad = false
            // A value that is none of the four ad types is still stored, but gets no paid-event
            // listener.
            if (value is InterstitialAd) {
                value.setOnPaidEventListener(OnPaidEventListener {
                    reportAdjustValue(it)
                })
            } else if (value is NativeAd) {
                value.setOnPaidEventListener(OnPaidEventListener {
                    reportAdjustValue(it)
                })
            } else if (value is AdView) {
                value.setOnPaidEventListener(OnPaidEventListener {
                    reportAdjustValue(it)
                })
            } else if (value is AppOpenAd) {
                value.setOnPaidEventListener(OnPaidEventListener {
                    reportAdjustValue(it)
                })
            }
        }

    fun getBloodAdId(): String {
        return id
    }

    fun setBloodAdId(id: String) {
        this.id = id
    }

    /**
     * Micros are converted to currency units, so 1,500,000 micros becomes 1.5. Placement and unit
     * are read when the event fires, so calling setBloodAdId after loading changes the unit
     * reported for later payments.
     */
    private fun reportAdjustValue(adValue: AdValue) {
        var revenue = 0.0
        try {
            revenue = (adValue.valueMicros / 1000000.0)
        } catch (e: Exception) {

        }
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setAdRevenuePlacement(place)
        adjustAdRevenue.setAdRevenueUnit(id)
        adjustAdRevenue.setRevenue(revenue, adValue.currencyCode)
        adjustAdRevenue.setAdRevenueNetwork("admob")
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    fun setBloodWeight(rate: Int) {
        weight = rate
    }

    /**
     * Nothing happens when openAd is false. Interstitial and app-open ads ignore viewGroup. Native
     * and banner ads show only when viewGroup is non-null, and any existing child views are
     * cleared first. res and isBlue are used only for native ads.
     */
    fun showBloodAd(activity: Activity,viewGroup: ViewGroup? = null,res: Int = R.layout.ad_layout, isBlue: Boolean = false) {
        // 广告显示
        if (openAd) {
            val ad = bloodAd

            if (ad is InterstitialAd) {
                ad.show(activity)
            } else if (ad is NativeAd) {
                viewGroup?.let {
                    it.removeAllViews()
                    BloodNav.fillBloodNav(activity, it, ad, res, isBlue)
                }
            } else if (ad is AdView) {
                viewGroup?.let {
                    it.removeAllViews()
                    viewGroup.addView(ad)
                }
            }else if(ad is AppOpenAd){
                ad.show(activity)
            }
        }
    }

}
