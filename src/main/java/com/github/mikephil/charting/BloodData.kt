/*
 * Holds one reading with close, high, low and open values plus a timestamp.
 */
package com.github.mikephil.charting

data class BloodData(
    val close: Float,
    val high: Float,
    val low: Float,
    val open: Float,
    val pluse: Int,
    val time: Long,
    var state: String = "",
    var unit: Int = 0
)
