// Stands in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): logs each
// event with its parameters to the Android log instead of sending it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    /**
     * Only logged; real Analytics uploads the event.
     */
    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val text = params?.keySet()?.joinToString { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, "logEvent $name {$text}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
    }
}
