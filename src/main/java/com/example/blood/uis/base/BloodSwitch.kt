/*
 * Tracks whether the app is in the foreground and reports changes to a single listener, while
 * isBack lets other code see that the app has just come back. Only the started and stopped
 * callbacks move the count; the resumed callback clears the flag.
 */
package com.example.blood.uis.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities: when the last one stops the app is in the background, and when one
 * starts again after that the app is back in the foreground.
 */
object BloodSwitch : Application.ActivityLifecycleCallbacks {
    interface BloodSwitchListener {
        fun onBackground(activity: Activity)
        fun onForeground(activity: Activity)
    }

    var listener: BloodSwitchListener? = null

    /**
     * True from going to the background until the next activity resumes, so onStart of the
     * activity that comes back still sees it.
     */
    var isBack = false

    /**
     * Example: A starts (1), B starts (2), A stops (1). The next activity starts before the
     * previous one stops, so switching screens never brings the count to 0.
     */
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && isBack) {
            listener?.onForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            isBack = true
            listener?.onBackground(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        isBack = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
