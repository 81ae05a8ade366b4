package com.norvirex.norvirex.insights

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import c.o.a.e_2
import core.shared.base.dialog.ChoiceDialog
import core.shared.base.util.AppUtils
import core.shared.main.InsightsCallback
import core.shared.main.InsightsFilterCallback
import core.shared.main.api.ApiCallback
import core.shared.main.api.ApiClient
import core.shared.main.chart.ChartMarkerView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BallWiseBoundaryModel
import com.norvirex.norvirex.model.BowlingInsights
import com.norvirex.norvirex.model.ExtrasGraphData
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.YearByYearStatsModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.google.gson.JsonObject

class BowlingInsightsFragment : Fragment(), InsightsCallback, InsightsFilterCallback, ChoiceDialog.OnChoiceListener {
    private var boundaryModel: BallWiseBoundaryModel? = null

    private var ballWiseBoundaryPercentage: BallWiseBoundaryModel? = null

    private var ballWiseBoundary: BallWiseBoundaryModel? = null

    private var yearByYearStats: YearByYearStatsModel? = null

    var bowlingStyle: String? = null
    private var filterMatchType: String? = null

    var filterOvers: String? = null

    var filterFour: String? = null

    var ballTypeFilter: String? = null

    private var ballTypeName: String? = null

    var lastMatches: List<LastMatch>? = null

    private var barEntries: ArrayList<BarEntry>? = null

    private var pieEntries: ArrayList<PieEntry>? = null

    private var extrasRhbEntries: ArrayList<PieEntry>? = null

    private var allExtrasEntries: ArrayList<PieEntry>? = null

    var playerId: Int? = null

    private var ballWiseOutPercentage: BallWiseBoundaryModel? = null

    private var bowlingInsights: BowlingInsights? = null

    private var insightsAdapter: InsightsAdapter? = null

    private var squaredImageView: SquaredImageView? = null

    var gson: Gson? = null

    private fun populateExtrasPieData(extras: ExtrasGraphData) {

        // All three lists are replaced on every call, so reloading the extras never appends slices
        // to the previous data.
        allExtrasEntries = ArrayList()
        pieEntries = ArrayList()
        extrasRhbEntries = ArrayList()

        // A slice is added only for a count above zero. If both wides and no-balls are zero, the
        // list stays empty.
        if (extras.all.wide > 0) {
            allExtrasEntries!!.add(
                PieEntry(extras.all.wide!!.toFloat(), "Wide ", "Wides : " + extras.all.wide),
            )
        }
        if (extras.all.noball > 0) {
            allExtrasEntries!!.add(
                PieEntry(extras.all.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.all.noball),
            )
        }

        // pieEntries holds the left-handed batter extras, shown by the LHB tab; extrasRhbEntries
        // holds the right-handed ones.
        if (extras.lhb.wide > 0) {
            pieEntries!!.add(
                PieEntry(extras.lhb.wide!!.toFloat(), "Wide ", "Wides : " + extras.lhb.wide),
            )
        }
        if (extras.lhb.noball > 0) {
            pieEntries!!.add(
                PieEntry(extras.lhb.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.lhb.noball),
            )
        }

        if (extras.rhb.wide > 0) {
            extrasRhbEntries!!.add(
                PieEntry(extras.rhb.wide!!.toFloat(), "Wide ", "Wides : " + extras.rhb.wide),
            )
        }
        if (extras.rhb.noball > 0) {
            extrasRhbEntries!!.add(
                PieEntry(extras.rhb.noball!!.toFloat(), "No Ball ", "No Balls : " + extras.rhb.noball),
            )
        }

        // The "All" tab is selected by default, so allExtrasEntries is drawn first. This has to
        // come after the three lists are filled.
        setExtraAllData()

        // The marker is bound to the same chart it is attached to, so the tapped slice's label can
        // be shown over it.
        requireView().findViewById<PieChart>(R.id.chartExtras).setDrawMarkers(true)
        val markerView = ChartMarkerView(context)
        markerView.chartView = requireView().findViewById(R.id.chartExtras)
        requireView().findViewById<PieChart>(R.id.chartExtras).marker = markerView
    }

    private fun loadBallWiseOutPercentage() {
        // playerId must be set before this runs, or the !! throws.
        val call = NorviRex.apiClient.getBallWiseOutPercentage(
            AppUtils.getDeviceId(activity), NorviRex.getApp().getAccessToken(),
            playerId!!,
            bowlingStyle,
            filterMatchType,
            filterOvers,
            filterFour,
            ballTypeFilter,
            ballTypeName
        )
        ApiClient.enqueue("getBallWiseOutPercentage", call, object : ApiCallback {
            override fun onApiResponse(resp: ErrorResponse?, response: BaseResponse?) {
                // The response can arrive after the fragment has been detached, and requireView()
                // would then throw, so late callbacks are dropped here.
                if (isAdded.not()) return
                // On any error response the whole out-percentage card is hidden rather than left
                // showing stale data.
                if (resp != null) {
                    e_2.b("err $resp")

                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.GONE

                    return
                }
                // A new Gson is made for every response and kept in the public gson field.
                gson = Gson()
                val insightsJson = response?.data as JsonObject
                e_2.b("getBallWiseOutPercentage $insightsJson")
                ballWiseOutPercentage = gson?.fromJson(insightsJson.toString(), BallWiseBoundaryModel::class.java)

                val tvBallWiseOutPercentage =
                    requireView().findViewById<TextView>(R.id.tvBallWiseOutPercentage)
                tvBallWiseOutPercentage.text = ballWiseOutPercentage?.graphConfig?.name

                // A null model or null/empty graphData both hide the card, so the adapter is never
                // given an empty list.
                if (ballWiseOutPercentage?.graphData.isNullOrEmpty()) {
                    // hide card
                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.GONE
                } else {
                    val cardBallWiseOutPercentage =
                        requireView().findViewById<CardView>(R.id.cardBallWiseOutPercentage)
                    cardBallWiseOutPercentage.visibility = View.VISIBLE
                    val rvBallWiseOutPercentage =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    rvBallWiseOutPercentage.visibility = View.VISIBLE

                    val rvBallWiseOutPercentageRv =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    // Nested scrolling is turned off so the list does not scroll on its own inside
                    // the card.
                    rvBallWiseOutPercentageRv.isNestedScrollingEnabled = false
                    val ballWiseOutPercentageAdapterKt = BallWiseBoundaryPercentageAdapterKt(
                        R.layout.raw_ball_wise_boundary,
                        ballWiseOutPercentage?.graphData,
                        BallWiseBoundaryPercentageAdapterKt.outPercentageType
                    )

                    val rvBallWiseOutPercentageKt =
                        requireView().findViewById<RecyclerView>(R.id.rvBallWiseOutPercentage)
                    rvBallWiseOutPercentageKt.adapter = ballWiseOutPercentageAdapterKt
                }
            }
        })
    }

    // Maps the batting hand filter value ("1" or "2") to its label
    private fun getBattingHandLabel(battingHand: String?): String {
        // Any value other than "1" or "2", including null, maps to "All".
        return when {
            battingHand.equals(
                "1",
                ignoreCase = true
            ) -> "RHB"

            battingHand.equals(
                "2",
                ignoreCase = true
            ) -> "LHB"

            else -> "All"
        }
    }

    /**
     * This is the reverse of getBattingHandLabel: "RHB" gives 1 and "LHB" gives 2, ignoring case.
     * Anything else, including "All" or null, gives -1.
     */
    private fun getBattingHandCode(battingHand: String?): Int {
        return when {
            battingHand.equals(
                "RHB",
                ignoreCase = true
            ) -> 1

            battingHand.equals(
                "LHB",
                ignoreCase = true
            ) -> 2

            else -> -1
        }
    }

    /**
     * Each help-video icon shows only when its help URL is non-blank. Several icons read models
     * filled by separate requests, such as boundaryModel and yearByYearStats. Those icons stay
     * hidden if this runs before the models arrive, so it needs calling again once they load.
     */
    private fun updateHelpVideoVisibility(graphConfig: InsightsGraphConfigKt?) {
        val helpUrl = graphConfig?.currentForm?.helpVideo

        requireView().findViewById<SquaredImageView>(R.id.ivVideoCurrentForm).visibility =
            if (helpUrl.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBowlingPosition).visibility =
            if (graphConfig?.bowlingPosition?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoPerformanceAgainstBatsmen).visibility =
            if (boundaryModel?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseBoundaryPercentage).visibility =
            if (ballWiseBoundaryPercentage?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseOutPercentage).visibility =
            if (ballWiseOutPercentage?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoBallWiseDotBall).visibility =
            if (ballWiseBoundary?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfWickets).visibility =
            if (graphConfig?.typeOfWickets?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoPositionWiseWickets).visibility =
            if (graphConfig?.positionWiseWickets?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoWickets).visibility =
            if (graphConfig?.wickets?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoTypeOfRuns).visibility =
            if (graphConfig?.typeOfRuns?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoWagonWheel).visibility =
            if (graphConfig?.wagonWheel?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoExtra).visibility =
            if (graphConfig?.extra?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoStatsYearByYear).visibility =
            if (yearByYearStats?.graphConfig?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE

        requireView().findViewById<SquaredImageView>(R.id.ivVideoStat).visibility =
            if (graphConfig?.stat?.helpVideo.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * This function handles the "All" tab click for extras
     */
    @OnClick(R.id.tvExtraAll)
    fun setExtraAllData() {
        // Update the UI to reflect selection of the "All" tab
        requireView().findViewById<TextView>(R.id.tvExtraAll).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.win_team
            )
        )
        requireView().findViewById<TextView>(R.id.tvExtraLHB).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        requireView().findViewById<TextView>(R.id.tvExtraRHB).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        // Set underline to the "All" tab
        requireView().findViewById<TextView>(R.id.tvExtraAll).paintFlags =
            requireView().findViewById<TextView>(R.id.tvExtraAll).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // For the unselected tabs the paint flags are replaced outright with DITHER_FLAG rather
        // than having a bit cleared. This removes the underline and any other flag set earlier.
        requireView().findViewById<TextView>(R.id.tvExtraLHB).paintFlags =
            Paint.DITHER_FLAG
        requireView().findViewById<TextView>(R.id.tvExtraRHB).paintFlags =
            Paint.DITHER_FLAG

        // allExtrasEntries is null until populateExtrasPieData has run. If the "All" tab is tapped
        // before that, null is passed to the chart.
        showPieChart(
            requireView().findViewById(R.id.chartExtras),
            allExtrasEntries,
            requireView().findViewById(R.id.chartExtrasLegend)
        )
    }

}
