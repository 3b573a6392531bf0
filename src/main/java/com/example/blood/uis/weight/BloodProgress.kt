/*
 * Draws a rounded track and, over it, a fill whose width follows progress from 0 to 1, each in its
 * own colour resource. A ValueAnimator drives progress and ends in finish, and the finished flag
 * lets finish act only once. A callback set after finish has run is never invoked.
 */
package com.example.blood.uis.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.animation.doOnEnd
import com.bloodsugar.healthapp.R

/**
 * The splash progress bar: startPlay fills it over the given time, jumpToEnd fills it at once, and
 * the finish callback runs once when it is full.
 */
class BloodProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.baby_gray)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.pink)
    }
    private val rect = RectF()
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var finishCallBack: (() -> Unit)? = null
    private var finished = false

    fun startPlay(duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 1f).apply {
            this.duration = duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            // doOnEnd fires both when the animation runs out and when jumpToEnd calls end(), so
            // both paths reach finish.
            doOnEnd { finish() }
            start()
        }
    }

    fun setOnFinsihCallBack(callBack: () -> Unit) {
        finishCallBack = callBack
    }

    /**
     * Called once the ads the splash waits for are ready: the bar jumps to the end.
     */
    fun jumpToEnd() {
        // On a running animator, end() jumps to the final value 1 and fires the end listener. If
        // startPlay was never called there is no animator, so the bar stays as it is and the
        // callback does not run.
        animator?.end()
    }

    private fun finish() {
        // Without this guard, a second end would call the callback again.
        if (finished) return
        finished = true
        progress = 1f
        invalidate()
        finishCallBack?.invoke()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the height rounds each end into a semicircle.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // Example: a width of 300 px at progress 0.4 gives a fill 120 px wide, drawn over the full
        // track.
        rect.set(0f, 0f, width * progress, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
