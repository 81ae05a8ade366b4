package com.norvirex.norvirex.insights

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import b7.BatsmanAnalysisFragment
import b7.BowlerAnalysisFragment
import b7.SectionAdapter
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.FightingTotalAdapterKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.google.gson.Gson
import e8.StoryPagerAdapter
import java.util.ArrayList
import k6.ApiRequest
import app.helpers.AppUtils
import app.helpers.MessageUtils
import app.binding.LiveMatchInsightsBinding

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost,
    ApiRequest.ClickActionListener {
    var matchReceiver: InsightsReceiver? = null
    var matchId: Int = 0
    var lastCardPosition = -1
    var selectedValue: String = ""
    var isFirstLoad = true
    val proPlanClickListener = View.OnClickListener { openProPlan() }

    var batsmanAnalysisFragment: BatsmanAnalysisFragment? = null
    var bowlerFragmentTeamA: BowlerAnalysisFragment? = null
    var bowlerFragmentTeamB: BowlerAnalysisFragment? = null
    var bowlerFragment: BowlerAnalysisFragment? = null
    var shareText: String? = null
    var matchLabel: String? = null
    var graphConfig: GraphConfig? = null
    var overWiseRunComparison: OverWiseRunComparision? = null
    var battingOrder: SuggestedBattingOrder? = null
    var bowlingOrder: SuggestedBowlingOrder? = null
    var fightingTotal: FightingTotal? = null
    var batsmanAnalysis: TopThreeBatsman? = null
    var bowlerAnalysis: TopThreeBatsman? = null
    var filterModels: ArrayList<FilterModel>? = null
    var overCount: Int = 0
    var batsmanSectionAdapter: SectionAdapter? = null
    var battingFragmentTeamB: SectionAdapter? = null
    var cardView: View? = null
    var actualSuggestedBattingOrder: SuggestedBattingOrder? = null
    var matchDetail: UpcomingMatchDetail? = null
    var battingAdapter: StoryPagerAdapter? = null
    var insightsAdapter: StoryPagerAdapter? = null
    lateinit var batsmanAnalysisAdapter: StoryPagerAdapter
    lateinit var bowlerAnalysisAdapter: StoryPagerAdapter
    var bowlingFragmentTeamA: SectionAdapter? = null
    var insightsFragment: SectionAdapter? = null
    var batsmanAnalysisSheet: BatsmanAnalysisFragment? = null
    var adRequestHelper: BatsmanAnalysisFragment? = null
    var sectionNames: ArrayList<String>? = null
    var battingOrderSwapped = false

    var typeface: Typeface? = null

    var bowlingSectionsFirst: ArrayList<SuggestedBowlingSection>? = null
    var bowlingSectionsSecond: ArrayList<SuggestedBowlingSection>? = null

    var fightingTotalAdapter: FightingTotalAdapterKt? = null
    var helpIcon: SquaredImageView? = null

    var lastUpdateTime: Long = 0L
    var handler: Handler? = null

    lateinit var binding: LiveMatchInsightsBinding
    var gson: Gson? = null

    fun trackCardView(textView: TextView) {
        // The card-view event is logged only while the card is on screen, and it carries the card
        // title and matchId.
        if (isViewOnScreen(textView)) {
            AnalyticsTracker.getInstance(this).logEvent(
                "live_match_insights_card_view",
                "cardName", textView.text.toString(),
                "matchId", matchId.toString()
            )
        }
    }

    fun onPastInsightsActionClick(view: View) {
        if (view.id == R.id.btnAction) {
            val intent = Intent(this, PastMatchInsightActivityKT::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("pro_from_tag", "LiveToPast")
            startActivity(intent)
            // Finishing this screen keeps it off the back stack once the past insights screen
            // opens.
            finish()
        }
    }

    fun subscribeToMatch() {
        // When MQTT is not connected, this subscribes to the match topic for this matchId.
        // Otherwise it resubscribes over the existing connection.
        if (!NorviRex.getInstance().isMqttConnected()) {
            NorviRex.getInstance().subscribeMqtt(NorviRex.MqttTopicType.MATCH, matchId, false, 1)
        } else {
            NorviRex.getInstance().resubscribeMqtt(1)
        }
    }

    // Loads each insight section once its card becomes visible
    fun loadVisibleSections(binding: LiveMatchInsightsBinding) {
        val rect = Rect()
        binding.scrollView!!.getHitRect(rect)
        // Each card is checked on its own, so one pass can trigger several section loads.
        if (isFullyVisibleOnce(binding.cardSuggestedBatting)) {
            loadSuggestedBattingOrder()
        }
        if (isFullyVisibleOnce(binding.cardSuggestedBowling)) {
            loadSuggestedBowlingOrder()
        }
        if (isFullyVisibleOnce(binding.cardBattingInsights)) {
            fetchBattingOrderInsights()
        }
        if (isFullyVisibleOnce(binding.cardBowlingInsights)) {
            fetchBowlingOrderInsights()
        }
    }

    fun onTargetEntered(
        binding: LiveMatchInsightsBinding,
        score: String,
        matchOvers: String,
        overPlayed: String,
        actionId: Int
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(this)
            // The required rate is only worked out while currentInning is 1. In any other inning,
            // or when matchDetail is null, Done still hides the keyboard and consumes the action
            // without changing the rate field.
            if (matchDetail?.currentInning == 1) {
                // The empty check runs first, so an empty target never reaches toInt. Both score
                // and target must parse as whole numbers, since toInt throws otherwise. The target
                // must be strictly greater than the score; an equal or lower target clears the
                // rate and shows the target error.
                if (!AppUtils.isEmptyString(binding.edtTarget.text.toString()) &&
                    score.toInt() < binding.edtTarget.text.toString().toInt()
                ) {
                    // Remaining overs are the match length minus the overs already bowled, both
                    // read through AppUtils.parseOvers. The required rate is computed only while
                    // this is above zero. Otherwise the rate field is cleared and a no-balls-left
                    // message is shown.
                    val remainingOvers = AppUtils.parseOvers(matchOvers) - AppUtils.parseOvers(overPlayed)
                    if (remainingOvers > 0f) {
                        // The runs passed in are target minus current score. For example, a target
                        // of 150 with 90 scored passes 60 runs along with the remaining overs.
                        val requiredRate = AppUtils.calculateRunRate(
                            binding.edtTarget.text.toString().toInt() - score.toInt(),
                            remainingOvers
                        )
                        binding.tvRequiredRunRate.text = roundToTwoDecimals(requiredRate).toString()
                    } else {
                        binding.tvRequiredRunRate.text = ""
                        MessageUtils.showBottomMessage(this, getString(R.string.error_no_balls_left) + "-- 1")
                    }
                } else {
                    binding.tvRequiredRunRate.text = ""
                    MessageUtils.showBottomMessage(this, getString(R.string.error_target_must_grater))
                }
            }
            // Returning true consumes the Done action. Any other action returns false so it gets
            // its default handling.
            return true
        }
        return false
    }

    fun loadBatsmanPage(position: Int) {
        println(" position $position")

        val firstFragment = batsmanAnalysisAdapter.getFragment(position)

        // Bind data once, when the page's fragment is first available
        if (position == 0 && firstFragment is BatsmanAnalysisFragment) {
            if (batsmanAnalysisSheet == null) {
                batsmanAnalysisSheet = batsmanAnalysisAdapter.getFragment(position) as BatsmanAnalysisFragment?
                if (batsmanAnalysisSheet != null && batsmanAnalysisSheet!!.activity != null) {
                    // Binding needs the fragment's activity, the team A graph data and the team A
                    // score id to be present. The !! calls throw if any of them is null.
                    batsmanAnalysisSheet!!.setBatsmenData(
                        getBatsmanAnalysis().graphDataBestBatsman!!.teamA!!,
                        matchId, matchDetail!!.teamAScore!!.id!!
                    )
                }
            }
        } else if (position == 1 && firstFragment is BatsmanAnalysisFragment) {
            if (adRequestHelper == null) {
                adRequestHelper = batsmanAnalysisAdapter.getFragment(position) as BatsmanAnalysisFragment?
                if (adRequestHelper != null && adRequestHelper!!.activity != null) {
                    adRequestHelper!!.setBatsmenData(
                        getBatsmanAnalysis().graphDataBestBatsman!!.teamB!!,
                        matchId,
                        matchDetail!!.teamBScore!!.id!!
                    )
                }
            }
        }
    }

    fun loadBowlerPage(position: Int) {
        println(" position $position")

        val firstFragment = bowlerAnalysisAdapter.getFragment(position)

        // This uses the same once-per-page binding as the batsman pages. Page 0 takes the team A
        // bowler data and page 1 the team B data.
        if (position == 0 && firstFragment is BowlerAnalysisFragment) {
            if (bowlerFragmentTeamA == null) {
                bowlerFragmentTeamA = bowlerAnalysisAdapter.getFragment(position) as BowlerAnalysisFragment?
                if (bowlerFragmentTeamA != null && bowlerFragmentTeamA!!.activity != null) {
                    bowlerFragmentTeamA!!.setBowlersData(
                        getBowlerAnalysis().graphDataBestBatsman!!.teamA!!,
                        matchId, matchDetail!!.teamAScore!!.id!!
                    )
                }
            }
        } else if (position == 1 && firstFragment is BowlerAnalysisFragment) {
            if (bowlerFragmentTeamB == null) {
                bowlerFragmentTeamB = bowlerAnalysisAdapter.getFragment(position) as BowlerAnalysisFragment?
                if (bowlerFragmentTeamB != null && bowlerFragmentTeamB!!.activity != null) {
                    bowlerFragmentTeamB!!.setBowlersData(
                        getBowlerAnalysis().graphDataBestBatsman!!.teamB!!,
                        matchId,
                        matchDetail!!.teamBScore!!.id!!
                    )
                }
            }
        }
    }

    fun loadBowlingSectionPage(position: Int) {
        println(" position $position")

        val firstFragment = getStatesPagerAdapterBowler().getFragment(position)
        // Page 0 receives bowlingSectionsFirst and page 1 receives bowlingSectionsSecond. Either
        // list may still be null when it is passed on.
        if (position == 0 && firstFragment is SectionAdapter) {
            if (bowlingFragmentTeamA == null) {
                bowlingFragmentTeamA = getStatesPagerAdapterBowler().getFragment(position) as SectionAdapter?
                if (bowlingFragmentTeamA != null && bowlingFragmentTeamA!!.activity != null) {
                    bowlingFragmentTeamA!!.setBowlingData(bowlingSectionsFirst)
                }
            }
        } else if (position == 1 && firstFragment is SectionAdapter) {
            if (insightsFragment == null) {
                insightsFragment = getStatesPagerAdapterBowler().getFragment(position) as SectionAdapter?
                if (insightsFragment != null && insightsFragment!!.activity != null) {
                    insightsFragment!!.setBowlingData(bowlingSectionsSecond)
                }
            }
        }
    }

    fun loadSuggestedBattingPage(position: Int) {
        println(" position $position")
        val firstFragment = getStatesPagerAdapter().getFragment(position)

        if (position == 0 && firstFragment is SectionAdapter) {
            if (batsmanSectionAdapter == null) {
                batsmanSectionAdapter = getStatesPagerAdapter().getFragment(position) as SectionAdapter?
                if (batsmanSectionAdapter != null && batsmanSectionAdapter!!.activity != null) {
                    // The swap flag chooses between the actual and the suggested batting order.
                    // The same flag is then passed into the adapter.
                    if (battingOrderSwapped) {
                        batsmanSectionAdapter!!.setBattingOrderData(
                            getActualSuggestedBattingOrder().graphDataSuggestedBatting!!.teamA,
                            getActualSuggestedBattingOrder().graphConfig?.titles,
                            getActualSuggestedBattingOrder().matchInfo!!.teamAId!!,
                            matchDetail, battingOrderSwapped
                        )

                    } else {
                        batsmanSectionAdapter!!.setBattingOrderData(
                            getSuggestedBattingOrder().graphDataSuggestedBatting!!.teamA,
                            getSuggestedBattingOrder().graphConfig?.titles,
                            getSuggestedBattingOrder().matchInfo!!.teamAId!!,
                            matchDetail, battingOrderSwapped
                        )

                    }
                }
            }
        } else if (position == 1 && firstFragment is SectionAdapter) {
            if (battingFragmentTeamB == null) {
                battingFragmentTeamB = getStatesPagerAdapter().getFragment(position) as SectionAdapter?
                if (battingFragmentTeamB != null && battingFragmentTeamB!!.activity != null) {
                    if (battingOrderSwapped) {
                        battingFragmentTeamB!!.setBattingOrderData(
                            getActualSuggestedBattingOrder().graphDataSuggestedBatting!!.teamB,
                            getActualSuggestedBattingOrder().graphConfig!!.titles,
                            getActualSuggestedBattingOrder().matchInfo!!.teamBId!!,
                            matchDetail, battingOrderSwapped
                        )
                    } else {
                        battingFragmentTeamB!!.setBattingOrderData(
                            getSuggestedBattingOrder().graphDataSuggestedBatting!!.teamB,
                            getSuggestedBattingOrder().graphConfig!!.titles,
                            getSuggestedBattingOrder().matchInfo!!.teamBId!!,
                            matchDetail, battingOrderSwapped
                        )

                    }
                }
            }
        }
    }

    fun setupLineChart(chart: LineChart?) {
        chart!!.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        // With dragging on and all zoom gestures off, the chart can be panned but keeps its scale.
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.isDoubleTapToZoomEnabled = false

        // X Axis Styling
        val x: XAxis = chart.xAxis
        styleXAxis(x)

        // Y Axis Styling
        val y: YAxis = chart.axisLeft
        styleYAxis(y)
        chart.axisRight.isEnabled = false

        // Legend Styling
        val l: Legend = chart.legend
        // The legend is disabled here, so the styling applied to it below does not appear while it
        // stays off.
        l.isEnabled = false
        chart.extraBottomOffset = 5f

        styleLegend(l)

        chart.tag = 1

        customizeChart(chart)
    }

    fun styleXAxis(x: XAxis) {
        x.typeface = typeface
        x.textSize = 12f
        // A granularity of 1 keeps labels from falling on fractional steps.
        x.granularity = 1f // minimum space between labels
        x.position = XAxis.XAxisPosition.BOTTOM
        x.textColor = getResources().getColor(R.color.color_72797f)
        x.axisLineColor = getResources().getColor(R.color.dark_gray)
        x.setDrawAxisLine(true) // Enable axis line
        x.setDrawGridLines(false)
    }

    fun styleYAxis(y: YAxis) {
        y.typeface = typeface
        // This asks for about 8 labels without forcing the exact count.
        y.setLabelCount(8, false)
        y.textSize = 12f
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // This leaves 15 percent of headroom above the highest value.
        y.spaceTop = 15f
        y.gridColor = getResources().getColor(R.color.dark_gray)
        y.setDrawGridLines(true) // Horizontal grid lines
        y.textColor = getResources().getColor(R.color.color_72797f)
        // The Y axis always starts at 0, even when every value is higher.
        y.axisMinimum = 0f // Ensure axis starts from 0
        y.granularity = 1f
        y.axisLineColor = getResources().getColor(R.color.dark_gray)
        y.setDrawAxisLine(true)
    }

    fun populateFilterList() {
        // The list is filled only while it is empty, so repeated calls do not add duplicate
        // entries. Each over count becomes one unselected filter.
        if (filterModels == null) {
            filterModels = ArrayList()
        }
        if (filterModels != null) {
            if (filterModels!!.size == 0) {
                // Both filterData and its overs list must be non-null here, or the !! calls throw.
                for (x in 0 until getFightingTotal().filterData!!.overs!!.size) {
                    // A value of -1 in the overs list is shown with the two-inning label instead
                    // of a number.
                    if (getFightingTotal().filterData!!.overs!![x] == -1) {
                        filterModels!!.add(FilterModel(getString(R.string.two_inning), false))
                    } else {
                        filterModels!!.add(
                            FilterModel(
                                getFightingTotal().filterData!!.overs!![x].toString(),
                                false
                            )
                        )
                    }
                }
            }
        }
    }
}
