/*
 * Puts the pager's position into this text view at once and again on each page change, counting
 * from one instead of from zero.
 */
package com.norvirex.norvirex.marketplace

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager

/** Page indicator of a photo pager: shows "current / count" and follows the pager. */
class PagerDotsView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun attachToPager(pager: ViewPager) {
        val count = pager.adapter?.count ?: 0
        // With an adapter of five pages and item 1 current, the text reads "2 / 5"; a missing or
        // empty adapter leaves the text empty.
        text = if (count > 0) "${pager.currentItem + 1} / $count" else ""
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The count is read again on each selection, so pages the adapter gains later
                // still show the right total.
                text = "${position + 1} / ${pager.adapter?.count ?: 0}"
            }
        })
    }
}
