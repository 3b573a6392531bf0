/*
 * Background work that posts a reminder notification chosen by the tags the work was enqueued
 * with. doWork matches the tags against five time constants and fills layout_notify_alarm with
 * that slot's text and icon. It then calls sendNotification. sendNotification records the tag in
 * the shared WORK_TIME_TAG, ensures the channel exists, makes the text open SplashActivity with a
 * "cancel_tag" extra, and posts under NOTIFY_ID. doWork returns success in every case, even when
 * no tag matches and nothing is posted.
 */
package com.example.blood.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.uis.comm.SplashActivity

import androidx.core.app.NotificationCompat

/**
 * Both constructor arguments are kept as properties; doWork reads tags from params, but text and
 * resources come from BloodApplication.context, not from this context.
 */
class NotifyWorker(var context: Context, var params: WorkerParameters) : Worker(context, params) {

    /**
     * The tag constants must equal the tags given when the work is enqueued, because doWork
     * matches them as exact strings.
     */
    companion object {
        // 工作标签,用于闹钟时间
        const val WORK_TAG_8AM = "tag_8am"//8点
        const val WORK_TAG_10AM = "tag_10am"//10点
        const val WORK_TAG_5PM = "tag_5pm"//17点
        const val WORK_TAG_6PM = "tag_6pm"//18点
        const val WORK_TAG_10PM = "tag_10pm"//22点

        // 通知id
        const val NOTIFY_ID = 10

        // 工作标签,用于闹钟时间
        var WORK_TIME_TAG = ""
    }

    override fun doWork(): Result {
        val remoteViews = RemoteViews(
            BloodApplication.context.packageName,
            R.layout.layout_notify_alarm
        )
        // Tags are checked in the order below and the first match wins, so work carrying several
        // of these tags gets only the earliest slot's message.
        val data = params.tags
        if (data.contains(WORK_TAG_8AM)) {
            val string = BloodApplication.context.getString(R.string.good_moring)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_sun)
            sendNotification(BloodApplication.context, remoteViews, WORK_TAG_8AM)
        } else if (data.contains(WORK_TAG_10AM)) {
            val string = BloodApplication.context.getString(R.string.remeber_to_record)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_meals)
            sendNotification(BloodApplication.context, remoteViews, WORK_TAG_10AM)
        } else if (data.contains(WORK_TAG_5PM)) {
            val string = BloodApplication.context.getString(R.string.didi_you_exercise)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_exercise)
            sendNotification(BloodApplication.context, remoteViews, WORK_TAG_5PM)
        } else if (data.contains(WORK_TAG_6PM)) {
            val string = BloodApplication.context.getString(R.string.it_been)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_busy)
            sendNotification(BloodApplication.context, remoteViews, WORK_TAG_6PM)
        } else if (data.contains(WORK_TAG_10PM)) {
            val string = BloodApplication.context.getString(R.string.remeber_before)
            remoteViews.setTextViewText(R.id.notify_content, string)
            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_bedtime)
            sendNotification(BloodApplication.context, remoteViews, WORK_TAG_10PM)
        }
        return Result.success()
    }

    private fun sendNotification(context: Context, remoteViews: RemoteViews, tag: String) {
        // Set before posting, so it holds the tag of the most recent worker notification for any
        // code reading the companion; nothing here resets it.
        WORK_TIME_TAG = tag
        val channelId = "channel_id"
        // The channel id is shared with AlarmReceiver; IMPORTANCE_LOW only applies if this call is
        // the one that first creates the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel Name",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // SplashActivity receives cancel_tag = 3 when it is opened from this notification.
        val intent = Intent(context, SplashActivity::class.java).apply {
            // 传递参数
            putExtra("cancel_tag", 3)
        }

        // Request code 3 differs from AlarmReceiver's -1, so the two PendingIntents stay separate
        // even though both target SplashActivity; extras alone do not make PendingIntents
        // distinct.
        remoteViews.setOnClickPendingIntent(R.id.notify_content, PendingIntent.getActivity(
            context,
            3,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        ))

        val pushNotification = NotificationCompat.Builder(context, channelId)
            .setContent(remoteViews) // 传入自定义内容
            .setSmallIcon(R.mipmap.logo)
            .setAutoCancel(true)
            .setOngoing(false)
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Under NOTIFY_ID 10, each new reminder replaces the previous worker notification, while
        // an alarm notification under id 1 can stay beside it.
        notificationManager.notify(NOTIFY_ID, pushNotification)
    }
}
