/*
 * Holds one ad configuration entry: inner ads, location, on/off switch.
 */
package com.example.blood.repository.entity

data class AdCfg(
    val innerAdList: List<InnerAd>,
    val locationAd: String,
    val switchAdv: Boolean
)
