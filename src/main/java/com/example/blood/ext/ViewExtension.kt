/*
 * View helpers for toasts, dp-to-pixel conversion, cached screen size, visibility, layout
 * inflation and click debouncing, all based on the application context. setSingleClick keeps the
 * last accepted click time in the view's tag through clickTime.
 */
package com.example.blood.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.example.blood.BloodApplication

/**
 * 显示的toast信息
 */
fun CharSequence.showToast(duration:Int= Toast.LENGTH_SHORT){
    Toast.makeText(BloodApplication.context,this,duration).show()
}

//dp 转px
fun dp2px(dp:Float):Int{
    val scale= BloodApplication.context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel; for example, 10dp at density 2.75
    // gives 27.5 + 0.5 = 28.
    return (dp*scale+0.5f).toInt()
}

/**
 * Read once when the file loads, so later rotation or resizing does not update these values.
 */
private val screenWidth = BloodApplication.context.resources.displayMetrics.widthPixels
private val screenHeight= BloodApplication.context.resources.displayMetrics.heightPixels

/**
 * 获取屏幕的宽度
 */
fun getScreenWidth():Int{
    return screenWidth
}
/**
 * 获取屏幕的高度
 */
fun getScreenHeight():Int{
    return screenHeight
}
/**
 * view的拓展函数,view隐藏变成gone
 */
fun View.gone(){
    this.visibility=View.GONE
}
/**
 * view的拓展函数,view显示变成visible
 */

fun View.visable(){
    this.visibility=View.VISIBLE
}
/**
 * view的拓展函数,view隐藏变成invisable
 *
 */
fun View.invisable(){
    this.visibility=View.INVISIBLE
}



fun @receiver:LayoutRes Int.inflate(parent:ViewGroup,attach:Boolean=false): View {
    return LayoutInflater.from(parent.context).inflate(this,parent,attach)
}

/**
 * 防抖动拓展函数
 * block 就是点击响应
 */

fun <T : View> T.setSingleClick(time:Long=1000,block: (T) -> Unit) {
    setOnClickListener {
        val current = System.currentTimeMillis()
        // Clicks that arrive within time ms of the last accepted one are dropped; Checkable views
        // are never debounced.
        if (current - this.clickTime > time || this is Checkable) {
            // The time is stored as a view tag that reads as 0 before any click, so the first
            // click always passes.
            this.clickTime = current
            block(this)
        }
    }
}
/**
 * 上次点击的时间，保存在view的tag中
 */
var <T : View> T.clickTime: Long
    set(value) = setTag(216587215, value)
    get() = getTag(216587215) as? Long ?: 0
