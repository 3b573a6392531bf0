/*
 * Handles the save tap of a SugarDialog: after the throttle, a non-empty reading is logged to
 * analytics, parsed into dialog.value, and the dialog is locked by showing the animation and
 * turning off the close button and its own isClickAble flag.
 */
package com.example.blood.uis.booldSugar

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.example.blood.BloodApplication
import com.example.blood.ext.clickTime
import com.example.blood.ext.visable
import com.google.firebase.analytics.ktx.ParametersBuilder

class SugarSaveClickListener<T : View>(private val target: T, private val time: Long,private val dialog: SugarDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.clickTime >time||target is Checkable){
            target.clickTime = currentTime
            (target as TextView).apply {
                try {
                    // isClickAble is cleared below, so every later tap does nothing while it stays
                    // false.
                    if (dialog.isClickAble){
                        if (dialog.binding.editSugar.text.isNotEmpty()) {
                            //添加计数埋点
                            BloodApplication.firebaseAnalytics.logEvent("Click_savesugar", ParametersBuilder().bundle)
                            SugarDialog.canShowInt = true
                            // Commas become dots so "5,6" parses as 5.6; text like "5.6.1" throws,
                            // and the empty catch skips the steps below, although the event and
                            // canShowInt are already set.
                            dialog.value =  dialog.binding.editSugar.text.toString().replace(",",".")
                                .toFloat()
                            dialog.binding.lottieView.visable()
                            dialog.binding.closeBtn.isClickable=false
                            dialog.isClickAble=false
                        }
                    }
                }catch (e:Exception){}
            }
        }
    }
}
