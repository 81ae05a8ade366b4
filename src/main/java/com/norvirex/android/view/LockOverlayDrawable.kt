package com.norvirex.android.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The background of a pro lock laid over a card's data: a dark, nearly opaque rounded panel (the
 * given corner radius, in px) that hides the data view behind it.
 */
class LockOverlayDrawable(private val dataView: View, private val radius: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xF0141E24.toInt() }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(RectF(bounds), radius.toFloat(), radius.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight(): Int = dataView.height
}
