/*
 * A DialogFragment asks the user whether to leave the app and can show an ad inside itself.
 * onCreate logs an analytics event and raises the shared exitAdClick flag. onCreateView registers
 * this fragment as the small-ad listener and then requests a "home" ad from the pool.
 * showSmallBloodAd draws any delivered ad into adLayout. Exit opens the home screen and Cancel
 * only closes; pausing clears the flag and closes the dialog.
 */
package com.example.blood.uis.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ExitDialogBinding
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.callbackkkkk.SmallCallBack
import com.google.firebase.analytics.ktx.ParametersBuilder

class ExitDialog : DialogFragment(), SmallCallBack {
    companion object {
        /**
         * Set true in onCreate and false in onPause, so it is true only while this dialog has been
         * created and not yet paused.
         */
        var exitAdClick = false
    }

    private lateinit var binding: ExitDialogBinding
    private lateinit var mActivity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept here for the ad callback, which needs an Activity to show the ad.
        mActivity = requireActivity()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        BloodApplication.firebaseAnalytics.logEvent("Exposure_of_back", ParametersBuilder().bundle)
        exitAdClick = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExitDialogBinding.inflate(inflater, container, false)
        initSomething()
        // The listener is set before the pool request, so an ad delivered for that request can
        // reach this dialog.
        BloodAdManager.setSmallAdListener(this)


        BloodAdManager.getBloodAdFromPool("home")
        return binding.root
    }

    private fun initSomething() {
        //不可点击外部关闭
        dialog?.setCancelable(false)
        binding.exitTv.setOnClickListener {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            // FLAG_ACTIVITY_NEW_TASK starts the home screen in its own task, sending the app to
            // the background instead of finishing it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            dismissAllowingStateLoss()
        }
        binding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
        exitAdClick = false
        // Any pause, including the one caused by Exit, closes the dialog. State-loss-tolerant
        // dismissal is needed because this can run after state is saved.
        dismissAllowingStateLoss()

    }

    override fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper) {
        // The ad is drawn into adLayout using the ad_layout_exit layout. This relies on binding
        // and mActivity, which are set in onCreateView and onCreate.
        bloodAdWrapper.showBloodAd(mActivity, binding.adLayout, R.layout.ad_layout_exit)
    }

}
