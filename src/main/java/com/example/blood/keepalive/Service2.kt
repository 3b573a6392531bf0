/*
 * Runs a background thread that sleeps one second and increments ticks, from onCreate until
 * onDestroy interrupts it; onBind returns null, so clients cannot bind to it.
 */
package com.example.blood.keepalive

import android.app.Service
import android.content.Intent
import android.os.IBinder

class Service2 : Service() {
    var ticks = 0
    private var ticker: Thread? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Counts ticks once a second until onDestroy interrupts it.
        ticker = Thread{
            while (true){
                try {
                    Thread.sleep(1000)
                }catch (e:InterruptedException){
                    e.printStackTrace()
                    // An interrupt is the only way out of the loop.
                    return@Thread
                }
                ticks++
            }
        }.apply { start() }
    }

    override fun onDestroy() {
        ticker?.interrupt()
        super.onDestroy()
    }
}
