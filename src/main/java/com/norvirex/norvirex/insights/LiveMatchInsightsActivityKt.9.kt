package com.norvirex.norvirex.insights

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.LiveMatchInsightsBinding
import app.helpers.AppUtils
import app.helpers.GridSpacingItemDecoration
import helpers.showBottomMessage
import sections.SectionAdapter
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.FightingTotalAdapterKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.gson.Gson
import pager.StoryPagerAdapter
import g0.b_2
import requests.ApiRequest
import java.math.BigDecimal
import java.util.ArrayList

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost, ApiRequest.ClickActionListener {

    private lateinit var binding: LiveMatchInsightsBinding
    private var upcomingMatchDetail: UpcomingMatchDetail? = null
    private var cardTrackingEnabled = true
    private var handler: Handler? = null
    lateinit var gson: Gson
    lateinit var statesPagerAdapter: StoryPagerAdapter
    lateinit var statesPagerAdapterBowler: StoryPagerAdapter
    lateinit var fightingTotalAdapterKt: FightingTotalAdapterKt
    var batsmanSectionAdapter: SectionAdapter? = null
    var battingFragmentTeamB: SectionAdapter? = null
    var insightsFragment: SectionAdapter? = null
    internal lateinit var shareView: View
    private var typeface: Typeface? = null
    lateinit var  suggestedBowlingOrder: SuggestedBowlingOrder
    lateinit var fightingTotal: FightingTotal
    lateinit var suggestedBattingOrder: SuggestedBattingOrder
    lateinit var actualSuggestedBattingOrder: SuggestedBattingOrder
    lateinit var overWiseRunComparision: OverWiseRunComparision
    var matchId = 0
    var bowlingSectionsFirst: ArrayList<SuggestedBowlingSection>? = null
    var bowlingSectionsSecond: ArrayList<SuggestedBowlingSection>? = null
    var sectionNames: ArrayList<String>? = null
    lateinit var batsmanAnalysis: TopThreeBatsman
    lateinit var bowlerAnalysis: TopThreeBatsman
    var bowlerAnalysisAdapter: StoryPagerAdapter?=null
    var batsmanAnalysisAdapter: StoryPagerAdapter?=null
    var overCount = 0
    lateinit var targetScoreConfig: GraphConfig
    /**
     * Card taps go through the same handler as the other views.
     */
    private val cardClickListener = View.OnClickListener { view ->
        onClick(view)
    }

    private fun fetchBattingOrderInsights() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.callApi("get_live_suggested_batting_order_insights", NorviRex.apiClient.getSuggestedBattingOrderInsights(AppUtils.getAccessToken(this), NorviRex.getApp().accessToken2, matchId), LiveSuggestedBattingOrderCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }

    private fun setupBattingView() {
        binding.K.setColorFilter(b_2.c(this, R.color.gray_divider), android.graphics.PorterDuff.Mode.SRC_IN)
        binding.O.visibility = View.VISIBLE
        binding.O.tag = 1
        binding.k0.text =suggestedBattingOrder.graphConfig!!.name
        binding.J0.text = suggestedBattingOrder.matchInfo!!.teamAName
        binding.L0.text =suggestedBattingOrder.matchInfo!!.teamBName

        // The pager is built only on the first batting load; later reloads keep it and its
        // position.
        if (!::statesPagerAdapter.isInitialized) setupLiveViewPager()
        // Clearing both section adapters makes the page load below rebuild them from the new
        // batting order.
        batsmanSectionAdapter= null
        battingFragmentTeamB = null
        // Reloads whichever page the user is currently on rather than jumping back to the first.
        loadSuggestedBattingPage(binding.T0.getCurrentItem())
    }

    private fun fetchBowlingOrderInsights() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.callApi("get_live_suggested_bowling_order_insights", NorviRex.apiClient.getSuggestedBowlingOrderInsights(AppUtils.getAccessToken(this@LiveMatchInsightsActivityKt), NorviRex.getApp().accessToken2, matchId), LiveSuggestedBowlingOrderCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }

    private fun fetchTargetScore() {
        val progressDialog = AppUtils.showProgressDialog(this@LiveMatchInsightsActivityKt, true)
        ApiClient.callApi("get_target_score", NorviRex.apiClient.getSetTargetScoreInsights(AppUtils.getAccessToken(this@LiveMatchInsightsActivityKt), NorviRex.getApp().accessToken2,matchId), TargetScoreCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }


    private fun setupBowlingView() {
        binding.Q.visibility = View.VISIBLE
        binding.Q.tag = 0
        binding.m0.text= suggestedBowlingOrder.graphConfig!!.name
        binding.K0.text =suggestedBowlingOrder.matchInfo!!.teamAName
        binding.M0.text =suggestedBowlingOrder.matchInfo!!.teamBName
        setupBattingTabs()
        // The bowling view always opens on the first section.
        loadBowlingSectionPage(0)
    }

    /**
     * Rounds half-up to two places for display, e.g. 7.4567 becomes 7.46. The float is widened to
     * double first, so binary error can shift a value that sits exactly on .5.
     */
    private fun roundToTwoDecimals(value: Float): Float {
        return BigDecimal(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    private fun bindScoreInputs(
        score: String,
        overPlayed: String,
        targetRunRate: String,
        runRate: String,
        requiredRunRate: String,
        totalOvers: String
    ) {
        // When the match is in its second innings the whole target block is hidden and none of the
        // inputs below are bound.
        if (upcomingMatchDetail?.matchInning == 2) {
            binding.l.visibility = View.GONE
        } else {
            binding.z0.text = getString(R.string.total_overs, totalOvers)
            binding.B0.text = score
            binding.y0.text = "($overPlayed)"
            binding.x0.text = runRate

            // In the second innings the target is fixed, so the field becomes read-only text with
            // the given target run rate and the server's required rate.
            if (upcomingMatchDetail?.currentInning == 2) {
                binding.p.setBackgroundResource(0)
                binding.p.setText(targetRunRate)
                binding.p.setMinEms(0)
                binding.p.setPadding(0, 0, 0, 0)
                binding.p.isEnabled = false
                binding.A0.text = requiredRunRate
                binding.x0.text = runRate
            } else {
                binding.p.isEnabled = true
                binding.x0.text = runRate
                binding.A0.text = ""

                // The field stays editable in the first innings so a target can be entered and the
                // required rate derived from it locally.
                binding.p.setOnEditorActionListener { v, actionId, event ->
                    onRunsTargetSubmit(this, binding, score, totalOvers, overPlayed, v, actionId, event)
                }

                binding.p.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        // A watcher from an earlier binding can still fire after the match moves
                        // to the second innings; this keeps it from overwriting the
                        // server-provided required rate.
                        if (upcomingMatchDetail?.currentInning == 2) return

                        // A rate is shown only for a non-empty target above the current score.
                        // Score must parse as an Int or this throws. Example: score 120 and target
                        // 180 give 60 runs still needed.
                        if (!AppUtils.isEmptyString(binding.p.text.toString()) && score.toInt() < binding.p.text.toString().toInt()) {
                            // Overs are parsed as plain floats, so with 20 total and 12 played,
                            // 8.0 overs remain for the 60 runs.
                            val oversLeft = AppUtils.parseFloatSafe(totalOvers) - AppUtils.parseFloatSafe(overPlayed)
                            // With no overs left, a rate would divide by zero, so the field is
                            // cleared and the user is told instead.
                            if (oversLeft > 0) {
                                val requiredRate = AppUtils.getRequiredRunRate(binding.p.text.toString().toInt() - score.toInt(), oversLeft)
                                binding.A0.text = roundToTwoDecimals(requiredRate).toString()
                            } else {
                                binding.A0.text = ""
                                showBottomMessage(this@LiveMatchInsightsActivityKt, getString(R.string.error_no_balls_left) + "-- 2")
                            }
                        } else {
                            binding.A0.text = ""
                        }
                    }
                })

                // A TextWatcher fires only on later edits, so the rate for text already in the
                // field is computed once here. Unlike the watcher, this path clears the rate
                // silently when no overs are left.
                if (upcomingMatchDetail?.currentInning == 1) {
                    if (!AppUtils.isEmptyString(binding.p.text.toString()) && score.toInt() < binding.p.text.toString().toInt()) {
                        val oversLeft = AppUtils.parseFloatSafe(totalOvers) - AppUtils.parseFloatSafe(overPlayed)
                        if (oversLeft > 0f) {
                            val requiredRate = AppUtils.getRequiredRunRate(binding.p.text.toString().toInt() - score.toInt(), oversLeft)
                            binding.A0.text = roundToTwoDecimals(requiredRate).toString()
                        } else {
                            binding.A0.text = ""
                        }
                    } else {
                        binding.A0.text = ""
                    }
                }
            }
            // The target-score config is fetched only once per activity; later bindings reuse it.
            if (!::targetScoreConfig.isInitialized) fetchTargetScore()
        }
    }

    /**
     * These ApiRequest callbacks are kept as no-ops.
     */
    override fun onResultChanged(response: ApiRequest.ApiResponse?, isFromCache: Boolean, isLive: Boolean) {}

    override fun onResponse(apiResponse: ApiRequest.ApiResponse?) {
    }

    fun reloadBattingInsights() {
        shareLiveMatchInsights()
    }

    fun reloadBowlingInsights() {
        shareUpcomingMatchInsights()
    }

    private fun initViews(){

        // Card tracking is limited to logged-in users whose account is marked pro.
        cardTrackingEnabled = !NorviRex.getApp().isLoggedOut && NorviRex.getApp().currentUser.isPro == 1
        setupLineChart(binding.o)
        typeface = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
         binding.D.setOnClickListener(this)
         binding.q.setOnClickListener(this)
         binding.I.setOnClickListener(this)
         binding.J0.setOnClickListener(this)
         binding.K0.setOnClickListener(this)
         binding.L0.setOnClickListener(this)
         binding.M0.setOnClickListener(this)
         binding.K.setOnClickListener(this)

         binding.t.setOnClickListener(this)
         binding.y.setOnClickListener(this)

         binding.w.setOnClickListener(this)
         binding.G.setOnClickListener(this)

         binding.v.setOnClickListener(this)
         binding.F.setOnClickListener(this)

         binding.x.setOnClickListener(this)
         binding.H.setOnClickListener(this)

         binding.z.setOnClickListener(this)
         binding.J.setOnClickListener(this)
         binding.C.setOnClickListener(this)
         binding.E.setOnClickListener(this)
         binding.s.setOnClickListener(this)
         binding.u.setOnClickListener(this)

         binding.M.setOnClickListener(this)
         binding.M.setOnClickListener(this)



        // A single vertical column with an 8dp gap; nested scrolling is off so the list scrolls
        // with its parent.
        val gridLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.c0.setLayoutManager(gridLayoutManager)
        binding.c0.isNestedScrollingEnabled = false
        val spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.dp_8)
        binding.c0.addItemDecoration(GridSpacingItemDecoration(1, spacingInPixels, true, 0))

        binding.R0.b.setOnClickListener(cardClickListener)
        binding.N0.b.setOnClickListener(cardClickListener)
        binding.P0.b.setOnClickListener(cardClickListener)
        binding.O0.b.setOnClickListener(cardClickListener)
        binding.Q0.b.setOnClickListener(cardClickListener)
        binding.S0.b.setOnClickListener(cardClickListener)

    }

    inner class InsightsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val topicName = intent.getStringExtra("extra_topic")
            val data = intent.getStringExtra("extra_mqtt_msg")
            // Broadcasts without a topic are ignored. A topic matching the match-event name is
            // checked first, so it wins over the insights topic when both match.
            topicName?.let { topic ->
                when {
                    topic.contains(NorviRex.getApp().topicMatchEvent) -> handleMatchStatus(data)
                    topic.contains(NorviRex.getApp().topicMatchInsights) -> parseMatchData(data)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }
}
