/*
 * A square custom View. setDrawDataAll and resetDrawing swap the shot list and invalidate, and
 * each onDraw turns every listed ball's degrees and percentage into a line from the centre,
 * coloured by colorOf.
 */
package com.norvirex.norvirex.insights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.norvirex.norvirex.model.WagonWheelDataItem
import kotlin.math.cos
import kotlin.math.sin

/**
 * The wagon wheel: a ground with one line per ball from the pitch in the centre, at the ball's
 * angle (degrees, 0 = straight up, clockwise) and distance (percent of the radius), coloured by
 * what the ball gave: out, dot, 1, 2, 3, 4 or 6.
 */
class WagonWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val groundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(46, 110, 60) }
    private val shotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3f }

    /** The balls drawn now. */
    var shots: List<WagonWheelDataItem> = ArrayList()
        private set

    fun setDrawDataAll(data: ArrayList<WagonWheelDataItem>) {
        shots = ArrayList(data)
        invalidate()
    }

    fun resetDrawing() {
        shots = ArrayList()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is set from width, so the wheel is as tall as the view is wide.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        canvas.drawCircle(cx, cy, radius, groundPaint)
        for (shot in shots) {
            // A ball whose degrees are missing or not a number is skipped; a bad percentage draws
            // a line of length 0.
            val degrees = shot.wagonDegrees?.toFloatOrNull() ?: continue
            val length = radius * (shot.wagonPercentage?.toFloatOrNull() ?: 0f) / 100f
            // Subtracting 90 moves 0 from the canvas's right to straight up. For example, 0
            // degrees gives -90, so cos 0 and sin -1 end the line above the centre, and 90 degrees
            // points right.
            val angle = Math.toRadians(degrees.toDouble() - 90)
            shotPaint.color = colorOf(shot)
            canvas.drawLine(cx, cy, cx + (length * cos(angle)).toFloat(), cy + (length * sin(angle)).toFloat(), shotPaint)
        }
    }

    private fun colorOf(shot: WagonWheelDataItem): Int {
        if (shot.isOut == 1) return Color.parseColor("#f37338")
        // The larger of run and extraRun picks the colour: 0 runs with 4 extras is coloured as a
        // 4, and 5 or more takes the last branch.
        return when (maxOf(shot.run ?: 0, shot.extraRun ?: 0)) {
            0 -> Color.WHITE
            1 -> Color.parseColor("#00719C")
            2, 3 -> Color.parseColor("#E5B344")
            4 -> Color.parseColor("#AD56A4")
            else -> Color.parseColor("#E04B35")
        }
    }
}
