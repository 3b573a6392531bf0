/*
 * Loads a standard-size banner AdView for the given unit id using the application context. The
 * result is reported through adCallBack, which must be set before loadAD is called.
 */
package com.example.blood.bloodAd.adsss

import android.annotation.SuppressLint
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.callbackkkkk.BloodAdCallBack
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BloodBan : BaseAd() {

    @SuppressLint("MissingPermission")
    override fun loadAD(adId: String) {
        val adView = AdView(BloodApplication.context)
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(err: LoadAdError) {
                super.onAdFailedToLoad(err)
                // The error code is passed as a string. A failure leaves the callback in place.
                adCallBack.onLoadFail(err.code.toString(), err.message)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The AdView itself is the value handed to onLoadSuccess.
                adCallBack.onLoadSuccess(adView)
                // After the first success, the callback is replaced with one that does nothing, so
                // no later load or failure from this AdView reaches the original callback.
                adCallBack = object : BloodAdCallBack {
                    override fun onLoadFail(code: String, msg: String) {
                    }

                    override fun onLoadSuccess(bloodad: Any) {
                    }

                    override fun onClick() {
                    }

                    override fun onClose() {
                    }

                    override fun onShow() {
                    }
                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}
