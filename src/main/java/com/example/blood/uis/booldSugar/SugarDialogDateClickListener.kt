/*
 * Opens a date picker when the view is clicked, and routes the chosen timestamp through
 * SugarDialogDateSelected into the given SugarDialog.
 */
package com.example.blood.uis.booldSugar

import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import com.example.blood.ext.clickTime
import com.example.blood.uis.dialogs.DialogDate

class SugarDialogDateClickListener(
    private val clickedView: View,
    private val time: Long,
    private val activity: FragmentActivity,
    private val dialog: SugarDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - clickedView.clickTime
        // A click counts only if more than time ms have passed since the view's last accepted
        // click. Checkable views pass on every click, and only accepted clicks move the stored
        // time.
        if (elapsedTime > time || clickedView is Checkable) {
            clickedView.clickTime = currentClickTime
            DialogDate().apply {
                setTimeCallBack(SugarDialogDateSelected(this@SugarDialogDateClickListener.dialog))
            }.showDialog(activity)
        }
    }
}
