/*
 * Single hook that receives a non-null BloodAdWrapper to display.
 */
package com.example.blood.bloodAd.callbackkkkk

import com.example.blood.bloodAd.adsss.BloodAdWrapper

interface SmallCallBack {
    fun showSmallBloodAd(bloodAdWrapper: BloodAdWrapper)
}
