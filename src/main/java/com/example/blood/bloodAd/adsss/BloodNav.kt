/*
 * Loads a native ad with AdLoader and renders one into a container. loadAD forwards the loaded
 * NativeAd to adCallBack.onLoadSuccess, clicks to onClick, load failures to onLoadFail and
 * impressions to onShow. Native ads here never trigger onClose. The caller takes the NativeAd from
 * onLoadSuccess and passes it to fillBloodNav. That method inflates a NativeAdView layout, binds
 * headline, body, icon, call-to-action and media to it, and then swaps it into the container.
 */
package com.example.blood.bloodAd.adsss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class BloodNav : BaseAd() {
    override fun loadAD(adId: String) {
        val builder =
            AdLoader.Builder(
                BloodApplication.context,
                adId
            ).forNativeAd { ad: NativeAd ->
                   adCallBack.onLoadSuccess(ad)

            }.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    adCallBack.onClick()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adCallBack.onLoadFail(
                        adError.code.toString(),
                        adError.message
                    )
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // onShow is tied to the recorded impression, not to the moment the view is
                    // attached.
                    adCallBack.onShow()
                }
            })

        // A new AdLoader is built and one request is sent on each loadAD call, and the loader is
        // not kept.
        builder.build().loadAd(AdRequest.Builder().build())

    }



    companion object {
        /**
         * ad_layout must have a NativeAdView root and the blood_* and install_tv ids. Otherwise
         * the cast or a view access throws, the catch swallows it, and nothing is shown.
         */
        fun fillBloodNav(
            context: Context,
            viewGroup: ViewGroup,
            nativeAd: NativeAd, ad_layout: Int = R.layout.ad_layout, isBlue: Boolean = false
        ) {
            try {
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).apply {
                    // The view is inflated without a parent and attached to viewGroup only after
                    // binding.
                    val adView = (this as LayoutInflater).inflate(ad_layout, null) as NativeAdView
                    val titleTv = adView.findViewById<TextView>(R.id.blood_title)
                    val iconIv = adView.findViewById<ImageView>(R.id.blood_icon)
                    val contentTv = adView.findViewById<TextView>(R.id.blood_content)
                    val installBtn = adView.findViewById<TextView>(R.id.install_tv)
                    val mediaView = adView.findViewById<MediaView>(R.id.blood_media_view)
                    // The media view is registered before setNativeAd so the SDK can place video
                    // or image content in it.
                    adView.mediaView = mediaView
                    // Missing assets use INVISIBLE, not GONE, so the layout keeps its space and
                    // shape.
                    if (nativeAd.headline.isNullOrEmpty()) {
                        titleTv.visibility = View.INVISIBLE
                    } else {
                        titleTv.text = nativeAd.headline
                    }
                    if (nativeAd.body.isNullOrEmpty()) {
                        contentTv.visibility = View.INVISIBLE
                    } else {
                        contentTv.text = nativeAd.body
                    }
                    if (nativeAd.icon == null) {
                        iconIv.visibility = View.INVISIBLE
                    } else {
                        iconIv.setImageDrawable(nativeAd.icon!!.drawable)
                    }
                    if (nativeAd.callToAction.isNullOrEmpty()) {
                        installBtn.visibility = View.INVISIBLE
                    } else {
                        installBtn.text = nativeAd.callToAction
                        // isBlue only changes the button background when a call-to-action exists.
                        // Otherwise the button is hidden.
                        if (isBlue) {
                            installBtn.setBackgroundResource(R.drawable.bg_radius16_blue)
                        }
                    }
                    if (nativeAd.mediaContent == null) {
                        adView.mediaView!!.visibility = View.INVISIBLE
                    }
                    // Asset views are registered before setNativeAd so the SDK tracks them for
                    // clicks and impressions.
                    adView.headlineView = titleTv
                    adView.bodyView = contentTv
                    adView.iconView = iconIv
                    adView.callToActionView = installBtn
                    adView.setNativeAd(nativeAd)
                    // Clearing happens only after all binding succeeds, so a thrown exception
                    // leaves the container's old content in place.
                    viewGroup.removeAllViews()
                    viewGroup.addView(adView)
                }
            } catch (e: Exception) {

            }
        }

    }

}
