// Stands in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK): the
// show events of app-open and interstitial ads.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
