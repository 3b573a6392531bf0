/*
 * A base for ad loaders. Assign adCallBack before calling loadAD, because results are reported
 * through it.
 */
package com.example.blood.bloodAd.adsss

import com.example.blood.bloodAd.callbackkkkk.BloodAdCallBack

abstract class BaseAd {
    lateinit var adCallBack: BloodAdCallBack

    abstract fun loadAD(adId:String)
}
