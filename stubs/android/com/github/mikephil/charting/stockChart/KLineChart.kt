// Stand-in for com.github.mikephil.charting.stockChart.KLineChart from the K-line chart library,
// written from BloodTrendActivity and SugarTrendActivity: draws each reading as a bar from its
// open to its close value, newest at the right, and reports a tapped reading.
package com.github.mikephil.charting.stockChart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.BloodData

class KLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var land = false
    private var readings: List<BloodData> = emptyList()

    /**
     * Tap listener: (open as Int, close, pulse, time, index in the readings, state, unit).
     * For a pressure reading open is the diastolic and close the systolic value; for a sugar
     * reading close is the value.
     */
    private var clickItemListener: (Int, Float, Int, Long, Int, String, Int) -> Unit =
        { _, _, _, _, _, _, _ -> }

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3F7CF6") }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F25A5A") }
    private val axisPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    /**
     * Prepares the chart for portrait (false) or landscape (true) and clears it; this stand-in
     * draws the same way in both.
     */
    fun l(land: Boolean) {
        this.land = land
        readings = emptyList()
        invalidate()
    }

    fun setDataToChart(data: KLineChartData?) {
        readings = data?.readings ?: emptyList()
        invalidate()
    }

    /** Replaces the drawn readings, after a delete or a new date range. */
    fun s(data: KLineChartData?) {
        setDataToChart(data)
    }

    /** Redraws the chart. */
    fun r() {
        invalidate()
    }

    fun setOnClickItemListener(listener: (Int, Float, Int, Long, Int, String, Int) -> Unit) {
        clickItemListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft + 32 * density
        val right = (width - paddingRight).toFloat()
        val top = paddingTop + 12 * density
        val bottom = height - paddingBottom - 12 * density
        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        if (readings.isEmpty() || right <= left || bottom <= top) return

        var low = readings.minOf { minOf(it.open, it.close) }
        var high = readings.maxOf { maxOf(it.open, it.close) }
        if (high == low) {
            high += 1f
            low -= 1f
        }
        canvas.drawText(format(high), paddingLeft.toFloat(), top + textPaint.textSize / 2, textPaint)
        canvas.drawText(format(low), paddingLeft.toFloat(), bottom, textPaint)

        val step = (right - left) / readings.size
        val halfBar = minOf(step * 0.3f, 8 * density)
        val radius = minOf(step * 0.4f, 4 * density)
        fun y(value: Float) = bottom - (value - low) / (high - low) * (bottom - top)

        readings.forEachIndexed { index, reading ->
            // Index 0 is the newest reading and is drawn at the right.
            val x = right - (index + 0.5f) * step
            val yOpen = y(reading.open)
            val yClose = y(reading.close)
            canvas.drawRect(x - halfBar, minOf(yOpen, yClose), x + halfBar, maxOf(yOpen, yClose) + 1, barPaint)
            canvas.drawCircle(x, yClose, radius, pointPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (readings.isEmpty()) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val left = paddingLeft + 32 * density
            val right = (width - paddingRight).toFloat()
            val index = ((right - event.x) / ((right - left) / readings.size)).toInt()
            if (event.x <= right && index in readings.indices) {
                val reading = readings[index]
                clickItemListener(
                    reading.open.toInt(), reading.close, reading.pluse, reading.time,
                    index, reading.state, reading.unit
                )
            }
        }
        return true
    }

    private fun format(value: Float) =
        if (value == value.toInt().toFloat()) value.toInt().toString() else String.format("%.1f", value)
}
