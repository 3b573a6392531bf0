// Stands in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK): an error code and
// message, read by the app's full-screen callbacks.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)
