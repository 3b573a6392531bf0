// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK): the error a failed
// load reports.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
