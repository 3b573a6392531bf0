// Stands in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK): a
// placeholder native ad with plain headline, body and call-to-action texts, no icon and no media.
// Its impression and clicks are reported to the AdListener of the AdLoader that loaded it.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.placeholderValue

class NativeAd(private val adListener: AdListener?) {
    /**
     * Fixed texts, unlike the SDK, where each field comes from the loaded ad and may be null.
     */
    val headline: String? = "Placeholder ad"
    val body: String? = "Shown where an ad would be."
    val callToAction: String? = "Open"
    val icon: Image? = null

    /**
     * Always null: the placeholder has no media.
     */
    val mediaContent: Any? = null

    private var paidListener: OnPaidEventListener? = null
    private var impressionRecorded = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    /**
     * Reported once per ad, with its paid event.
     */
    internal fun recordImpression() {
        if (impressionRecorded) {
            return
        }
        impressionRecorded = true
        adListener?.onAdImpression()
        paidListener?.onPaidEvent(placeholderValue())
    }

    internal fun recordClick() {
        adListener?.onAdClicked()
    }

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
