// Stands in for com.adjust.sdk.AdjustEvent (Adjust SDK): an event token and its callback
// parameters, logged by Adjust.trackEvent.
package com.adjust.sdk

/**
 * Parameters stay in insertion order, and a repeated key replaces its earlier value, as a
 * LinkedHashMap does.
 */
class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }
}
