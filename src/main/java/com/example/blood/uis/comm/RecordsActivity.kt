/*
 * Shows a records screen for either blood pressure or blood sugar, chosen by the shared companion
 * value fromWhere. Its trend and history buttons log an analytics event and open the matching
 * activity. On each start that BloodSwitch.isBack does not block, it requests the "home" ad and
 * places it in the ad container through showSmallBloodAd. Leaving goes through letMeShowInt, which
 * requests the "report" ad. The screen then finishes either when no ad comes back or when the
 * shown ad reports onClose.
 */
package com.example.blood.uis.comm

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.bloodAd.callbackkkkk.SmallCallBack
import app.ui.binding.ActivityBloodRecordsBinding
import com.example.blood.event.SelectEvent
import com.example.blood.ext.getSp
import com.example.blood.uis.base.BaseActivity
import com.example.blood.uis.base.BloodSwitch
import com.example.blood.uis.booldPressure.BloodFragment
import com.example.blood.uis.booldPressure.BloodTrendActivity
import com.example.blood.uis.booldPressure.history.BloodHistoryActivity
import com.example.blood.uis.booldSugar.SugarFragment
import com.example.blood.uis.booldSugar.SugarTrendActivity
import com.example.blood.uis.booldSugar.history.SugarHistoryActivity
import com.google.firebase.analytics.ktx.ParametersBuilder
import org.greenrobot.eventbus.EventBus

class RecordsActivity : BaseActivity<ActivityBloodRecordsBinding>(ActivityBloodRecordsBinding::inflate),
    SmallCallBack, HugeBloodCallBack {

    /**
     * Registering the listener before the request makes the "report" result arrive in
     * showBloodBigAd.
     */
    private fun letMeShowInt(){
        BloodAdManager.setHugeAdListener(this)
        BloodAdManager.getBloodAdFromPool("report")
    }

    /**
     * super is not called, so back never closes the screen directly. Closing only happens through
     * onClose or a null ad in showBloodBigAd. For any other fromWhere value, back does nothing.
     */
    override fun onBackPressed() {
        // Matches the title bar back button set up in onCreate, so both ways out go through the
        // same ad step.
        when (fromWhere) {
            BloodFragment::class.java ->{
                letMeShowInt()
            }
            SugarFragment::class.java -> {
                // The flag defaults to true when it was never stored, so on a fresh install a
                // SelectEvent for BloodFragment is posted before the ad is requested.
                if (getSp().getBoolean("blood_first_user", true)){
                    EventBus
                        .getDefault()
                        .post(
                            SelectEvent(
                                BloodFragment::class.java
                            )
                        )
                }
                letMeShowInt()
            }
        }
    }

    /**
     * Called when the ad shown from showBloodBigAd closes, and is one of the two ways this screen
     * ends after back.
     */
    override fun onClose() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromWhere is also read in onBackPressed, onStart and showSmallBloodAd, so it must name
        // the source fragment before the activity starts. Any class other than the two handled
        // here leaves the buttons and title unset.
        when (fromWhere) {
            BloodFragment::class.java -> {
                binding.titleBar.titleTv.text="Blood Pressure-records"
                binding.trendButton.setOnClickListener {
                    BloodApplication.firebaseAnalytics.logEvent("Click_trend_pressure", ParametersBuilder().bundle)
                    startActivity(Intent(this, BloodTrendActivity::class.java))
                }
                binding.historyButton.setOnClickListener {
                    BloodApplication.firebaseAnalytics.logEvent("Click_history_pressure", ParametersBuilder().bundle)
                    // The flag is a static on BloodHistoryActivity and is set before
                    // startActivity, so it is already true when that screen is created.
                    BloodHistoryActivity.fromRecord=true
                    startActivity(Intent(this, BloodHistoryActivity::class.java))
                }
                binding.titleBar.backBtn.setOnClickListener {
                    letMeShowInt()
                }
                // Endless horizontal shake to draw attention
                val anim = ObjectAnimator.ofFloat(binding.hintView, "translationX", 0.0f, -10f, 0.0f, 10f, 0f)
                // Repeats forever. Each 600 ms cycle moves 0 → -10 → 0 → 10 → 0 px and returns
                // to rest.
                anim.repeatCount = ValueAnimator.INFINITE
                anim.duration = 600L
                anim.start()
                // Pressure uses pink for both the hint and the header, while the sugar branch
                // recolours only the header, in blue.
                binding.hintView.setBackgroundResource(R.drawable.bg_radius16_pink)
                binding.headerView.setBackgroundResource(R.drawable.bg_radius16_pink)
            }
            SugarFragment::class.java -> {
                binding.titleBar.titleTv.text="Blood Sugar-records"
                binding.trendButton.setOnClickListener {
                    BloodApplication.firebaseAnalytics.logEvent("Click_trend_sugar", ParametersBuilder().bundle)
                    startActivity(Intent(this, SugarTrendActivity::class.java))
                }
                binding.historyButton.setOnClickListener {
                    BloodApplication.firebaseAnalytics.logEvent("Click_history_sugar", ParametersBuilder().bundle)
                    SugarHistoryActivity.fromRecord=true
                    startActivity(Intent(this, SugarHistoryActivity::class.java))
                }
                binding.titleBar.backBtn.setOnClickListener {
                    if (getSp().getBoolean("blood_first_user", true)){
                        EventBus
                            .getDefault()
                            .post(
                                SelectEvent(
                                    BloodFragment::class.java
                                )
                            )
                    }
                    letMeShowInt()
                }
                // Same endless 600 ms shake of hintView as in the pressure branch.
                val anim = ObjectAnimator.ofFloat(binding.hintView, "translationX", 0.0f, -10f, 0.0f, 10f, 0f)
                anim.repeatCount = ValueAnimator.INFINITE
                anim.duration = 600L
                anim.start()
                binding.headerView.setBackgroundResource(R.drawable.bg_radius16_blue)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the trend or history screens, unless
        // BloodSwitch.isBack is set. Each such start registers this activity again as the small ad
        // listener and logs one exposure event.
        if (!BloodSwitch.isBack) {
            BloodAdManager.setSmallAdListener(this)
            BloodAdManager.getBloodAdFromPool("home")
            if (fromWhere==BloodFragment::class.java){
                BloodApplication.firebaseAnalytics.logEvent("Exposure_of_pressurerecords", ParametersBuilder().bundle)
            }else if (fromWhere==SugarFragment::class.java){
                BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarrecords", ParametersBuilder().bundle)
            }
        }
    }

    override fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?) {
        // A non-null ad is shown and the screen stays open until onClose. A null ad means there is
        // nothing to show, so the screen finishes at once.
        if (bloodAdWrapper != null) {
            bloodAdWrapper.showBloodAd(this@RecordsActivity)
        } else {
            finish()
        }
    }

    override fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper) {
        when (fromWhere) {
            BloodFragment::class.java ->{
                bloodAdWrapper.showBloodAd(this,binding.adContainer,R.layout.ad_layout)
            }
            SugarFragment::class.java -> {
                // Sugar passes an extra true to showBloodAd, and pressure uses the call without
                // it.
                bloodAdWrapper.showBloodAd(this,binding.adContainer,R.layout.ad_layout,true)
            }
        }

    }

    companion object{
        /**
         * Static, so one value is shared by every RecordsActivity and persists between launches.
         * It defaults to the pressure screen if it was never set.
         */
        var fromWhere: Class<*> = BloodFragment::class.java
    }
}
