// Stand-in for the K-line chart library's KLineChartData, written from BloodTrendActivity and
// SugarTrendActivity: holds the readings of a ChartData for KLineChart.
package com.github.mikephil.charting.stockChart

import android.content.Context
import com.github.mikephil.charting.BloodData
import com.github.mikephil.charting.ChartData

class KLineChartData(context: Context) {

    /** The readings in the order of the ChartData; a tap on the chart reports an index into it. */
    var readings: List<BloodData> = emptyList()
        private set

    /**
     * Takes a copy of the readings; the callers pass the symbol "000001.IDX.SH" and the
     * landscape flag, which this stand-in does not use.
     */
    fun parseData(chartData: ChartData, symbol: String, land: Boolean) {
        readings = chartData.data.toList()
    }
}
