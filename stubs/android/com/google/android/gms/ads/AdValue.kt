// Stands in for com.google.android.gms.ads.AdValue (Google Mobile Ads SDK): what a paid event
// reports, in micros of the currency.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)
