// Stands in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK): a placeholder
// app-open ad. show reports shown, then dismissed, through fullScreenContentCallback.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.postFullScreenShow
import com.google.android.gms.ads.postLoad

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    /**
     * Nothing is drawn and the activity is unused, unlike the SDK, which shows the ad full screen
     * over that activity until the user closes it.
     */
    fun show(activity: Activity) {
        postFullScreenShow(fullScreenContentCallback, paidListener)
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

        open fun onAdLoaded(ad: AppOpenAd) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        /**
         * The orientation is accepted and not used: the placeholder has none.
         */
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            postLoad(adUnitId, { loadCallback.onAdFailedToLoad(it) }) {
                loadCallback.onAdLoaded(AppOpenAd())
            }
        }
    }
}
