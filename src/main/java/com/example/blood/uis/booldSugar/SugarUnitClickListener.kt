/*
 * On a throttled tap, logs a unit exposure event, attaches an EmptyTextWatcher to editSugar and
 * opens the unit dialog; unlike its siblings it casts nothing, so any View works as target.
 */
package com.example.blood.uis.booldSugar

import android.view.View
import android.widget.Checkable

import com.example.blood.BloodApplication
import com.example.blood.ext.clickTime
import com.example.blood.uis.dialogs.Dialogs
import com.google.firebase.analytics.ktx.ParametersBuilder

class SugarUnitClickListener<T : View>(private val target: T, private val time: Long,private val dialog: SugarDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.clickTime >time||target is Checkable){
            target.clickTime = currentTime
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarunit", ParametersBuilder().bundle)
            dialog.binding.editSugar.addTextChangedListener(EmptyTextWatcher())
            // Passes the dialog's mActivity and current unitType, plus SugarDialogSwitchToMgDl and
            // SugarDialogSwitchToMmolL objects each built around this dialog.
            Dialogs.showUnitDialog(dialog.mActivity,dialog.unitType,SugarDialogSwitchToMgDl(dialog),SugarDialogSwitchToMmolL(dialog))
        }
    }
}
