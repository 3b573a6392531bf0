/*
 * Runs as a foreground service whose only work is to keep one ongoing notification alive. Each
 * start command builds the notification, creating its low-importance channel on API 26 and later,
 * and puts the service in the foreground with it. Each of the custom layout's two icons carries
 * its own PendingIntent from openSplash.
 */
package com.example.blood.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bloodsugar.healthapp.R
import com.example.blood.uis.comm.SplashActivity

/**
 * Keeps an ongoing notification (layout_nofity) whose two buttons open SplashActivity with
 * "blood_tags" 0 (sugar) or 1 (pressure).
 */
class ForegroundCoreService : Service() {

    companion object {
        const val CHANNEL_ID = "core_channel"
        /**
         * startForeground rejects an id of 0. Reusing 20 on every start replaces the same
         * notification instead of adding another.
         */
        const val NOTIFY_ID = 20
    }

    override fun onBind(intent: Intent): IBinder? {
        // Binding is refused, so the service can only be started.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFY_ID, buildNotification())
        // START_STICKY lets the system restart the service after killing it; onStartCommand may
        // then get a null intent, which is never read here.
        return START_STICKY
    }

    private fun buildNotification(): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.core_service_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists keeps its importance, so repeating this on
            // every start leaves one channel.
            notificationManager.createNotificationChannel(channel)
        }
        val remoteViews = RemoteViews(packageName, R.layout.layout_nofity)
        remoteViews.setOnClickPendingIntent(R.id.sugar_icon, openSplash(0))
        remoteViews.setOnClickPendingIntent(R.id.blood_icon, openSplash(1))
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setCustomContentView(remoteViews)
            .setSmallIcon(R.mipmap.logo)
            .setOngoing(true)
            .build()
    }

    /**
     * The tag doubles as request code, so the two PendingIntents stay distinct.
     */
    private fun openSplash(tag: Int): PendingIntent {
        val intent = Intent(this, SplashActivity::class.java).apply {
            putExtra("blood_tags", tag)
        }
        // FLAG_IMMUTABLE is required for PendingIntents from API 31 on. FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching existing one; for example, tag 1 uses request code
        // 101.
        return PendingIntent.getActivity(
            this,
            100 + tag,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
