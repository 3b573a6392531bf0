// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads): no ad service is reached.
// Loads and full-screen shows are played out later on the main thread with a placeholder ad.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

/**
 * An empty ad unit id fails with this code, as an invalid request.
 */
internal const val ERROR_CODE_INVALID_REQUEST = 1

/**
 * A placeholder earns nothing.
 */
internal fun placeholderValue(): AdValue = AdValue(0L, "USD")

/**
 * Reports the load result later on the main thread: a failure for an empty ad unit id, otherwise
 * a loaded placeholder.
 */
internal fun postLoad(adUnitId: String, onFailed: (LoadAdError) -> Unit, onLoaded: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isEmpty()) {
            onFailed(LoadAdError(ERROR_CODE_INVALID_REQUEST, "Empty ad unit id"))
        } else {
            onLoaded()
        }
    }
}

/**
 * A full-screen show: shown (with its paid event), then dismissed, each later on the main thread.
 */
internal fun postFullScreenShow(callback: FullScreenContentCallback?, paidListener: OnPaidEventListener?) {
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        callback?.onAdShowedFullScreenContent()
        paidListener?.onPaidEvent(placeholderValue())
    }
    // Dismissed right after shown with no user action, unlike the SDK, where this comes only when
    // the user closes the ad.
    handler.post {
        callback?.onAdDismissedFullScreenContent()
    }
}
