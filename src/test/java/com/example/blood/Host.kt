/*
 * Reproduces, for tests under Robolectric, the parts of a device that the app relies on. These are
 * a local config server whose URL goes into a system property, an ANDROID_ID in the shadow
 * settings, and a WorkManager that runs work inline. It also starts the activities and services
 * that the app only requests through intents. Tests call startConfigServer once per class and
 * initWorkManager before each start. They then launch a screen and call idle, followActivity and
 * followServices repeatedly to move the app forward. awaitConfigLoads and forgetOldScreens clear
 * what earlier tests leave behind.
 */
package com.example.blood

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import android.provider.Settings
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.lifecycle.MutableLiveData
import com.example.blood.uis.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings
import java.util.Optional
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlinx.coroutines.job
import java.util.concurrent.TimeUnit

/**
 * The host's part that Robolectric lacks, shared by the start and the tests: the config server
 * stand-in on this machine, WorkManager's initialisation (androidx.startup's job on a device), and
 * starting the activities and services that the app asks for.
 */
object Host {
    /**
     * Null until the first call; later calls reuse the running server.
     */
    private var server: ConfigServer? = null

    /** Starts the config server stand-in once and points the app at it (before the app starts). */
    fun startConfigServer() {
        // Written on every call, even when the server is already running.
        giveDeviceId()
        if (server == null) {
            server = ConfigServer.start(0)
            // The app reads its config address from this property, so it must be set before
            // BloodApplication starts.
            System.setProperty("blood.config.url", server!!.url())
        }
    }

    /** WorkManager as androidx.startup would initialise it, its workers run synchronously. */
    fun initWorkManager() {
        // Clears any instance left by an earlier test, since WorkManager.initialize throws if an
        // instance already exists.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(
            RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor { it.run() }.build()
        )
    }

    /** This host is a device with an ANDROID_ID, which Robolectric's settings lack by default. */
    fun giveDeviceId() {
        // Both the defaults and the current data map get the id, so it is found whichever one is
        // consulted.
        for (name in listOf("SECURE_DEFAULTS", "dataMap")) {
            val field = ShadowSettings.ShadowSecure::class.java.getDeclaredField(name)
            field.isAccessible = true
            // The maps hold Optional values, so the cast is unchecked and the id is wrapped in
            // Optional.
            @Suppress("UNCHECKED_CAST")
            (field.get(null) as MutableMap<String, Optional<String>>)[Settings.Secure.ANDROID_ID] = Optional.of("5f3c9a2e7b1d4c60")
        }
    }

    /**
     * Waits until this start's config fetch has cached its answer and no config load launched by
     * an app start is still running (the 30-minute refresh loops have no children while they
     * wait), so none lands mid-test.
     */
    fun awaitConfigLoads() {
        // The cached config file; its existence shows that this start's fetch finished.
        val cache = File(BloodApplication.context.filesDir, "config.txt")
        // At most 500 tries, 20 ms apart, which is about 10 s; after that it returns without
        // failing.
        repeat(500) {
            // Both conditions must hold at once: a running load is a child of appScope's job that
            // itself has children.
            if (cache.exists() && BloodApplication.appScope.coroutineContext.job.children.none { it.children.any() }) return
            Thread.sleep(20)
        }
    }

    /** Robolectric never destroys the screens of earlier tests: they stop hearing the event bus. */
    fun forgetOldScreens() {
        val bus = EventBus.getDefault()
        // EventBus keeps its subscribers in this private map, so it is read by reflection; the
        // keys are copied with toList before unregistering, since unregister removes them from
        // that same map.
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
    }

    /** Runs the main looper and waits briefly for the app's background coroutines. */
    fun idle(millis: Long = 0) {
        // Twenty rounds of running due messages with 20 ms sleeps (about 400 ms) let background
        // coroutines post results that the next round then handles.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Advances the looper's clock by millis, running the delayed messages that fall due in
        // that window.
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        // Runs whatever those delayed messages posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // Without an intent, an explicit one for cls is built.
        val start = intent ?: Intent(RuntimeEnvironment.getApplication(), cls)
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, start).setup().get()
    }

    /** Starts, as Android would, the next activity the app asked for; null when there is none. */
    fun followActivity(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication())
            .nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts, as Android would, the services the app asked for. */
    fun followServices(): List<Service> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Service>()
        // Drains every pending service request, including ones made by services created in this
        // loop.
        while (true) {
            val intent = app.nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Service>
            // Each service gets onCreate and one onStartCommand with flags 0 and start id 1.
            started += Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
        }
        return started
    }

    /** Writes a PNG of the activity's window to target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Sizes are raised to at least 1, because createBitmap rejects zero sizes before the
        // window is laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val dir = File("target/screens").apply { mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Base of the tests: the app as the manifest starts it under Robolectric, with the host's part
 * done before the first activity. All tests share this one sandbox configuration, so the native
 * library loads once.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Once per test class, before any app start.
         */
        @BeforeClass
        @JvmStatic
        fun host() = Host.startConfigServer()
    }

    @Before
    fun eachTest() {
        // The order matters: WorkManager first, then a wait for config loads from the previous
        // start, then the old screens are dropped from the bus.
        Host.initWorkManager()
        Host.awaitConfigLoads()
        Host.forgetOldScreens()
        // Each test is a new start of the app: no reminder is waiting to open a dialog.
        MainActivity.nfLiveData = MutableLiveData()
    }
}
