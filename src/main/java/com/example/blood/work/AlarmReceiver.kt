/*
 * Turns an alarm broadcast into a custom-layout notification. onReceive reads the "requestCode"
 * extra and, for codes 0 to 4, fills a RemoteViews built from layout_notify_alarm with a matching
 * message and icon. It then hands that view to sendNotification. sendNotification makes sure the
 * channel exists, makes the message open SplashActivity when tapped, and posts the notification.
 */
package com.example.blood.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import com.bloodsugar.healthapp.R
import com.example.blood.uis.comm.SplashActivity

import androidx.core.app.NotificationCompat

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // -1 is what comes back when the extra is missing, so such a broadcast posts nothing.
        val requestCode = intent.getIntExtra("requestCode", -1)

        if (requestCode == -1) {
            return
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_alarm)
        // Every code fills the same two views, notify_content with a string and notify_icon with a
        // mipmap.
        if (requestCode == 0) {
            val string = context.getString(R.string.good_moring)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_sun)
        } else if (requestCode == 1) {
            val string = context.getString(R.string.remeber_to_record)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_meals)
        } else if (requestCode == 2) {
            val string = context.getString(R.string.didi_you_exercise)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_exercise)
        } else if (requestCode == 3) {
            val string = context.getString(R.string.it_been)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_busy)
        } else if (requestCode == 4) {
            val string = context.getString(R.string.remeber_before)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_bedtime)
        }

        sendNotification(context, remoteViews)
    }

    private fun sendNotification(context: Context, remoteViews: RemoteViews) {
        // NotifyWorker uses this same channel id with IMPORTANCE_LOW; Android fixes a channel's
        // importance when it is first created, so whichever of the two creates it first decides.
        val channelId = "channel_id"
        // Notification channels exist only from Android 8.0 (API 26); below that the builder
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Only the message text is clickable; tapping it starts SplashActivity with no extras,
        // under request code -1.
        remoteViews.setOnClickPendingIntent(
            R.id.notify_content, PendingIntent.getActivity(
                context, -1, Intent(
                    context,
                    SplashActivity::class.java
                ), PendingIntent.FLAG_IMMUTABLE
            )
        )

        val pushNotification = NotificationCompat.Builder(context, channelId)
            .setContent(remoteViews) // 传入自定义内容
            .setSmallIcon(R.mipmap.logo)
            .setAutoCancel(true)
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With the fixed id 1, each new alarm replaces the one still on screen. NotifyWorker posts
        // under a different id, so one notification from each can show together.
        notificationManager.notify(1, pushNotification)
    }
}
