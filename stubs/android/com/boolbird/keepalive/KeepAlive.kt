// Stands in for the entry point of the boolbird keep-alive library (com.boolbird.keepalive): init
// starts the configured service in this process.
package com.boolbird.keepalive

import android.content.Context
import android.content.Intent

/**
 * init stores the config and starts the service named by serviceConfig.serviceClassName through an
 * explicit intent. A second call replaces the config and starts the service again.
 */
object KeepAlive {
    internal var config: KeepAliveConfig? = null

    fun init(context: Context, config: KeepAliveConfig) {
        this.config = config
        context.startService(Intent().setClassName(context, config.serviceConfig.serviceClassName))
    }
}
