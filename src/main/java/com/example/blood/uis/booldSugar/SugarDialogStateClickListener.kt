/*
 * Shows the state picker on a click, using the same per-view click timing as the date listener. It
 * logs an analytics exposure event and fills a StateAdapter with the shared state list and the
 * dialog's current index. The chosen item goes to SugarDialogStateSelected.
 */
package com.example.blood.uis.booldSugar

import android.view.View
import android.widget.Checkable
import com.example.blood.BloodApplication
import com.example.blood.Const
import com.example.blood.ext.clickTime
import com.example.blood.uis.booldSugar.adapter.StateAdapter
import com.example.blood.uis.dialogs.Dialogs
import com.google.firebase.analytics.ktx.ParametersBuilder

class SugarDialogStateClickListener(
    private val clickedView: View,
    private val time: Long,
    private val dialog: SugarDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - clickedView.clickTime
        // Clicks that come within time ms of the last accepted one are dropped, unless the view is
        // Checkable.
        if (elapsedTime > time || clickedView is Checkable) {
            clickedView.clickTime = currentClickTime
            // Logged once per accepted click, with an empty parameter bundle.
            BloodApplication.firebaseAnalytics.logEvent("Exposure_of_sugarstatus", ParametersBuilder().bundle)
            StateAdapter().apply {
                setData(Const.Comm.stateArrayList, dialog.selectedIndex)
                setItemClick(SugarDialogStateSelected(dialog))
            }.also {
                Dialogs.showStateDialog(dialog.mActivity, it)
            }
        }
    }
}
