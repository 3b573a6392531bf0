// Stands in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK): the
// FrameLayout root of the native ad layouts. setNativeAd makes the registered asset views report
// clicks, and reports the impression once the view is on screen.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var callToActionView: View? = null

    /**
     * Impression follows attaching, seen or not; the SDK waits until the ad is visibly on screen.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        listOf(headlineView, bodyView, iconView, callToActionView).forEach {
            it?.setOnClickListener { nativeAd.recordClick() }
        }
        // View.post waits until the view is attached, i.e. on screen.
        post { nativeAd.recordImpression() }
    }
}
