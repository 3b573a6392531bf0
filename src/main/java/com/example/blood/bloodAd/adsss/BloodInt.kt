/*
 * Loads a Google Mobile Ads interstitial and reports its lifecycle to the adCallBack inherited
 * from BaseAd. loadAD sends a request with the application context. On success it attaches a
 * full-screen callback first and then passes the ad object to onLoadSuccess, so show and close
 * events reach the same adCallBack. A failed show is reported as onClose, exactly like a
 * dismissal, so listeners see no separate error for it.
 */
package com.example.blood.bloodAd.adsss

import com.example.blood.BloodApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class BloodInt : BaseAd() {

    override fun loadAD(adId: String) {
        InterstitialAd.load(
            BloodApplication.context,
            adId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The SDK's integer error code is turned into a string, for example 3 becomes
                    // "3", to match onLoadFail's signature.
                    adCallBack.onLoadFail(
                        adError.code.toString(),
                        adError.message
                    )
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The callback is attached before onLoadSuccess so that a listener which shows
                    // the ad at once still receives onShow and onClose.
                    setFullCallBack(interstitialAd)
                    adCallBack.onLoadSuccess(interstitialAd)
                }
            }
        )
    }

    private fun setFullCallBack(intAd: InterstitialAd){
        intAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                   adCallBack.onClose()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    "插页展示失败 和关闭插页一样的处理 hashCode:${intAd.hashCode()}"
                    // A show failure never produces onShow, so the listener only ever gets onClose
                    // for that ad.
                    adCallBack.onClose()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    adCallBack.onShow()
                }
            }

    }



}
