/*
 * Shows the blood-sugar screen, where two controls each open a new SugarDialog, a third opens
 * RecordsActivity, and a first-run guide state swaps the record button for an animation. Each
 * control ignores repeat taps within a second of its own last accepted tap. The two dialog openers
 * also share one fragment-wide timer, so a tap on either blocks the other for a second. The
 * dialog's finish-guider callback restores the normal layout that the guide state hid.
 */
package com.example.blood.uis.booldSugar

import android.content.Intent
import android.widget.Checkable
import app.ui.binding.FragmentSugarBinding
import com.bloodsugar.healthapp.R
import com.example.blood.ext.clickTime
import com.example.blood.ext.getSp
import com.example.blood.ext.gone
import com.example.blood.ext.visable
import com.example.blood.repository.Repository
import com.example.blood.uis.base.BaseFragment
import com.example.blood.uis.comm.RecordsActivity

class SugarFragment : BaseFragment<FragmentSugarBinding>(FragmentSugarBinding::inflate) {
    /**
     * Time of the last dialog opening by either dialogBtn or sugarLottie; because both share it,
     * tapping one and then the other within 1000 ms opens only one dialog.
     */
    private var clickTime = 0L
    /**
     * Replaced with a new instance on every opening, so the guider callback is always registered
     * on the dialog that is actually shown.
     */
    private var mSugarDialog = SugarDialog()

    override fun initViewAfterCreate() {
        val dialogBtn = binding.dialogBtn
        dialogBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within one second; Checkable views are never throttled
            if (currentTimeMillis - dialogBtn.clickTime > 1000L || dialogBtn is Checkable) {
                dialogBtn.clickTime = currentTimeMillis
                // Second check, against the shared timer: if sugarLottie opened the dialog at
                // t=5000, a dialogBtn tap at t=5600 passes its own per-view check but fails here
                // (600 < 1000).
                if (System.currentTimeMillis() - clickTime >= 1000) {
                    clickTime = System.currentTimeMillis()
                    mSugarDialog = SugarDialog()
                    // Undoes the guide state set at the end of initViewAfterCreate: hides the
                    // guide animation, shows recordBtn again and switches the masked background to
                    // the plain white one.
                    mSugarDialog.setFinishGuider {
                        binding.guiderLottie.gone()
                        binding.recordBtn.visable()
                        binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_white)
                    }
                    mSugarDialog.showDialog(mActivity.supportFragmentManager)
                }
            }
        }
        val recordBtn = binding.recordBtn
        recordBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - recordBtn.clickTime > 1000L || recordBtn is Checkable) {
                recordBtn.clickTime = currentTimeMillis
                // Static field rather than an Intent extra, so it has to be assigned before
                // startActivity.
                RecordsActivity.fromWhere = SugarFragment::class.java
                mActivity.startActivity(Intent(mActivity, RecordsActivity::class.java))
            }
        }
        val sugarLottie = binding.sugarLottie
        // Same flow as dialogBtn: its own per-view throttle plus the shared clickTime check.
        sugarLottie.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - sugarLottie.clickTime > 1000L || sugarLottie is Checkable) {
                sugarLottie.clickTime = currentTimeMillis
                if (System.currentTimeMillis() - clickTime >= 1000) {
                    clickTime = System.currentTimeMillis()
                    mSugarDialog = SugarDialog()
                    mSugarDialog.setFinishGuider {
                        binding.guiderLottie.gone()
                        binding.recordBtn.visable()
                        binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_white)
                    }
                    mSugarDialog.showDialog(mActivity.supportFragmentManager)
                }
            }
        }
        // Guide state is entered only when the preference is missing or true and Repository.guider
        // is set; recordBtn then stays hidden until a dialog's finish-guider callback runs.
        if (getSp().getBoolean("sugar_first_user", true) && Repository.guider) {
            binding.recordBtn.gone()
            binding.guiderLottie.visable()
            binding.bgView.setBackgroundResource(R.drawable.bg_top_radius30_mask)
        }
    }

    companion object
}
