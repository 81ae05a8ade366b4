package com.norvirex.norvirex.insights

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.fragment.app.Fragment
import butterknife.OnClick
import app.shared.base.guide.view.GuideListener
import app.shared.base.guide.view.GuideView
import app.shared.base.util.ChartColors
import app.shared.base.util.Utils
import app.shared.main.InsightsCallback
import app.shared.main.InsightsListener
import app.shared.main.chart.ChartMarkerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WicketMatchInfoGraph
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import androidx.core.content.ContextCompat

/**
 * Shows bowling insight charts (wickets per match, position-wise wickets, extras and types of
 * runs) and switches between the All, LHB and RHB tabs.
 */
class BowlingInsightsFragment : Fragment(), InsightsCallback, InsightsListener, GuideListener {
    private var filterList: ArrayList<FilterModel>? = null
    private var filterModelsC: ArrayList<FilterModel>? = null
    private var bowlingInsights: BowlingInsights? = null
    private var pieEntries: ArrayList<PieEntry>? = null
    private var extrasRhbEntries: ArrayList<PieEntry>? = null
    private var typeface: Typeface? = null
    private val extraFilterKey = ""
    private val bowlingPositionFilterKey = ""
    private var titleValues: List<TitleValueModel>? = null
    private var filterFour: String? = null
    lateinit var rootView: View

    override fun onGuideClick(item: GuideView?) {
    }

    override fun onGuideDismissed(item: GuideView?, position: Boolean, isListReset: Boolean) {

    }

    fun onStatusChanged(b: Boolean?) {

    }

    @OnClick(R.id.tvExtraLHB)
    fun setExtraLHBData() {
        // activity!! and requireView() throw unless the fragment is attached and its view exists,
        // so these handlers run only while the view is live.
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags = Paint.DITHER_FLAG
        // The selected label's flags are built from tvExtraAll's flags, which were reset to
        // DITHER_FLAG just above, so this line must stay after that reset; the result is
        // DITHER_FLAG | UNDERLINE_TEXT_FLAG.
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).paintFlags = Paint.DITHER_FLAG
        showPieChart(requireView().findViewById(R.id.chartExtras), pieEntries, requireView().findViewById(R.id.chartExtrasLegend))
    }

    @OnClick(R.id.tvExtraRHB)
    fun setExtraRHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraLHB).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraRHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        showPieChart(requireView().findViewById(R.id.chartExtras), extrasRhbEntries, requireView().findViewById(R.id.chartExtrasLegend))
    }

    @OnClick(R.id.tvRunsAll)
    fun setRunsAllData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = Paint.DITHER_FLAG
        // bowlingInsights must be loaded before this tab is tapped, or the !! throws.
        showTypeOfRunsChart(bowlingInsights!!.typesOfRunsGraphData.all)
    }

    @OnClick(R.id.tvRunsLHB)
    fun setRunsLHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = Paint.DITHER_FLAG
        // The LHB label's flags come from tvExtraAll's current flags, not from the Runs labels.
        showTypeOfRunsChart(bowlingInsights!!.typesOfRunsGraphData.lhb)
    }

    @OnClick(R.id.tvRunsRHB)
    fun setRunsRHBData() {
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).setTextColor(ContextCompat.getColor(activity!!, R.color.win_team))
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsAll).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsLHB).paintFlags = Paint.DITHER_FLAG
        requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvRunsRHB).paintFlags = requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        showTypeOfRunsChart(bowlingInsights!!.typesOfRunsGraphData.rhb)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showMatchWicketChart(list: List<WicketMatchInfoGraph>) {
        // Markers are drawn only when this is enabled, so the marker set below would not show
        // without it.
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).setDrawMarkers(true)

        val mv = ChartMarkerView(context)

        mv.setChartView(requireView().findViewById<BarChart>(R.id.chartMatchWicket))

        requireView().findViewById<BarChart>(R.id.chartMatchWicket).marker = mv

        val yAxisValues = ArrayList<BarEntry>()

        // Collections.sort sorts in place, so the list passed in must be mutable; a read-only list
        // makes it throw UnsupportedOperationException.
        Collections.sort(list)

        for (i in list.indices) {
            // X is the wicket count and Y the number of innings; for wickets 3 and matches 5 the
            // marker label reads "3 Wickets in\n5 Innings". A null wickets or matches value throws
            // here.
            yAxisValues.add(BarEntry(list[i].wickets!!.toFloat(), list[i].matches!!.toFloat(), "${list[i].wickets.toInt()} Wickets in${"\n"}${list[i].matches} Innings"))
        }

        // With an empty list the chart is neither set nor cleared, so any data it already holds
        // stays on screen.
        if (yAxisValues.size > 0) {
            val barDataSet = BarDataSet(yAxisValues, "")
            barDataSet.setDrawIcons(false)
            val colors = ChartColors.getColors(activity)

            barDataSet.setColors(*colors)

            val dataSets = java.util.ArrayList<IBarDataSet>()

            dataSets.add(barDataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)

            data.setValueTextColor(Color.WHITE)

            requireView().findViewById<BarChart>(R.id.chartMatchWicket).data = data
            requireView().findViewById<BarChart>(R.id.chartMatchWicket).invalidate()
            // Both axes animate over 1500 ms.
            requireView().findViewById<BarChart>(R.id.chartMatchWicket).animateXY(1500, 1500)
        }
    }

    fun applyChartTextStyle(chart: Chart<*>) {
        // PAINT_INFO is the paint the chart uses for its message when it has no data.
        val paint = chart.getPaint(Chart.PAINT_INFO)
        paint.textSize = dpToPx(16f)
        paint.color = context!!.resources.getColor(R.color.gray_sub_title)
        paint.typeface = typeface
    }

    fun getTitleValues(): List<TitleValueModel>? {
        return titleValues
    }

    fun getBowlingInsights(): BowlingInsights? {
        return bowlingInsights
    }

    fun getTabTitle(): String {
        return extraFilterKey
    }

    fun getTabName(): String {
        return bowlingPositionFilterKey
    }

    private var gson: Gson? = null
    private var insightsAdapter: InsightsAdapter? = null

    /**
     * Draws the entries into the given pie chart and fills or hides its legend table.
     */
    fun showPieChart(mChart: PieChart?, pieEntries: ArrayList<PieEntry>?, layout: TableLayout?) {
        // Old data is cleared first so slices from an earlier selection never mix with the new
        // set; both the chart and the entries must be non-null.
        if (!mChart!!.isEmpty) {
            mChart.clear()
        }
        if (pieEntries!!.size > 0) {
            val pieDataSet = PieDataSet(pieEntries, "")

            pieDataSet.sliceSpace = 0f
            pieDataSet.setDrawIcons(false)
            pieDataSet.setIconsOffset(MPPointF(0f, 40f))
            pieDataSet.selectionShift = 2f
            val colors = ChartColors.getColors(activity)

            pieDataSet.setColors(*colors)

            val data = PieData(pieDataSet)
            // Values are shown with no decimals and a percent sign, so 33.4 is shown as "33 %".
            data.setValueFormatter(PercentFormatter(DecimalFormat("###,###,##0")))
            data.setValueTextSize(12f)
            data.setValueTextColor(context!!.resources.getColor(R.color.dark_gray))
            data.setValueTypeface(typeface)
            mChart.setData(data)
            // Passing null drops any slice highlighted for the previous data.
            mChart.highlightValues(null)
            mChart.invalidate()
            // Both axes animate over 1500 ms, the same as the bar charts.
            mChart.animateXY(1500, 1500)
            // The legend is filled after setData because it is built from the chart's current
            // data.
            populateLegendTable(layout, mChart)
        } else {
            // With no entries the legend is emptied and hidden, and the chart was already cleared
            // above.
            layout!!.removeAllViews()
            layout.visibility = View.GONE
        }
    }

    /**
     * Plots the wicket percentage at each batting position and shows the total out count in the
     * note.
     */
    fun showPositionWiseChart(list: List<PlayingPositionGraph>) {
        requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setDrawMarkers(true)

        val mv = ChartMarkerView(context)

        mv.setChartView(requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets))

        requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).marker = mv

        val yAxisValues = ArrayList<BarEntry>()
        if (list.isNotEmpty()) {

            // The note shows the summed out count, while the bars plot the percentage values.
            var totalCount = 0
            Collections.sort(list)

            for (i in list.indices) {
                totalCount += list[i].outCount!!.toInt()
                yAxisValues.add(BarEntry(list[i].position.toFloat(), list[i].outCountPer!!.toFloat(), "${list[i].outCountPer.toInt()}%"))
            }
            requireView().findViewById<LinearLayout>(R.id.lnrPositionWiseWicketsNote).visibility = View.VISIBLE
            // The leading space separates the count from the text before it in the note.
            requireView().findViewById<com.norvirex.android.view.TextView>(R.id.tvPositionWiseWicketsCount).text = " " + totalCount.toString()

            if (yAxisValues.size > 0) {
                val barDataSet = BarDataSet(yAxisValues, "")
                barDataSet.setDrawIcons(false)
                val colors = ChartColors.getColors(activity)

                barDataSet.setColors(*colors)

                val dataSets = java.util.ArrayList<IBarDataSet>()

                dataSets.add(barDataSet)

                val data = BarData(dataSets)
                data.setDrawValues(false)

                data.setValueTextColor(Color.WHITE)

                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).data = data
                // Setting both the maximum and minimum visible X range to 10.5 fixes the window,
                // so about ten positions show at once and the rest are reached by scrolling.
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setVisibleXRangeMaximum(10.5f)
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).setVisibleXRangeMinimum(10.5f)
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).invalidate()
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).animateXY(1500, 1500)
                // The arrow appears only when there are more bars than the fixed window shows.
                requireView().findViewById<SquaredImageView>(R.id.ivArrowPositionWiseWickets).visibility = if (yAxisValues.size > 10) View.VISIBLE else View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.lnrPositionWiseWicketsNote).visibility = View.GONE
            // Clearing happens only when the chart holds data, so old bars do not stay after an
            // empty result.
            if (!requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).isEmpty) {
                requireView().findViewById<BarChart>(R.id.chartPositionWiseWickets).clear()
            }
        }
    }

    fun initInningsFilters() {
        // The list is created lazily on first use and then reused.
        if (filterModelsC == null)
            filterModelsC = java.util.ArrayList()

        // The list is rebuilt from scratch on every call, so earlier selections are dropped and
        // only "All Innings" starts selected.
        filterModelsC?.let {
            it.clear()
            it.add(FilterModel("All Innings", true))
            it.add(FilterModel("1st Innings", false))
            it.add(FilterModel("2nd Innings", false))
            // 3rd and 4th innings are offered when no filter value is set or it contains "2"
            if (Utils.isEmptyString(filterFour) || filterFour!!.contains("2")) {
                it.add(FilterModel("3rd Innings", false))
                it.add(FilterModel("4th Innings", false))
            }
        }
    }
}
