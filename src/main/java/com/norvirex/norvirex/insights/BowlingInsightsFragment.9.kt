package com.norvirex.norvirex.insights

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.utils.ChartCallback
import app.common.utils.InsightsCallback
import app.common.utils.charts.XAxisValueFormatter
import app.common.views.filter.FilterPicker.OnFilterChangedListener
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.BowlingPositionGraphData
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.PlayerOverRunsGraph
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson

/**
 * Fragment for the bowling insights cards; each card keeps its own filter selection and redraws
 * only its own chart when that selection changes.
 */
class BowlingInsightsFragment : Fragment(), InsightsCallback, ChartCallback, OnFilterChangedListener {

    var gson = Gson()
    private val filterTypesOfRunsKey = "types_of_runs"
    private val extraFilterKey = "extra_filter"
    private val filterTypesOfWicketsKey = "types_of_wickets"
    private val bowlingPositionFilterKey: String = "bowling_position_filter_key"
    private val filterTypeRuns: String = "Wagon Wheel Filter Key"
    private val filterTypeWickets: String = "Wickets Key"
    private val positionWiseWicketsFilterKey: String = "position_wise_wickets_filter_key"

    /**
     * 0 is the default ("all") selection for each filter.
     */
    var typeOfRunsFilter: Int? = 0
    var wicketsFilter: Int? = 0
    private var bowlingInsights: BowlingInsights? = null
    lateinit var insightsAdapter: InsightsAdapter

    private var typeOfWicketsFilter: Int? = 0
    private var bowlingPositionFilter: Int? = 0
    private var extraFilter: Int? = 0

    /**
     * Parallel to bowlingPositionFilterData: the label at index i describes the data at index i.
     */
    var bowlingPositionInningsFilters: ArrayList<FilterModel>? = null
    var bowlingPositionFilterData: ArrayList<List<PlayerOverRunsGraph>>? =
        null

    private var wagonWheelFilter = 0
    private var matchesCount = 0

    var wicketsInMatchesFilterData: ArrayList<List<WicketMatchInfoGraph>>? = null


    /**
     * Returns false for an empty list and throws on null.
     */
    fun hasPositiveValues(runsAll: ArrayList<BarEntry>?): Boolean {
        for (i in runsAll!!.size - 1 downTo 0) {
            if (runsAll[i].y > 0) {
                return true
            }
        }
        return false
    }

    /**
     * 0 is the default selection and shows white. Any other value, including null, shows orange to
     * mark an active filter.
     */
    fun setFilterIconColor(imageView: SquaredImageView, position: Int?) {
        if (position == 0) {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.orange
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Shows a view tagged with 1 once it is fully visible on screen and clears its tag.
     */
    fun showPendingViewIfVisible(pendingView: View?): Boolean {
        // Throws if the view is null. A non-null tag must be an Int or the cast fails.
        if (pendingView!!.tag != null) {
            val rect = Rect()
            if (pendingView.getLocalVisibleRect(rect)) {
                val visibleCount = pendingView.tag as Int
                // The view counts as fully visible only when its visible height equals its full
                // height. Resetting the tag to 0 means it is shown once.
                if (visibleCount == 1 && rect.height() >= pendingView.height) {
                    pendingView.tag = 0
                    pendingView.visibility = View.VISIBLE
                    return true
                }
            }
        }
        return false
    }

    /**
     * Populate bar charts with data
     */
    fun populateBarChart(
        barChart: BarChart?,
        entries: ArrayList<BarEntry>
    ) {
        // Clears before the size check, so an empty list leaves a blank chart rather than the
        // previous data.
        barChart!!.clear()
        if (entries.size > 0) {
            val dataSet = BarDataSet(entries, "")
            dataSet.setDrawIcons(false)
            dataSet.setColors(*getChartColors())

            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(dataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data
            barChart.invalidate()
            barChart.animateXY(1500, 1500)
        }
    }

    override fun onFilterChanged(id: Int?, filterID: String?) {
        when {
            // Keys match case-insensitively. A null filterID matches no key, so nothing changes.
            filterID.equals(
                filterTypesOfRunsKey,
                ignoreCase = true
            ) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns)
                setFilterIconColor(ivFilter, id)
                typeOfRunsFilter = id
                updateRunsData()
            }
            filterID.equals(extraFilterKey, ignoreCase = true) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra)
                setFilterIconColor(ivFilter, id)
                extraFilter = id
                applyExtraFilter()
            }
            filterID.equals(
                filterTypesOfWicketsKey,
                ignoreCase = true
            ) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets)
                setFilterIconColor(ivFilter, id)
                typeOfWicketsFilter = id
                updateWicketTypeGraph()
            }
            filterID.equals(filterTypeWickets, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets)
                setFilterIconColor(ivFilter, id)
                wicketsFilter = id
                // The id indexes wicketsInMatchesFilterData directly, so that list must already be
                // filled in filter order; a null id throws.
                showMatchWicketChart(wicketsInMatchesFilterData!![id!!])
            }
            filterID.equals(bowlingPositionFilterKey, ignoreCase = true) -> {
                val ivFilter =
                    requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition)
                setFilterIconColor(ivFilter, id)
                bowlingPositionFilter = id
                // The id is a position in the list built by buildBowlingPositionFilters, not an
                // innings number; a null or out-of-range id throws.
                populateOverCharts(bowlingPositionFilterData!![id!!])
            }
            filterID.equals(filterTypeRuns, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
                setFilterIconColor(ivFilter, id)
                wagonWheelFilter = id!!
                updateWagonWheel(-1)
            }
            filterID.equals(positionWiseWicketsFilterKey, ignoreCase = true) -> {
                val ivFilter = requireView().findViewById<SquaredImageView>(R.id.ivFilterPositionWiseWickets)
                setFilterIconColor(ivFilter, id)
                // The picked id becomes the innings index read by updatePositionWiseWickets.
                matchesCount = id!!
                updatePositionWiseWickets()
            }
        }
    }

    fun showBarChartWithAxisLabels(
        entries: ArrayList<BarEntry>,
        valueXAxisdata: ArrayList<String>,
        colors: Int,
        barChart: BarChart,
        ivArrow: SquaredImageView
    ) {
        if (entries.size > 0) {
            val dataSet = BarDataSet(entries, "")
            dataSet.setDrawIcons(false)
            dataSet.setColors(*intArrayOf(colors))

            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(dataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data
            // Equal minimum and maximum fix the viewport at 6.5 x-units; more entries scroll
            // horizontally.
            barChart.setVisibleXRangeMaximum(6.5f)
            barChart.setVisibleXRangeMinimum(6.5f)

            barChart.xAxis.valueFormatter = XAxisValueFormatter(valueXAxisdata)
            barChart.axisRight.valueFormatter = XAxisValueFormatter(valueXAxisdata)

            barChart.invalidate()
            barChart.animateXY(2000, 2000)
        }
        // Runs even when entries is empty, so the arrow is hidden then. It shows only for more
        // than 8 entries.
        ivArrow.visibility = if (entries.size > 8) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Converts using the screen density; at density 2.0, 8 dp gives 16 px. Needs the fragment
     * attached for resources.
     */
    fun dpToPx(dps: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, metrics)
    }

    fun setBowlingInsights(insights: BowlingInsights?) {
        bowlingInsights = insights
    }


    fun showEmptyState(isShow: Boolean, message: String) {
        if (isShow) {
            // Hides the insight content and shows the blank state with a retry button. The detail
            // text is hidden because only the title carries the message.
            requireView().findViewById<LinearLayout>(R.id.lnrInsightData).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.player_stats_blank_state)
            requireView().findViewById<TextView>(R.id.tvTitle).text = message
            requireView().findViewById<Button>(R.id.btnAction).text = getText(R.string.try_again)
            requireView().findViewById<Button>(R.id.btnAction).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDetail).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lnrInsightData).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
        }
    }

    fun updateBowlingPositionViews(bowlingPositionGraphData: BowlingPositionGraphData?) {
        // Shows the labels and icons only when the "all" series has data. Otherwise the three
        // charts are cleared so stale bars do not stay.
        if (bowlingPositionGraphData?.all != null && bowlingPositionGraphData.all.isNotEmpty()) {
            bowlingPositionGraphData.all?.let {
                populateOverCharts(it)
            }
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility = View.VISIBLE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility = View.VISIBLE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.VISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.VISIBLE
        } else {
            requireView().findViewById<BarChart>(R.id.chartOverCount).clear()
            requireView().findViewById<BarChart>(R.id.chartTotalRuns).clear()
            requireView().findViewById<BarChart>(R.id.chartTotalWickets).clear()
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionOverCount).visibility = View.GONE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionRuns).visibility = View.GONE
            requireView().findViewById<VerticalTextView>(R.id.tvBowlingPositionWickets).visibility = View.GONE
            // INVISIBLE keeps the icons' layout space, so the header does not shift when data
            // returns.
            requireView().findViewById<SquaredImageView>(R.id.ivShareBowlingPosition).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowOverCount).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowTotalRuns).visibility = View.INVISIBLE
            requireView().findViewById<SquaredImageView>(R.id.ivArrowTotalWickets).visibility = View.INVISIBLE
        }
    }

    fun applyExtraFilter() {
        // A null or unknown value falls back to all data, the same as 0.
        when (extraFilter) {
            0 -> setExtraAllData()
            1 -> setExtraLHBData()
            2 -> setExtraRHBData()
            else -> setExtraAllData()
        }
    }

    fun buildBowlingPositionFilters() {
        // Builds the two lists only once; a non-empty list blocks a rebuild. If data is null both
        // stay empty, so a later call tries again.
        if (bowlingPositionInningsFilters.isNullOrEmpty() && bowlingPositionFilterData.isNullOrEmpty()) {
            bowlingPositionInningsFilters = ArrayList<FilterModel>()
            bowlingPositionFilterData =
                ArrayList<List<PlayerOverRunsGraph>>()
            val data: BowlingPositionGraphData? = if (requireView().findViewById<RadioButton>(R.id.radioBowlingPositionAll).isChecked) {
                bowlingInsights!!.bowlingPositionGraphData
            } else {
                bowlingInsights!!.bowlingPositionGraphDataSlotWise
            }
            // Labels and data are added in pairs, so the filter id picked later indexes the
            // matching data. Innings with no entries are skipped: if the 1st innings is empty,
            // index 1 holds the "2nd Innings" data.
            data?.let { bowlingPositionData ->
                bowlingPositionInningsFilters!!.add(FilterModel("All Innings", true))
                bowlingPositionFilterData!!.add(bowlingPositionData.all)

                if (bowlingPositionData.one.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("1st Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.one)
                }

                if (bowlingPositionData.two.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("2nd Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.two)
                }

                if (bowlingPositionData.three.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("3rd Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.three)
                }

                if (bowlingPositionData.four.isNotEmpty()) {
                    bowlingPositionInningsFilters!!.add(FilterModel("4th Innings", false))
                    bowlingPositionFilterData!!.add(bowlingPositionData.four)
                }
            }
        }
    }

    fun updatePositionWiseWickets() {
        // Here the index is the innings itself (0 = all, 1-4 = innings), not a position in a list
        // that skips empty innings. Any other value shows the out-type chart instead.
        when (matchesCount) {
            0 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.all)
            1 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.one)
            2 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.two)
            3 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.three)
            4 -> showPositionWiseChart(bowlingInsights!!.positionWiseWicketsData.four)
            else -> showOutTypeChart(bowlingInsights!!.playerTypeOfWicketGraphData.all)
        }
    }
}
