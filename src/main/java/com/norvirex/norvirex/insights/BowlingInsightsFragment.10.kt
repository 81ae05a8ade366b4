package com.norvirex.norvirex.insights

import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.lib.listeners.CommonListeners
import com.app.lib.utils.Utils
import com.app.main.ActionListener
import com.app.main.InsightsListener
import com.app.main.api.ApiCallback
import com.app.main.api.ApiClient
import com.app.main.chart.ChartMarkerView
import com.logging.core.LogPrinter
import com.norvirex.android.view.RadioButton
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.PlayerOverRunsGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.google.gson.JsonObject

class BowlingInsightsFragment : Fragment(), InsightsListener, ActionListener, CommonListeners.Callback {
    var bowlingInsights: BowlingInsights? = null
    var insightsAdapter: InsightsAdapter? = null
    var gson: Gson? = null
    private var barEntries: ArrayList<BarEntry>? = null
    private var barEntriesOne: ArrayList<BarEntry>? = null
    private var barEntriesTwo: ArrayList<BarEntry>? = null
    var ballWiseBoundary: BallWiseBoundaryModel? = null
    var yearByYearStats: YearByYearStatsModel? = null
    var playerId: Int? = null
    var bowlingStyle: String? = null
    var filterMatchType: String? = null
    var filterOvers: String? = null
    var filterFour: String? = null
    var ballTypeFilter: String? = null
    var ballTypeName: String? = null
    private var titleValues: List<TitleValueModel>? = null

    private var thirdIndex: Int? = null
    var typeOfRunsFilter: Int? = null
    private var squaredImageView: SquaredImageView? = null

    /**
     * Builds one bar chart each for over count, runs and wickets from the same list, so all three
     * share the same x positions and labels.
     */
    fun setOverRunsGraphData(playerOverRunsGraphList: List<PlayerOverRunsGraph>) {

        // Each chart gets its own marker bound to that chart, so tapping a bar shows the label
        // text stored in that chart's entries.
        val markerViewChartOverCount = ChartMarkerView(context)
        markerViewChartOverCount.chartView = requireView().findViewById(R.id.chartOverCount)
        requireView().findViewById<BarChart>(R.id.chartOverCount).marker = markerViewChartOverCount

        val markerViewChartTotalRuns = ChartMarkerView(context)
        markerViewChartTotalRuns.chartView = requireView().findViewById(R.id.chartTotalRuns)
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).marker = markerViewChartTotalRuns

        val markerViewChartTotalWickets = ChartMarkerView(context)
        markerViewChartTotalWickets.chartView = requireView().findViewById(R.id.chartTotalWickets)
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).marker = markerViewChartTotalWickets


        barEntries = ArrayList()
        barEntriesOne = ArrayList()
        barEntriesTwo = ArrayList()
        val valueXAxis = ArrayList<String>()
        for (i in playerOverRunsGraphList.indices) {
            // The x-axis shows bowling slots or over numbers depending on the selected mode
            valueXAxis.add(if (requireView().findViewById<RadioButton>(R.id.radioBowlingPositionSlotWise).isChecked) playerOverRunsGraphList[i].slot else playerOverRunsGraphList[i].over.toString())
            // The x value is the index of the label just added. For the third item it is 3 - 1 =
            // 2.0, which lines the bar up with valueXAxis[2]. The !! on runs and economy throws if
            // either is null.
            barEntries!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].runs!!.toFloat(),
                "Runs : ${playerOverRunsGraphList[i].runs!!.toInt()}, Eco. : ${playerOverRunsGraphList[i].economy!!}"))
            // totalWickets must not be null, or the !! throws before any chart is drawn.
            barEntriesOne!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].totalWickets!!.toFloat(),"Wickets : ${playerOverRunsGraphList[i].totalWickets!!}"))
            barEntriesTwo!!.add(BarEntry((valueXAxis.size.toFloat() - 1).toFloat(), playerOverRunsGraphList[i].totover.toFloat(), "Over Count : ${playerOverRunsGraphList[i].totover}"))
        }

        // Uses activity!!, so this must only run while the fragment is attached to an activity.
        showBarChartWithAxisLabels(
            barEntriesTwo!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_1), requireView().findViewById(R.id.chartOverCount), requireView().findViewById(R.id.ivArrowOverCount)
        )
        showBarChartWithAxisLabels(
            barEntries!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_2), requireView().findViewById(R.id.chartTotalRuns), requireView().findViewById(R.id.ivArrowTotalRuns)
        )
        showBarChartWithAxisLabels(
            barEntriesOne!!,
            valueXAxis,
            ContextCompat.getColor(activity!!, R.color.color_3), requireView().findViewById(R.id.chartTotalWickets), requireView().findViewById(R.id.ivArrowTotalWickets)
        )

    }

    fun setTypeOfWicketData() {
        // 0 shows all batters, 1 shows LHB and 2 shows RHB. Any other value, including null, falls
        // back to all.
        when (thirdIndex) {
            0 -> {
                showOutTypeGraph(bowlingInsights!!.playerTypeOfWicketGraphData.all)
            }
            1 -> {
                showOutTypeGraph(bowlingInsights!!.playerTypeOfWicketGraphData.lhb)
            }
            2 -> {
                showOutTypeGraph(bowlingInsights!!.playerTypeOfWicketGraphData.rhb)
            }
            else -> {

                showOutTypeGraph(bowlingInsights!!.playerTypeOfWicketGraphData.all)
            }
        }
    }

    fun setTitleValues(titleValues: List<TitleValueModel>?) {
        this.titleValues = titleValues
    }

    fun setRunsFilterData() {
        // Uses the same index scheme as the wicket filter: 1 is LHB, 2 is RHB, and anything else,
        // including null, shows all runs.
        when (typeOfRunsFilter) {
            0 -> {
                setRunsAllData()
            }
            1 -> {
                setRunsLHBData()
            }
            2 -> {
                setRunsRHBData()
            }
            else -> {
                setRunsAllData()
            }
        }
    }

    fun setLegendTable(tableLayout: TableLayout?, pieChart: PieChart) {
        // Clears the old rows first so repeated calls don't stack duplicate legend rows. A null
        // table throws here.
        tableLayout!!.removeAllViews()
        val mLegend = pieChart.legend
        tableLayout.visibility = View.VISIBLE
        val colors = mLegend.colors
        for (i in colors.indices) {
            // The last legend entry is never added as a row.
            if (i != mLegend.colors.size - 1) {
                val tableRow = layoutInflater.inflate(R.layout.table_row_legend, tableLayout, false) as TableRow
                tableLayout.addView(tableRow)
                val viewColor = tableRow.getChildAt(0) as LinearLayout
                val legend = tableRow.getChildAt(1) as TextView
                viewColor.setBackgroundColor(colors[i])
                legend.text = mLegend.labels[i]
                legend.isSelected = true
            }
        }
    }

    fun getBallWiseBoundaryPercentage() {
        // playerId!! throws before the request is sent if no player has been set.
        val call = NorviRex.apiClient.getBallWiseBoundaryPercentage(
            Utils.getDeviceId(activity),
            NorviRex.getApp().getAccessToken(),
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )
        ApiClient.request("getBallWiseBoundaryPercentage", call, object : ApiCallback {
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                // The response can arrive after the fragment is detached. Returning here stops
                // requireView() from throwing on a view that no longer exists.
                if (!isAdded) return
                // On an error the whole card is hidden rather than left showing stale content.
                if (err != null) {
                    LogPrinter.debug("err $err")
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.GONE
                    return
                }
                gson = Gson()
                // The cast is non-null, so a missing or non-object data field throws instead of
                // skipping.
                val jsonObject = response?.data as JsonObject
                LogPrinter.debug("getBallWiseBoundaryPercentage $jsonObject")
                firstBoundaryModel = gson?.fromJson(jsonObject.toString(), BallWiseBoundaryModel::class.java)

                requireView().findViewById<TextView>(R.id.tvBallWiseBoundaryPercentage).text = firstBoundaryModel?.graphConfig?.name
                // Both null and empty graph data hide the card, so an empty list is never shown.
                if (firstBoundaryModel?.graphData.isNullOrEmpty()) {
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.GONE
                } else {
                    requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).visibility = View.VISIBLE
                    // Turning off nested scrolling lets the list move with the outer scroll
                    // container.
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).isNestedScrollingEnabled = false
                    val adapter = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary, firstBoundaryModel?.graphData, BallWiseBoundaryPercentageAdapterKt.getBowlingType()
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseBoundaryPercentage).adapter = adapter
                }
            }
        })
    }

}
