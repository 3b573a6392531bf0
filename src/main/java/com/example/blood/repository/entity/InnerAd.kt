/*
 * One inner ad: number, rate, category and close size fields.
 */
package com.example.blood.repository.entity

data class InnerAd(
    val adNumber: String,
    val adRate: Int,
    val cate_adv: String,
    val closeSize: Int
)
