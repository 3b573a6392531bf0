/*
 * Runs the blood pressure screen. Two views open a BloodDialog, a third opens RecordsActivity, and
 * an incoming event can also show the dialog. On first use, while Repository.guider is set, a
 * guide animation replaces the record button until the dialog's finish-guider callback restores
 * it. The fragment-level clickTime is shared by both dialog-opening views, so taps on them in
 * quick succession cannot open a second dialog.
 */
package com.example.blood.uis.booldPressure

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import app.ui.binding.FragmentBooldBinding
import com.example.blood.event.MessageEvent
import com.example.blood.event.ShowDialogEvent
import com.example.blood.ext.clickTime
import com.example.blood.ext.gone
import com.example.blood.ext.getSp
import com.example.blood.ext.visable
import com.example.blood.repository.Repository
import com.example.blood.uis.base.BaseFragment
import com.example.blood.uis.comm.RecordsActivity
import com.google.firebase.analytics.ktx.ParametersBuilder

class BloodFragment :
    BaseFragment<FragmentBooldBinding>(FragmentBooldBinding::inflate) {
    companion object {
    }

    /**
     * Time the dialog was last opened from either addBooldBtn or lottieAnim. It is a second check
     * on top of each view's own clickTime.
     */
    private var clickTime = 0L
    /**
     * Replaced with a fresh dialog on each accepted tap. onMessageEvent shows whichever instance
     * is current, and before any tap that is this initial one.
     */
    private var mBloodDialog = BloodDialog()

    override fun initViewAfterCreate() {
       // Each button ignores taps within 1000 ms of its own last tap, unless it is Checkable
       val addBooldBtn: View = binding.addBooldBtn
       addBooldBtn.setOnClickListener {
           val currentTimeMillis = System.currentTimeMillis()
           if (currentTimeMillis - addBooldBtn.clickTime > 1000L || addBooldBtn is Checkable) {
               // The view's time is stored before the shared check, so a blocked tap still resets
               // it. For example, lottieAnim opens the dialog at t=0, then addBooldBtn is tapped
               // at t=500: it passes its own check, stores 500, and returns because 500 - 0 <
               // 1000.
               addBooldBtn.clickTime = currentTimeMillis
               if (System.currentTimeMillis() - clickTime < 1000){
                   return@setOnClickListener
               }
               clickTime = System.currentTimeMillis()
               mBloodDialog = BloodDialog()
               // The callback ends the guide: it hides the guide animation, shows the record
               // button and swaps the masked background for the plain one.
               mBloodDialog.setFinishGuider {
                   binding.guiderLottie.gone()
                   binding.recordBtn.visable()
                   binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_white)
               }
               mBloodDialog.showDialog(mActivity.supportFragmentManager)
           }
       }

        val recordBtn: View = binding.recordBtn
        recordBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - recordBtn.clickTime > 1000L || recordBtn is Checkable) {
                recordBtn.clickTime = currentTimeMillis
                // Set before the activity starts so RecordsActivity can tell which screen opened
                // it.
                RecordsActivity.fromWhere = BloodFragment::class.java
                mActivity.startActivity(Intent(mActivity, RecordsActivity::class.java))
            }
        }
        val lottieAnim: View = binding.lottieAnim
        lottieAnim.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lottieAnim.clickTime > 1000L || lottieAnim is Checkable) {
                lottieAnim.clickTime = currentTimeMillis
                if (System.currentTimeMillis() - clickTime < 1000){
                    return@setOnClickListener
                }
                clickTime = System.currentTimeMillis()
                mBloodDialog = BloodDialog()
                mBloodDialog.setFinishGuider {
                    binding.guiderLottie.gone()
                    binding.recordBtn.visable()
                    binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_white)
                }
                mBloodDialog.showDialog(mActivity.supportFragmentManager)
            }
        }


        // The default of true shows the guide when the key has never been written, and both
        // conditions must hold.
        if (getSp().getBoolean("blood_first_user", true) && Repository.guider){
            binding.recordBtn.gone()
            binding.guiderLottie.visable()
            binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_mask)
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_guide2", ParametersBuilder().bundle)
        }

    }

    /**
     * Acts only on a ShowDialogEvent aimed at BloodDialog and ignores every other event.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is ShowDialogEvent && messageEvent.clazz == BloodDialog::class.java){
            mBloodDialog.setFinishGuider {
                binding.guiderLottie.gone()
                binding.recordBtn.visable()
                binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_white)
            }
            mBloodDialog.showDialog(mActivity.supportFragmentManager)
        }
    }


}
