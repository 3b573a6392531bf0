/*
 * Sets up process-wide services at startup and reacts when the app moves between foreground and
 * background. onCreate starts Firebase, builds the Room database, and registers BloodSwitch for
 * activity lifecycle callbacks with this object as its listener. It then reports the install
 * referrer through Adjust, and on an IO scope seeds default tag rows and loads cached config. The
 * companion holds shared state used elsewhere; its lateinit fields must not be read before
 * onCreate assigns them.
 */
package com.example.blood

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.core.content.edit
import androidx.room.Room

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.example.blood.event.SelectEvent
import com.example.blood.ext.getSp
import com.example.blood.repository.Repository
import com.example.blood.repository.room.AppDatabase
import com.example.blood.repository.room.TagsItem
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.comm.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.module.bloodcry.BloodCry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Implements BloodSwitchListener so BloodSwitch can call onBackground and onForeground as
 * activities change state.
 */
class BloodApplication : Application(), BloodSwitch.BloodSwitchListener {
    override fun onBackground(activity: Activity) {
        isBackground = true
        // Posts the SelectEvent only when blood_first_user is still true (true if never stored)
        // and sugar_first_user has been stored as false.
        if (getSp().getBoolean("blood_first_user", true) && !getSp().getBoolean(
                "sugar_first_user",
                true
            )
        ) {
            EventBus.getDefault().post(SelectEvent(BloodFragment::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because later steps in this method, such as the referrer client, read the
        // static context.
        context = this
        Firebase.initialize(this)
        firebaseAnalytics = Firebase.analytics
        db =
            Room.databaseBuilder(applicationContext, AppDatabase::class.java, "blood.db")
                .build()
        // The listener is set before the callbacks are registered, so the first lifecycle events
        // already reach this object.
        BloodSwitch.listener = this
        registerActivityLifecycleCallbacks(BloodSwitch)
        sign = BloodCry.init(this)
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        Adjust.onCreate(adjustConfig)
        // The flag defaults to true and is cleared only after an OK referrer response, so any
        // other outcome tries again on a later launch.
        if (getSp().getBoolean("upload_install", true)) {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val referrer = referrerClient.installReferrer.installReferrer
                            val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
                            adjustEvent.addCallbackParameter("fbInstallSugar", referrer)
                            Adjust.trackEvent(adjustEvent)
                            getSp().edit {
                                putBoolean("upload_install", false)
                            }
                        }

                    }
                    // Runs for every response code, so the connection is closed whether or not the
                    // referrer was read.
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }

        // Both child coroutines run concurrently on the IO dispatcher, and the SupervisorJob keeps
        // a failure in one from cancelling the other.
        appScope.launch {
            launch {
                val allByType = db.tagDao().getAll()
                // Defaults are inserted only into an empty table: one row built from bloodSet and
                // one from sugarSet.
                if (allByType.isEmpty()) {
                    db.tagDao().insertAll(
                        TagsItem(
                            0, 0, Const.Comm.bloodSet
                        )
                    )
                    db.tagDao().insertAll(
                        TagsItem(
                            0, 1, Const.Comm.sugarSet
                        )
                    )
                }
                "initSomething: $allByType"
            }
            launch {
                Repository.useCacheConfig()
            }
        }
    }

    override fun onForeground(activity: Activity) {
        isBackground = false
        // Returns early so the splash screen never launches another copy of itself.
        if (activity is SplashActivity) {
            return
        }
        activity.startActivity(Intent(activity, SplashActivity::class.java))

    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        lateinit var db: AppDatabase
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * onCreate overwrites this value with the result of BloodCry.init.
         */
        var sign: String = "U/I5gClRwH4RmE3slSmygcOQ3u4="
        /**
         * The scope is created lazily on first access and is never cancelled here.
         */
        val appScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
        var isBackground = false
        var appLaunch = false

    }
}
