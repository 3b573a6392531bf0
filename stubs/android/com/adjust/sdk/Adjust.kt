// Stands in for com.adjust.sdk.Adjust (Adjust SDK): logs what it is given to the Android log
// instead of sending it.
package com.adjust.sdk

import android.util.Log

/**
 * Each method writes a single info line tagged "Adjust" and keeps no state, so calls need no set
 * order. Ad revenue is printed through AdjustAdRevenue.describe.
 */
object Adjust {
    private const val TAG = "Adjust"

    fun onCreate(adjustConfig: AdjustConfig) {
        Log.i(TAG, "onCreate appToken=${adjustConfig.appToken} environment=${adjustConfig.environment}")
    }

    fun trackEvent(event: AdjustEvent) {
        Log.i(TAG, "trackEvent ${event.eventToken} ${event.callbackParameters}")
    }

    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        Log.i(TAG, "trackAdRevenue ${adRevenue.describe()}")
    }
}
