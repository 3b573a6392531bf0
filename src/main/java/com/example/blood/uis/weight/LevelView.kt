/*
 * Draws a horizontal rounded bar split into colored segments, one per entry of colorArr, over a
 * gray rounded track. One segment, chosen by longestLevelIndex, is drawn with currentLength, and
 * every other segment gets an equal share of maxLength. onSizeChanged sets both lengths to half
 * the view width. setLongestLevelIndex moves the long segment and animates its length up from
 * zero, redrawing on each frame. The level paint uses SRC_IN inside a saved layer, so segment
 * colors land only on the track's pixels.
 */
package com.example.blood.uis.weight

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bloodsugar.healthapp.R

class LevelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint

    private val levelPaint: Paint

    /**
     * Reused on every draw as the track bounds inside the padding; each segment copies its top,
     * bottom and starting left from it.
     */
    private val backgroundRectF: RectF = RectF()

    private val levelRectF: RectF = RectF()

    /**
     * Length shared out equally among the ordinary segments; stays 0 until onSizeChanged runs.
     */
    private var maxLength = 0
    /**
     * Length of the segment at longestLevelIndex; setLongestLevelIndex animates it from 0 up to
     * maxLength.
     */
    private var currentLength = 0

    //记录最长的区段 index为等级值
    private var longestLevelIndex = 1

    /**
     * One color per segment, drawn left to right; by default entry 0 matches the track's gray.
     */
    private var colorArr = intArrayOf(
            context.resources.getColor(R.color.gray),
            context.resources.getColor(R.color.green),
            context.resources.getColor(R.color.light_blue),
            context.resources.getColor(R.color.yellow),
            context.resources.getColor(R.color.origin),
            context.resources.getColor(R.color.red)
    )

    init {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = context.resources.getColor(R.color.gray)
        }

        levelPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = context.resources.getColor(R.color.green)
            // SRC_IN keeps only the parts of a segment that fall on pixels already in the layer,
            // which here is the rounded track.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val halfHeight = height / 2.0F

        // The offscreen layer gives SRC_IN the track alone as its destination, not whatever lies
        // behind the view.
        val clip = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        //背景
        backgroundRectF.run {
            left = paddingStart.toFloat()
            top = paddingTop.toFloat()
            right = width.toFloat() - paddingEnd
            bottom = height.toFloat() - paddingBottom
        }
        canvas.drawRoundRect(backgroundRectF, halfHeight, halfHeight, backgroundPaint)

        //分割的区块总和等于标尺长度 每个区块长相等
        val eachLength = maxLength / (colorArr.size - 1)
        var currentLengthOffset = 0

        //开始画每个线段
        var count = 0
        colorArr.forEach { color ->

            levelRectF.run {
                left = backgroundRectF.left + currentLengthOffset
                top = backgroundRectF.top
                levelPaint.color = color
                // With index 1 fully animated, segment 0 ends at offset 100, segment 1 runs from
                // 100 to 600, and segments 2 to 5 take 100 each, ending at 1000.
                if (count == longestLevelIndex) {
                    //换掉最长线段
                    currentLengthOffset += currentLength
                    right = backgroundRectF.left + currentLengthOffset
                } else {
                    currentLengthOffset += eachLength
                    right = backgroundRectF.left + currentLengthOffset
                }

                if (count == colorArr.size) {
                    right = backgroundRectF.left + currentLengthOffset
                }
                bottom = backgroundRectF.bottom
            }
            canvas.drawRoundRect(levelRectF, halfHeight, halfHeight, levelPaint)

            if (count < colorArr.size && count != 0) {
                //开始画每个等级之间的空隙
                val gapRectF = RectF().apply {
                    // Reaches halfHeight + 10 px back and halfHeight forward from the seam in the
                    // previous color, so the rounded start of this segment doesn't leave a notch.
                    left = levelRectF.left - halfHeight - 10
                    top = levelRectF.top
                    right = levelRectF.left + halfHeight
                    bottom = levelRectF.bottom
                }
                levelPaint.color = colorArr[count - 1]
                canvas.drawRoundRect(gapRectF, halfHeight, halfHeight, levelPaint)
            }

            canvas.restoreToCount(clip)
            count++

        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val length: Int = w / 2 //最长标尺
        maxLength = length
        currentLength = length
    }

    //设置颜色数组
    fun setColorArr(colors: IntArray) {
        this.colorArr = colors
    }

    /**
     * Changes the index with no animation and no invalidate, so the new index shows on the next
     * redraw.
     */
    fun setDefaultIndex(index: Int) {
        longestLevelIndex = index
    }

    fun setLongestLevelIndex(index: Int) {
        // Setting the current index again does nothing, so the bar doesn't restart its animation.
        if (longestLevelIndex == index) {
            return
        }
        longestLevelIndex = index
        // Every frame sets currentLength and redraws, so the long segment grows from 0 to
        // maxLength over 500 ms.
        val animator = ValueAnimator.ofInt(0, maxLength)
        animator.addUpdateListener { animation: ValueAnimator ->
            currentLength = (animation.animatedValue as Int)
            invalidate()
        }
        animator.duration = 500
        animator.start()
    }
}
