/*
 * Lifecycle events a loader reports. onLoadSuccess receives the SDK ad object untyped.
 */
package com.example.blood.bloodAd.callbackkkkk

interface BloodAdCallBack {
    fun onLoadSuccess(ad: Any)
    fun onLoadFail(code:String,msg:String)
    fun onShow()
    fun onClick()
    fun onClose()
}
