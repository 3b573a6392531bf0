/*
 * Click listener that dismisses a SugarDialog with dismissAllowingStateLoss, dropping repeat taps
 * on the same view that come within time milliseconds.
 */
package com.example.blood.uis.booldSugar

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import com.example.blood.ext.clickTime

//构建点击事件
class SugarDismissClickListener<T : View>(private val target: T, private val time: Long,private val dialog: SugarDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Checkable targets skip the throttle; with time 500 and clickTime 1000, a tap at 1300 is
        // dropped and one at 1600 passes.
        if (currentTime - target.clickTime >time||target is Checkable){
            target.clickTime = currentTime
           (target as ImageView).apply {
               dialog.dismissAllowingStateLoss()
           }
        }
    }
}
