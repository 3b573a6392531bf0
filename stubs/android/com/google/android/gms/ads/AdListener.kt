// Stands in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): the banner and
// native ad events the app overrides.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}
}
