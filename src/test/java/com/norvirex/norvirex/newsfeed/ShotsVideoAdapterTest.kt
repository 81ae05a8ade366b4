/*
 * Tests ShotsVideoAdapter by binding one ShotsVideoModel in a horizontal RecyclerView on a plain
 * Activity, in wide or grid mode. Card sizes are checked as percentages of the display metrics
 * that are passed to the adapter.
 */
package com.norvirex.norvirex.newsfeed

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.ShotsVideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShotsVideoAdapterTest {
    private fun bind(wide: Boolean): Pair<View, android.util.DisplayMetrics> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val metrics = activity.resources.displayMetrics
        val adapter = ShotsVideoAdapter(arrayListOf(ShotsVideoModel("1.2K", "https://img.example/t.png")), metrics)
        // Set before the adapter is attached, so the first bind already uses the chosen mode.
        adapter.isWideLayout = wide
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        // Measuring and laying out at full screen width binds the first row, so position 0 has a
        // view holder for the !! below.
        list.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, metrics.widthPixels, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(0)!!.itemView to metrics
    }

    @Test
    fun aWideRowHasTheFixedCardSizeAndThePlayCount() {
        val (row, metrics) = bind(true)
        assertEquals("1.2K", row.findViewById<TextView>(R.id.tvPlayCount).text.toString())
        val card = row.findViewById<View>(R.id.cardView).layoutParams
        // Integer arithmetic, for example a 1080 px width gives 1080 * 38 / 100 = 410.
        assertEquals(metrics.widthPixels * 38 / 100, card.width)
        assertEquals(metrics.heightPixels * 28 / 100, card.height)
    }

    @Test
    fun aGridRowIsBetweenThirtyAndFortyTwoPercentOfTheScreenHigh() {
        val (row, metrics) = bind(false)
        val height = row.findViewById<View>(R.id.cardView).layoutParams.height
        // An inclusive range, for example a 1920 px height gives 576..806; the message shows the
        // actual height on failure.
        assertTrue("$height", height in metrics.heightPixels * 30 / 100..metrics.heightPixels * 42 / 100)
    }
}
