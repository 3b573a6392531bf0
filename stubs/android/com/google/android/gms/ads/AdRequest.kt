// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): an empty request,
// built the way the app builds it.
package com.google.android.gms.ads

open class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
