package com.norvirex.norvirex.insights

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.core.common.utils.Utils
import app.core.common.utils.showToast
import app.core.common.filter.FilterAdapter
import app.core.main.ChartListener
import app.core.main.RequestListener
import app.core.main.network.ApiCallback
import app.core.main.network.ApiClient

class BowlingInsightsFragment : Fragment(), ChartListener, RequestListener,
    FilterAdapter.FilterListener {
    private var yearByYearStats: YearByYearStatsModel? = null
    private var ballWiseBoundary: BallWiseBoundaryModel? = null
    var titleValues: MutableList<TitleValueModel>? = null
    private val filterTypeRuns: String
    private var insightsAdapter: InsightsAdapter? = null
    private var bowlingInsights: BowlingInsights? = null
    private var bowlingStyle: String? = null
    private var filterMatchType: String? = null
    private var filterOvers: String? = null
    private var filterFour: String? = null
    private var ballTypeFilter: String? = null
    private var ballTypeName: String? = null
    var gson: Gson? = null
    private var playerId: Int? = null
    private var typeOfRunsFilter: Int? = 0
    private var wicketsFilter: Int? = 0
    private var thirdIndex: Int? = 0
    private var bowlingPositionFilter: Int? = 0
    private var extraFilter: Int? = 0
    private var wagonWheelFilter: Int = 0
    /**
     * This starts as "-1" and is replaced by a batting-hand label once a runs filter is picked.
     */
    private var defaultFilterValue = "-1"
    private var filterLabel: String? = null
    private var pieEntries: ArrayList<PieEntry>? = null
    private var squaredImageView: SquaredImageView? = null

    fun applyFilters(
        playerId: Int?,
        bowlingStyle: String?,
        filterMatchType: String?,
        filterOvers: String?,
        filterFour: String?,
        ballTypeFilter: String?,
        ballTypeName: String?
    ) {
        this.playerId = playerId
        this.bowlingStyle = bowlingStyle
        this.filterMatchType = filterMatchType
        this.filterOvers = filterOvers
        this.filterFour = filterFour
        this.ballTypeFilter = ballTypeFilter
        this.ballTypeName = ballTypeName

        // Clear the stats list shortly after the filters change, then reload
        Handler().postDelayed(object : Runnable {
            // This runs 400 ms later, so the tags, visibility and filter resets below are always
            // applied before the list is emptied and refreshSecondGraphs() runs.
            override fun run() {
                if (insightsAdapter != null) {
                    insightsAdapter?.setNewData(ArrayList())
                    insightsAdapter?.notifyDataSetChanged()
                    // Clearing the pool discards cached row views, so rows laid out for the
                    // previous filters are not reused.
                    requireView().findViewById<RecyclerView>(R.id.rvStates).recycledViewPool?.clear()
                }
                // The adapter is emptied and then dropped, so anything that loads the list after
                // this point has to build a new one.
                insightsAdapter = null

                if (titleValues != null) {
                    titleValues?.clear()
                }
                refreshSecondGraphs()
            }
        }, 400)

        // Every chart and section gets tag 1 on each filter change. This is the same set of views
        // that is made invisible below.
        requireView().findViewById<BarChart>(R.id.chartOverCount).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).tag = 1
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).tag = 1
        requireView().findViewById<PieChart>(R.id.chartTypeOfWicket).tag = 1
        requireView().findViewById<PieChart>(R.id.chartExtras).tag = 1
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseBoundaryPercentage).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseOutPercentage).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseDotBall).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrStatsYearByYear).tag = 1
        requireView().findViewById<LinearLayout>(R.id.lnrPerformanceAgainstBatsmen).tag = 1

        // Cards may have been set to GONE by an earlier error or empty result (see
        // loadBallWiseDotBall). Showing them again gives each section another chance with the new
        // filters.
        requireView().findViewById<CardView>(R.id.cardBallWiseBoundaryPercentage)
            .visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardPerformanceAgainstBatsmen).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardStatsYearByYear).visibility = View.VISIBLE

        // INVISIBLE rather than GONE keeps each chart's space in the layout, so the cards keep
        // their size while new data loads.
        requireView().findViewById<BarChart>(R.id.chartOverCount).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTotalRuns).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTotalWickets).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartTypesOfRuns).visibility = View.INVISIBLE
        requireView().findViewById<PieChart>(R.id.chartTypeOfWicket).visibility = View.INVISIBLE
        requireView().findViewById<PieChart>(R.id.chartExtras).visibility = View.INVISIBLE
        requireView().findViewById<BarChart>(R.id.chartMatchWicket).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseBoundaryPercentage).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseOutPercentage).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrBallWiseDotBall).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrStatsYearByYear).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.lnrPerformanceAgainstBatsmen).visibility =
            View.INVISIBLE

        // Changing the outer filters resets every per-chart filter to 0. The icons are then
        // repainted to match.
        typeOfRunsFilter = 0
        bowlingPositionFilter = 0
        extraFilter = 0
        wagonWheelFilter = 0
        wicketsFilter = 0
        thirdIndex = 0

        var imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfWickets)
        // Both wicket icons are painted from thirdIndex, which is 0 at this point.
        setFilterIconColor(imageView, thirdIndex)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWickets)
        setFilterIconColor(imageView, thirdIndex)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterTypeOfRuns)
        setFilterIconColor(imageView, typeOfRunsFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterBowlingPosition)
        setFilterIconColor(imageView, bowlingPositionFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterExtra)
        setFilterIconColor(imageView, extraFilter)

        imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)
        setFilterIconColor(imageView, wagonWheelFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bowling_insights, container, false)
    }

    override fun onStop() {
        super.onStop()
        // These tags must match the ones passed to makeApiCall. Only calls made under one of these
        // names are cancelled when the fragment stops.
        ApiClient.cancelCall("get_player_bowling_insights")
        ApiClient.cancelCall("getBallWiseBoundaryPercentage")
        ApiClient.cancelCall("getBallWiseOutPercentage")
        ApiClient.cancelCall("getPlayerStatsYearByYearBowling")
        ApiClient.cancelCall("getPerformanceAgainstBatsman")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request code 102 the permission is checked again with checkSelfPermission
            // instead of reading grantResults. Only a grant leads to shareInsights().
            102 -> if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareInsights()
            } else {
                permissionDenied = true
                activity?.showToast(getString(R.string.permission_not_granted))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerViews()
        setupBarCharts()
        setupMatchWicketChart()
        setupRunsChart()
        setupPieChart(requireView().findViewById(R.id.chartTypeOfWicket))
        setupPieChart(requireView().findViewById(R.id.chartExtras))
        setupBarChart(requireView().findViewById(R.id.chartPositionWiseWickets))
        setupFilterIcons()
    }

    override fun onFilterSelected(
        position: Int?,
        name: String?,
        apiKeyValue: String?,
        type: String?,
        apiValue: SpannableString?
    ) {
        if (type.equals(filterTypeRuns, true)) {
            var imageView = requireView().findViewById<SquaredImageView>(R.id.ivFilterWagonWheel)

            // The icon goes back to its neutral colour only when the first entry is picked with
            // name "-1", which is also the initial defaultFilterValue.
            if (position == 0 && name.equals("-1", true)) {
                setFilterIconColor(imageView, 0)
            } else {
                setFilterIconColor(imageView, 1)
            }

            // A null position or name throws here. The picked name is stored as its batting-hand
            // label, not as the raw name.
            wagonWheelFilter = position!!
            defaultFilterValue = getBattingHandLabel(name!!)
            setFilterIndex(-1)
        }
    }

    fun loadBallWiseDotBall() {
        // playerId must already be set through applyFilters, otherwise the !! throws.
        val call = NorviRex.apiClient.getBallWiseDotBall(
            Utils.getDeviceId(activity),
            NorviRex.getApp().getApiToken(),
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )

        ApiClient.makeApiCall("getBallWiseDotBall", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                // The response can arrive after the fragment is detached. requireView() would
                // throw then, so nothing is touched.
                if (!isAdded) {
                    return
                }

                if (error != null) {
                    c.o.a.e.b("err $error")
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.GONE
                    return
                }

                gson = Gson()
                // The response data must be a JsonObject. A null or differently shaped payload
                // makes this cast throw.
                val jsonObject = response?.data as JsonObject
                c.o.a.e.b("getBallWiseDotBall $jsonObject")

                // The dot-ball result is parsed into the same model and field that hold ball-wise
                // boundary data, so it overwrites that field.
                ballWiseBoundary = gson?.fromJson(
                    jsonObject.toString(),
                    BallWiseBoundaryModel::class.java
                )
                // The title is set before the empty check, so it changes even when the card ends
                // up hidden.
                requireView().findViewById<TextView>(R.id.tvBallWiseDotBall).text =
                    ballWiseBoundary?.graphConfig?.name

                // Null and empty graph data are treated the same way, and both hide the card.
                if (ballWiseBoundary?.graphData?.isEmpty() == true || ballWiseBoundary?.graphData == null) {
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<CardView>(R.id.cardBallWiseDotBall).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).visibility =
                        View.VISIBLE
                    // With nested scrolling off, this list scrolls together with its outer
                    // scrolling container.
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).isNestedScrollingEnabled =
                        false

                    // This is the same adapter class used for boundary percentages.
                    // getDotBallType() selects the dot-ball variant, and a new adapter is built
                    // for every response.
                    val adapter = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary, ballWiseBoundary?.graphData,
                        BallWiseBoundaryPercentageAdapterKt.getDotBallType()
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvBallWiseDotBall).adapter =
                        adapter
                }
            }
        })
    }
}
