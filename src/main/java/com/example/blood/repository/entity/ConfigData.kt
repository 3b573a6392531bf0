/*
 * Config payload of ad entries plus splash, click and guide settings.
 */
package com.example.blood.repository.entity

data class ConfigData(
    val adCfgs: List<AdCfg>,
    val guider: Boolean,
    val splash_time: Int,
    val click_max: Int,
    val bottom_ad: Boolean
)
