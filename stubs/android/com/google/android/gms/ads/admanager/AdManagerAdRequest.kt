// Stands in for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads SDK):
// an empty request, built the way the app builds it.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest : AdRequest() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
