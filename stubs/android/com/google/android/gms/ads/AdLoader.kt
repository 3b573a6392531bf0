// Stands in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK): loads one placeholder
// native ad, reported to forNativeAd's listener, or a load error to the AdListener.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    /**
     * The adRequest is ignored and nothing is fetched, unlike the SDK, which requests a native ad
     * over the network.
     */
    fun loadAd(adRequest: AdRequest) {
        postLoad(adUnitId, { adListener?.onAdFailedToLoad(it) }) {
            nativeAdListener?.onNativeAdLoaded(NativeAd(adListener))
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            nativeAdListener = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, nativeAdListener, adListener)
    }
}
