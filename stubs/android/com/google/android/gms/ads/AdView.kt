// Stands in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): a banner that is a plain
// view showing "Ad". A load reports through adListener; the first time the loaded banner is on
// screen it reports an impression and a paid event.
package com.google.android.gms.ads

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null
    private var unitId = ""
    private var paidListener: OnPaidEventListener? = null
    private var impressionRecorded = false

    init {
        addView(
            TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    fun setAdSize(adSize: AdSize) {
        minimumHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun setAdUnitId(adUnitId: String) {
        unitId = adUnitId
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    /**
     * The adRequest is ignored and no network request is made, unlike the SDK's AdView, which
     * fetches a banner.
     */
    fun loadAd(adRequest: AdRequest) {
        postLoad(unitId, { adListener?.onAdFailedToLoad(it) }) {
            adListener?.onAdLoaded()
            // View.post waits until the view is attached, i.e. on screen.
            post { recordImpression() }
        }
    }

    private fun recordImpression() {
        if (impressionRecorded) {
            return
        }
        impressionRecorded = true
        adListener?.onAdImpression()
        paidListener?.onPaidEvent(placeholderValue())
    }
}
