package com.norvirex.android.view

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * For a pager whose neighbouring pages peek in at the sides: with shrinkSides on, a page shrinks
 * (down to 85 %) and fades (down to 60 %) as it moves away from the middle.
 */
class PageTransformer(context: Context?, private val shrinkSides: Boolean) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (!shrinkSides) return
        val away = abs(position).coerceAtMost(1f)
        val scale = 1f - 0.15f * away
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.4f * away
    }
}
