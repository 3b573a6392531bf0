package com.example.blood.keepalive

import android.app.Service
import android.content.Intent
import android.os.IBinder

class Service2 : Service() {
    var x = 0

    /**
     * Binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Ticks x once a second forever; an interrupt is logged and the loop continues.
        Thread{
            while (true){
                try {
                    Thread.sleep(1000)
                }catch (e:InterruptedException){
                    e.printStackTrace()
                }
                x++
            }
        }.start()
    }
}
