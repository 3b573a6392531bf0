/*
 * Throttled listener on an ImageView that records the dialog's runtime class in
 * TagsActivity.fromWhere, then starts TagsActivity from act.
 */
package com.example.blood.uis.booldSugar

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.example.blood.ext.clickTime
import com.example.blood.uis.comm.TagsActivity

//构建点击事件
class SugarTagsClickListener<T : View>(private val target: T, private val time: Long,private val dialog: SugarDialog,private val act: FragmentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.clickTime >time||target is Checkable){
            target.clickTime = currentTime
            (target as ImageView).apply {
                // Set before startActivity, so the field already names this dialog's class when
                // the new activity is launched.
                TagsActivity.fromWhere = dialog.javaClass
                act.startActivity(Intent(act, TagsActivity::class.java))
            }
        }
    }
}
