package com.norvirex.norvirex.insights

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import app.core.common.DataListener
import app.core.common.FragmentListener
import app.core.common.chart.XAxisLabelFormatter
import app.core.view.widget.picker.SelectionCallback
import com.norvirex.norvirex.R
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson

class BowlingInsightsFragment : Fragment(), FragmentListener, DataListener, SelectionCallback {

    var typeface: Typeface? = null

    lateinit var gson: Gson

    lateinit var insightsAdapter: InsightsAdapter

    /**
     * Must run only after the view exists, because every lookup of chartTypesOfRuns is forced
     * non-null and throws if it is missing. Dragging is on but scaling is off, so users can pan
     * without zooming. The chart ends tagged 1 and invisible.
     */
    fun setupRunsChart() {
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.setDrawGridBackground(false)

        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.description.isEnabled = false
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.setDrawBorders(false)
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.setTouchEnabled(true)
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.isDragEnabled = true
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.setScaleEnabled(false)

        val xAxis = (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.xAxis
        styleXAxis(xAxis)
        // Set after styleXAxis, so this typeface overrides any that helper sets.
        xAxis.typeface = typeface
        xAxis.valueFormatter = XAxisLabelFormatter()

        // Legend
        val l = (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.legend
        l.isEnabled = false

        val leftAxis = (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.axisLeft
        styleYAxis(leftAxis)
        val rightAxis = (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.axisRight
        // Only the left axis shows values.
        rightAxis.isEnabled = false
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.setExtraBottomOffset(5f)

        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.tag = 1
        (findCachedView(R.id.chartTypesOfRuns) as BarChart?)!!.visibility = View.INVISIBLE
        applyChartTextStyle(findCachedView(R.id.chartTypesOfRuns) as BarChart)
    }

}
