/*
 * Wraps a list of BloodData readings as one chart's data set.
 */
package com.github.mikephil.charting

data class ChartData(
    val data: List<BloodData>
)
