/*
 * Throttled click listener that opens SugarRangeActivity from the given activity; the target must
 * be a constraint-layout Group, since the cast below throws for any other view.
 */
package com.example.blood.uis.booldSugar

import android.content.Intent
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import com.example.blood.ext.clickTime

//构建点击事件
class SugarRangeGroupClickListener<T : View>(private val target: T, private val time: Long,private val act: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A tap passes when more than time ms have gone by since the target's stored clickTime, or
        // always when the target is Checkable.
        if (currentTime - target.clickTime >time||target is Checkable){
            target.clickTime = currentTime
            (target as Group).apply {
                act.startActivity(Intent(act, SugarRangeActivity::class.java))
            }
        }
    }
}
