// Stands in for the configuration class of the boolbird keep-alive library
// (com.boolbird.keepalive): the service to keep running and the callback that starts it again.
package com.boolbird.keepalive

import android.content.Context
import android.content.Intent

class KeepAliveConfig(val serviceConfig: ServiceConfig) {
    private var restartCallback: ((Context, Intent) -> Unit)? = null

    /**
     * Run when the kept service is destroyed, with a context and an Intent naming that service.
     */
    fun setRestartCallback(callback: (Context, Intent) -> Unit) {
        restartCallback = callback
    }

    internal fun restart(context: Context, intent: Intent) {
        restartCallback?.invoke(context, intent)
    }

    /**
     * The process the service is meant to run in (not used here: everything runs in this
     * process) and the service's class name.
     */
    class ServiceConfig(val processName: String, val serviceClassName: String)
}
