/*
 * Gives the app one shared SharedPreferences file and Activity helpers that start an activity of a
 * reified type, optionally finishing the caller.
 */
package com.example.blood.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.example.blood.BloodApplication

/**
 * Created once when the file is first loaded, so BloodApplication.context must already be set.
 */
private val sp=BloodApplication.Companion.context.getSharedPreferences("_sp", Context.MODE_PRIVATE)

/**
 * 获取应用的SharedPreferences
 */
fun getSp():SharedPreferences{
    return sp
}

inline fun <reified T> Activity.jumpActivityFinish() {
    startActivity(Intent(this@jumpActivityFinish, T::class.java))
    finish()
}

inline fun <reified T> Activity.jumpGoActivity() {
    startActivity(Intent(this@jumpGoActivity, T::class.java))
}
