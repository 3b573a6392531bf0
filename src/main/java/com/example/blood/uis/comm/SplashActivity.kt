/*
 * Runs the launch screen. It starts ForegroundCoreService, plays a progress bar for a stored
 * number of seconds and, when the bar finishes, requests the "start" ad through letMeShowOpen.
 * Meanwhile it watches BloodAdManager.adTagsLiveData and jumps the bar to its end once both the
 * "banner" and "start" tags are present. The splash ends by opening MainActivity, either straight
 * away if no ad comes back or after the shown ad calls onClose.
 */
package com.example.blood.uis.comm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import app.ui.binding.ActivitySplashBinding
import com.example.blood.ext.getSp
import com.example.blood.repository.Repository
import com.example.blood.services.ForegroundCoreService
import com.example.blood.uis.MainActivity
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.booldPressure.BloodDialog
import com.example.blood.uis.booldSugar.SugarDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity:BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), HugeBloodCallBack {
    /**
     * The number of seconds in "splash_time", converted to milliseconds. With no stored value this
     * is 10 × 1000 = 10000 ms, and a stored 3 gives 3000 ms.
     */
    private var duration=getSp().getInt("splash_time", 10)*1000L


    private fun letMeShowOpen(){
        BloodAdManager.setHugeAdListener(this@SplashActivity)
        BloodAdManager.getBloodAdFromPool("start")
    }

    override fun onBackPressed() {
       //nothing to do
    }

    override fun onClose() {
        // Both dialog flags are cleared before MainActivity is started, so they are already false
        // when it opens.
        SugarDialog.canShowInt=false
        BloodDialog.canShowInt=false
        lifecycleScope.launch {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // finish runs one second after startActivity inside lifecycleScope, so it is skipped
            // if the activity is destroyed first.
            delay(1000)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpNavBar()
        // Any exception from the notification handling or from starting the service is caught and
        // dropped, and the splash carries on.
        try {
            // A cancel_tag of 3 logs Click_PushMessage with a pushtime drawn at random from five
            // fixed times, then clears all notifications.
            if (intent.getIntExtra("cancel_tag", -1)==3){
                val firebaseAnalytics = BloodApplication.firebaseAnalytics
                val bundle = ParametersBuilder()
                val randomTime = listOf("8:00", "10:00", "17:30", "18:30", "22:00").random()
                bundle.param(
                    "pushtime",
                    randomTime
                )
                firebaseAnalytics.logEvent("Click_PushMessage", bundle.bundle)
                val manager =
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                manager.cancelAll()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                startForegroundService(Intent(this,ForegroundCoreService::class.java))
            }else{
                startService(Intent(this,ForegroundCoreService::class.java))
            }
        }catch (e:Exception){}
        BloodApplication.firebaseAnalytics.logEvent(
            "Exposure_of_start",
            ParametersBuilder().bundle
        )
        binding.progressBar.startPlay(duration = duration)
        binding.progressBar.setOnFinsihCallBack {
            // The start ad is requested before the blood_tags value is posted to
            // MainActivity.nfLiveData, and postValue delivers that value on the main thread later.
            letMeShowOpen()
            // Opened from a reminder notification: 0 = sugar, 1 = pressure
            when (intent.getIntExtra("blood_tags", -1)) {
                0 -> {
                    BloodApplication.firebaseAnalytics.logEvent(
                        "Click_sugar_notice",
                        ParametersBuilder().bundle
                    )
                    MainActivity.nfLiveData.postValue(SugarDialog::class.java)
                }
                1 -> {
                    BloodApplication.firebaseAnalytics.logEvent(
                        "Click_pressure_notice",
                        ParametersBuilder().bundle
                    )
                    MainActivity.nfLiveData.postValue(BloodDialog::class.java)
                }
            }

        }
        BloodAdManager.checkAdPool()
        BloodAdManager.adTagsLiveData.observe(this@SplashActivity){
            // Both tags must be present together. A list holding only "start" leaves the bar
            // running for its full duration.
            if (it.contains("banner")&&it.contains("start")){
                binding.progressBar.jumpToEnd()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Observers are removed on stop, and onCreate does not run again on a later start, so the
        // bar stops reacting to adTagsLiveData once the splash has been stopped.
        Repository.configLiveData.removeObservers(this)
        BloodAdManager.adTagsLiveData.removeObservers(this)
    }

    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        if (bloodAdWrapper != null) {
            bloodAdWrapper.showBloodAd(this@SplashActivity)
        } else {
            // With no ad, MainActivity opens directly and the splash is done.
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }
    }
}
