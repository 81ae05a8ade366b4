package com.norvirex.norvirex.insights

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.logging.util.Logger
import app.shared.android.listeners.Listeners
import app.shared.android.utils.Utils
import app.shared.main.InsightsActionListener
import app.shared.main.InsightsListener
import app.shared.main.network.ApiCallback
import app.shared.main.network.ApiClient
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_bowling_insights.*

class BowlingInsightsFragment : Fragment(), InsightsListener, InsightsActionListener, Listeners.FragmentListener {
    private var ballTypeFilter: String? = null
    private var barEntries: ArrayList<BarEntry>? = ArrayList()
    private var pieEntries: ArrayList<PieEntry>? = null
    private var extrasRhbEntries: ArrayList<PieEntry>? = null
    var bowlingStyle: String? = null
    private var squaredImageView: SquaredImageView? = null
    var bowlingInsights: BowlingInsights? = null
    private var insightsAdapter: InsightsAdapter? = null
    private var playerId: Int? = null
    private var filterMatchType: String? = null
    private var filterOvers: String? = null
    private var ballTypeName: String? = null
    private var filterFour: String? = null
    private var ballWiseBoundary: BallWiseBoundaryModel? = null
    private var yearByYearStats: YearByYearStatsModel? = null
    var gson: Gson? = null
    private var typeface: Typeface? = null

    // Fetches the bowling insights for the current filters and fills every card and chart with the result.
    fun loadBowlingInsights() {
        val progressDialog = Utils.showProgress(activity, true)
        // playerId must be set before this call. Every current filter value is sent as-is, null
        // included.
        ApiClient.enqueue("get_player_bowling_insights", NorviRex.apiService.getPlayerBowlingInsights(Utils.getDeviceId(activity), NorviRex.getApp().accessToken, playerId!!, bowlingStyle, filterMatchType, filterOvers, filterFour, ballTypeFilter, ballTypeName),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
                        // The response can arrive after the fragment has been detached, when the
                        // synthetic view properties no longer resolve, so nothing is touched then,
                        // not even the progress dialog.
                        if (!isAdded)
                            return
                        // On failure the progress dialog is dismissed and the filter flag shows
                        // the error message. The previous cards and charts stay as they were.
                        if (err != null) {
                            Utils.dismissProgress(progressDialog)
                            applyFilterFlag(true, err.message)
                            Logger.log("err " + err)
                            return
                        }
                        gson = Gson()
                        // With no error, baseResponse is taken as non-null and its data must be a
                        // JSON object, or the cast throws.
                        val `object` = baseResponse!!.data as JsonObject
                        Logger.log("get_player_bowling_insights " + `object`.toString())
                        // The JSON object is turned back into text and parsed into
                        // BowlingInsights, and the result replaces the previous one.
                        bowlingInsights = gson!!.fromJson(`object`.toString(), BowlingInsights::class.java)
                        titleValues = bowlingInsights!!.bowling

                        // Every section of insightsGraphConfigKt is dereferenced with !!, so a
                        // response missing any one of them throws here, before any card is filled
                        // and with the progress dialog still showing.
                        tvStats.text = bowlingInsights!!.insightsGraphConfigKt.stats!!.name
                        tvCurrentForm.text = bowlingInsights!!.insightsGraphConfigKt.currentForm!!.name
                        tvBowlingPosition.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.name
                        tvBowlingPositionXAxis.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.xAxisText
                        tvBowlingPositionOverCount.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextThree
                        tvBowlingPositionRuns.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextTwo
                        tvBowlingPositionWickets.text = bowlingInsights!!.insightsGraphConfigKt.bowlingPosition!!.yAxisTextOne
                        tvTypesOfWickets.text = bowlingInsights!!.insightsGraphConfigKt.typesOfWicket!!.name
                        tvPositionWiseWickets.text = bowlingInsights!!.insightsGraphConfigKt.positionWiseWickets!!.name
                        tvPositionWiseWicketsXAxis.text = bowlingInsights!!.insightsGraphConfigKt.positionWiseWickets!!.xAxisText
                        tvPositionWiseWicketsYAxis.text = bowlingInsights!!.insightsGraphConfigKt.positionWiseWickets!!.yAxisText
                        tvWicketsInMatches.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInMatch!!.name
                        tvWicketsInMatchesXAxis.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInMatch!!.xAxisText
                        tvWicketsInMatchesYAxis.text = bowlingInsights!!.insightsGraphConfigKt.wicketsInMatch!!.yAxisText
                        tvTypesOfRuns.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.name
                        tvTypesOfRunsXAxis.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.xAxisText
                        tvTypesOfRunsYAxis.text = bowlingInsights!!.insightsGraphConfigKt.typesOfRuns!!.yAxisText
                        tvExtras.text = bowlingInsights!!.insightsGraphConfigKt.extras!!.name
                        tvWagonWheel.text = bowlingInsights!!.insightsGraphConfigKt.wagonWheel!!.name

                        // A null or empty stats list hides the whole stats card instead of showing
                        // an empty grid.
                        if (titleValues != null && titleValues!!.size > 0) {
                            cardStats.visibility = View.VISIBLE
                            // Stats are laid out three per row.
                            rvStates.layoutManager = GridLayoutManager(activity, 3)
                            insightsAdapter = InsightsAdapter(activity, R.layout.raw_player_insights, titleValues)
                            rvStates.adapter = insightsAdapter
                        } else
                            cardStats.visibility = View.GONE

                        lastMatches = bowlingInsights!!.lastMatches
                        if (lastMatches != null && !lastMatches!!.isEmpty()) {
                            lastMatchesAdapter = LastMatchesAdapter(activity, R.layout.raw_last_matches_bowler, lastMatches, true)
                            rvLastMatches.adapter = lastMatchesAdapter
                            cardCurrentForm.visibility = View.VISIBLE
                            // "View all" appears only when at least five recent matches were
                            // returned. For example, 4 matches hides it and 5 shows it.
                            if (lastMatches!!.size < 5) {
                                tvCurrentFormViewAll.visibility = View.GONE
                            } else {
                                tvCurrentFormViewAll.visibility = View.VISIBLE
                            }
                        } else
                            cardCurrentForm.visibility = View.GONE

                        applyGraphConfig(bowlingInsights!!.insightsGraphConfigKt)
                        // Only the current-form statements get the number of last matches; every
                        // other statement list passes 0.
                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.currentForm, rvCurrentFormStatement,
                                rawCurrentFormDivider, lastMatches?.size ?: 0)

                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.bowlingPosition, rvBowlingPositionStatement,
                                rawBowlingPositionDivider, 0)

                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.typesOfWicket, rvTypeOfWicketsStatement,
                                rawTypeOfWicketsDivider, 0)

                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.wicketsInInnings, rvWicketsStatement,
                                rawWicketsDivider, 0)
                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.typesOfRuns, rvTypeOfRunsStatement,
                                rawTypeOfRunsDivider, 0)

                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.extras, rvExtrasStatement,
                                rawExtrasDivider, 0)

                        this@BowlingInsightsFragment.applyListFilter(bowlingInsights!!.bowlingInsightsStatements?.positionWiseWickets, rvPositionWiseWicketsStatement,
                                rawPositionWiseWicketsDivider, 0)

                        // The position radio group is reset to "All" before the chart is drawn, so
                        // the checked button matches the unfiltered data passed next.
                        radioBowlingPositionAll.isChecked = true
                        applyPositionData(bowlingInsights?.bowlingPositionGraphData)
                        // A present playerTypeOfWicketGraphData must carry a non-null all list.
                        // Only an empty list falls through to the cleared state; a null one
                        // throws.
                        if (bowlingInsights!!.playerTypeOfWicketGraphData != null && bowlingInsights!!.playerTypeOfWicketGraphData!!.all!!.isNotEmpty()) {
                            applyExtrasList(bowlingInsights!!.playerTypeOfWicketGraphData!!.all)
                            ivShareTypeOfWicket.visibility = View.VISIBLE
                            ivFilterTypeOfWickets.visibility = View.VISIBLE
                        } else {
                            // With no wicket-type data, the chart, legend and note are cleared, so
                            // results from an earlier filter don't linger.
                            lnrTypeOfWicketNote.visibility = View.GONE
                            chartTypeOfWicket.clear()
                            chartTypeOfWicket.clear()
                            chartTypeOfWicketLegend.removeAllViews()
                            chartTypeOfWicketLegend.visibility = View.GONE
                            ivShareTypeOfWicket.visibility = View.INVISIBLE
                            ivFilterTypeOfWickets.visibility = View.INVISIBLE
                        }
                        if (bowlingInsights!!.wicketMatchInfoGraphData != null && bowlingInsights!!.wicketMatchInfoGraphData!!.all!!.isNotEmpty()) {
                            applyWicketMatches(bowlingInsights!!.wicketMatchInfoGraphData!!.all)
                            tvWicketsInMatchesXAxis.visibility = View.VISIBLE
                            tvWicketsInMatchesYAxis.visibility = View.VISIBLE
                            ivShareWickets.visibility = View.VISIBLE
                            ivFilterWickets.visibility = View.VISIBLE
                        } else {
                            // The X-axis label collapses with GONE but the Y-axis label stays
                            // INVISIBLE, so its width is kept in the layout.
                            chartMatchWicket.clear()
                            tvWicketsInMatchesXAxis.visibility = View.GONE
                            tvWicketsInMatchesYAxis.visibility = View.INVISIBLE
                            ivShareWickets.visibility = View.INVISIBLE
                            ivFilterWickets.visibility = View.INVISIBLE
                        }
                        // Unlike the other charts, this checks all for null rather than emptiness,
                        // so an empty list still goes to applyRunsType.
                        if (bowlingInsights!!.typesOfRunsGraphData != null && bowlingInsights!!.typesOfRunsGraphData!!.all != null) {
                            applyRunsType(bowlingInsights!!.typesOfRunsGraphData!!.all)
                            tvTypesOfRunsXAxis.visibility = View.VISIBLE
                            tvTypesOfRunsYAxis.visibility = View.VISIBLE
                            ivShareTypeOfRuns.visibility = View.VISIBLE
                            ivFilterTypeOfRuns.visibility = View.VISIBLE
                        } else {
                            chartTypesOfRuns.clear()
                            tvTypesOfRunsXAxis.visibility = View.GONE
                            tvTypesOfRunsYAxis.visibility = View.INVISIBLE
                            ivShareTypeOfRuns.visibility = View.INVISIBLE
                            ivFilterTypeOfRuns.visibility = View.INVISIBLE
                            lnrTypeOfRunsNote.visibility = View.GONE
                        }

                        // Extras has no list check: any non-null extrasGraphData is drawn. Its
                        // share and filter icons are hidden with GONE, while the other cards use
                        // INVISIBLE to keep their header space.
                        if (bowlingInsights!!.extrasGraphData != null) {
                            applyExtrasData(bowlingInsights!!.extrasGraphData!!)
                            ivShareExtras.visibility = View.VISIBLE
                            ivFilterExtra.visibility = View.VISIBLE
                        } else {
                            chartExtras.clear()
                            chartExtrasLegend.removeAllViews()
                            chartExtrasLegend.visibility = View.GONE
                            ivShareExtras.visibility = View.GONE
                            ivFilterExtra.visibility = View.GONE
                        }

                        if (bowlingInsights!!.positionWiseWicketsData != null && bowlingInsights!!.positionWiseWicketsData!!.all!!.isNotEmpty()) {
                            applyPlayingPositions(bowlingInsights!!.positionWiseWicketsData!!.all)
                            tvPositionWiseWicketsXAxis.visibility = View.VISIBLE
                            tvPositionWiseWicketsYAxis.visibility = View.VISIBLE
                            ivSharePositionWiseWickets.visibility = View.VISIBLE
                            ivFilterPositionWiseWickets.visibility = View.VISIBLE
                        } else {
                            chartPositionWiseWickets.clear()
                            tvPositionWiseWicketsXAxis.visibility = View.GONE
                            tvPositionWiseWicketsYAxis.visibility = View.INVISIBLE
                            ivSharePositionWiseWickets.visibility = View.INVISIBLE
                            ivFilterPositionWiseWickets.visibility = View.INVISIBLE
                            lnrPositionWiseWicketsNote.visibility = View.GONE
                        }

                        setWagonWheelData(bowlingInsights!!.wagonWheelData)
                        refreshFourthGraphs()
                        // The dialog is dismissed and the filter flag cleared only after every
                        // chart, including the fourth-row graphs, has been filled.
                        Utils.dismissProgress(progressDialog)
                        applyFilterFlag(false, "")
                    }
                })
    }
}
