/*
 * Loads an app-open ad in portrait orientation with an ad manager request, and reports its
 * lifecycle to adCallBack. On load, the full-screen callback is attached before onLoadSuccess
 * receives the ad. Load failures pass the error code as a string together with the message.
 * Showing maps to onShow, and both dismissal and failure to show map to onClose.
 * setFullScreenCallBack is public and can be called on any AppOpenAd, replacing whatever callback
 * it held.
 */
package com.example.blood.bloodAd.adsss

import com.example.blood.BloodApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class BloodOpen : BaseAd() {
    override fun loadAD(adId: String) {
        AppOpenAd.load(
            BloodApplication.context,
            adId,
            AdManagerAdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adCallBack.onLoadFail(
                        loadAdError.code.toString(),
                        loadAdError.message
                    )
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    setFullScreenCallBack(ad)
                    adCallBack.onLoadSuccess(ad)
                }
            }
        )

    }

    /**
     *  注意这里不用override 方法
     */
     fun setFullScreenCallBack(ad: AppOpenAd) {
        ad.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    adCallBack.onClose()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // A show failure is reported the same as a dismissal, so onShow never fires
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
