// Stands in for com.boolbird.keepalive.KeepAliveService (boolbird keep-alive library): the base of
// the kept service. It binds nothing, and when destroyed hands itself to the restart callback
// given to KeepAlive.init.
package com.boolbird.keepalive

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class KeepAliveService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        KeepAlive.config?.restart(this, Intent(this, javaClass))
    }
}
