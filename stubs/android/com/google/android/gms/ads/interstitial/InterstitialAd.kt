// Stands in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads SDK): a
// placeholder interstitial. show reports shown, then dismissed, through fullScreenContentCallback.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.postFullScreenShow
import com.google.android.gms.ads.postLoad

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    /**
     * Nothing is displayed and the activity is ignored, unlike the SDK, which shows the ad over
     * that activity.
     */
    fun show(activity: Activity) {
        postFullScreenShow(fullScreenContentCallback, paidListener)
    }

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            postLoad(adUnitId, { loadCallback.onAdFailedToLoad(it) }) {
                loadCallback.onAdLoaded(InterstitialAd())
            }
        }
    }
}
