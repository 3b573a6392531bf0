/*
 * Keeps two coroutines running on the application scope. One checks the clock every second against
 * five fixed reminder times, and the other sets sendNotify back to true every five minutes. When a
 * time matches and sendNotify is true, the checker writes that reminder's text and icon into one
 * shared RemoteViews and calls sendNotification. sendNotification posts the notification and
 * clears sendNotify, so the later seconds of the same minute post nothing more. onDestroy cancels
 * the parent coroutine, which stops both loops.
 */
package com.example.blood.keepalive

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.bloodsugar.healthapp.R
import com.boolbird.keepalive.KeepAliveService
import com.example.blood.BloodApplication
import com.example.blood.uis.comm.SplashActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import java.util.Calendar
import java.util.Locale

class Service1 : KeepAliveService() {
    companion object {
        private const val TAG = "KeepAliveService1"
    }

    /**
     * Handle of the per-second checker coroutine; it is assigned inside the launched coroutine,
     * not directly by onCreate.
     */
    private var job: Job? = null
    /**
     * Parent of both loops; because they are its children, cancelling it also cancels them.
     */
    private var loops: Job? = null

    /**
     * Incremented once per checker iteration, so it counts roughly the seconds since the loops
     * started.
     */
    var ticks = 0
    /**
     * Gate shared by both loops: sendNotification clears it and the five-minute loop sets it
     * again.
     */
    var sendNotify = true
    /**
     * Returns zero-padded local time, so 8:05 gives "08:05", the form used by the literals the
     * checker compares against.
     */
    internal fun getCurrentHourAndMinute(): String {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }


    internal fun sendNotification(
        context: Context,
        remoteViews: RemoteViews,
        tag: String
    ) {
        // Notification channels exist only from Android 8.0; creating an existing channel again
        // does no harm, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_id",
                "Channel Name",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Tapping the notification body opens SplashActivity carrying the extra cancel_tag set to
        // 3.
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("cancel_tag", 3)
        remoteViews.setOnClickPendingIntent(
            R.id.notify_content, PendingIntent.getActivity(
                context,
                3,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        val notification = NotificationCompat.Builder(context, "channel_id")
            .setContent(remoteViews)
            .setSmallIcon(R.mipmap.logo)
            .setAutoCancel(true)
            .build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is always 1, so each reminder replaces the one before it instead of stacking.
        notificationManager.notify(1, notification)
        // This blocks posting until the five-minute loop resets the flag, so about sixty matching
        // ticks within one minute produce one notification.
        sendNotify = false
    }

    override fun onCreate() {
        super.onCreate()
        val remoteViews = RemoteViews(packageName, R.layout.layout_notify_alarm)
        var notify = ""
        if (job == null) {
            loops = BloodApplication.appScope.launch {
                // Re-allow notifications every five minutes
                launch {
                    while (isActive) {
                        delay(5 * 60 * 1000L)
                        sendNotify = true
                    }
                }
                // Check the clock every second and notify at the fixed reminder times
                job = launch {
                    while (isActive) {
                        delay(1000)
                        ticks++
                        if (getCurrentHourAndMinute() == "08:00" && sendNotify) {
                            // The same RemoteViews object is overwritten for each reminder before
                            // it is posted.
                            notify = getString(R.string.good_moring)
                            remoteViews.setTextViewText(R.id.notify_content, notify)
                            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_sun)
                            sendNotification(this@Service1, remoteViews, "tag_8am")
                        }
                        if (getCurrentHourAndMinute() == "10:00" && sendNotify) {
                            notify = getString(R.string.remeber_to_record)
                            remoteViews.setTextViewText(R.id.notify_content, notify)
                            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_meals)
                            sendNotification(this@Service1, remoteViews, "tag_10am")
                        }
                        if (getCurrentHourAndMinute() == "17:30" && sendNotify) {
                            notify = getString(R.string.didi_you_exercise)
                            remoteViews.setTextViewText(R.id.notify_content, notify)
                            remoteViews.setImageViewResource(
                                R.id.notify_icon,
                                R.mipmap.inform_exercise
                            )
                            sendNotification(this@Service1, remoteViews, "tag_5pm")
                        }
                        if (getCurrentHourAndMinute() == "18:30" && sendNotify) {
                            notify = getString(R.string.it_been)
                            remoteViews.setTextViewText(R.id.notify_content, notify)
                            remoteViews.setImageViewResource(R.id.notify_icon, R.mipmap.inform_busy)
                            sendNotification(this@Service1, remoteViews, "tag_6pm")
                        }
                        if (getCurrentHourAndMinute() == "22:00" && sendNotify) {
                            notify = getString(R.string.remeber_before)
                            remoteViews.setTextViewText(R.id.notify_content, notify)
                            remoteViews.setImageViewResource(
                                R.id.notify_icon,
                                R.mipmap.inform_bedtime
                            )
                            sendNotification(this@Service1, remoteViews, "tag_10pm")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the parent stops both the reset loop and the checker.
        loops?.cancel()
        super.onDestroy()
    }

    /**
     * The restart mode is whatever the keep-alive base class returns.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
