/*
 * Receives a possibly null BloodAdWrapper to show, plus a close event.
 */
package com.example.blood.bloodAd.callbackkkkk

import com.example.blood.bloodAd.adsss.BloodAdWrapper

interface HugeBloodCallBack {
    fun showBloodBigAd(bloodAdWrapper: BloodAdWrapper?)
    fun onClose()
}
