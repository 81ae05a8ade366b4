package com.norvirex.norvirex.insights

import adapters.StoryPagerAdapter
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.insights.adapter.FightingTotalAdapterKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.norvirex.norvirex.scorecard.FloatingViewService
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService
import com.google.gson.Gson
import common.ApiRequest
import app.binding.LiveMatchInsightsBinding
import ui.BatsmanAnalysisFragment
import ui.BowlerAnalysisFragment
import ui.SectionAdapter
import app.helpers.AppUtils

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener,
    InsightsHost, ApiRequest.ClickActionListener {

    private var gson: Gson? = null
    private var matchId: Int = 0
    lateinit var binding: LiveMatchInsightsBinding
    private var filterModels: ArrayList<FilterModel>? = null
    /**
     * This is the index of the last over filter chosen. It starts at 0, so the first option is
     * preselected.
     */
    private var overCount: Int = 0
    private var graphConfig: GraphConfig? = null

    private var overWiseRunComparison: OverWiseRunComparision? = null
    private var battingOrder: SuggestedBattingOrder? = null
    private var bowlingOrder: SuggestedBowlingOrder? = null
    private var fightingTotal: FightingTotal? = null
    private var matchDetail: UpcomingMatchDetail? = null
    private var batsmanAnalysis: TopThreeBatsman? = null
    private var bowlerAnalysis: TopThreeBatsman? = null

    private var shareText: String? = null
    private var matchLabel: String? = null

    private var batsmanAnalysisFragment: BatsmanAnalysisFragment? = null
    private var bowlerFragment: BowlerAnalysisFragment? = null
    /**
     * This keeps "" when the launching intent has no pro_from_tag extra, so the analytics source
     * is then empty.
     */
    private var filterType: String? = ""

    private lateinit var mMessageReceiver: InsightsReceiver

    // Adapters
    private lateinit var insightsAdapter: StoryPagerAdapter
    private lateinit var batsmanAnalysisAdapter: StoryPagerAdapter
    private lateinit var bowlerAnalysisAdapter: StoryPagerAdapter
    private lateinit var batsmanSectionAdapter: SectionAdapter
    private lateinit var battingFragmentTeamB: SectionAdapter
    private lateinit var bowlingFragmentTeamA: SectionAdapter
    private lateinit var insightsFragment: SectionAdapter
    private var fightingTotalAdapter: FightingTotalAdapterKt? = null

    /**
     * When false, the suggested batting order is shown; when true, the actual order is shown.
     */
    private var battingOrderSwapped = false

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivInfoTargetScore -> {
                // Info taps do nothing until the matching insight data has loaded. The config
                // fields are dereferenced without a null check only after that guard.
                if (graphConfig != null) {
                    showToolTip(binding.ivInfoTargetScore, getTargetScoreConfig().helpText, 0)
                    logInsightAction(getTargetScoreConfig().name, "info")
                }
            }

            R.id.ivShareTargetScore -> {
                setShareView(binding.cardTargetScore)
                shareText = getTargetScoreConfig().shareText
                matchLabel = getTargetScoreConfig().name
                shareInsights()
            }

            R.id.ivInfoFightingTotal -> {
                if (fightingTotal != null) {
                    showToolTip(binding.ivInfoFightingTotal, getFightingTotal().graphConfig!!.helpText, 0)
                    logInsightAction(getFightingTotal().graphConfig?.name, "info")
                }
            }

            R.id.ivShareFightingTotal -> {
                // While the pro lock overlay is visible, every pro action here opens the plan
                // screen instead. The return leaves onClick before any share or filter work.
                if (binding.proLockFightingTotal.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                setShareView(binding.cardFightingTotal)
                shareText = getFightingTotal().graphConfig!!.shareText
                matchLabel = getFightingTotal().graphConfig!!.name
                shareInsights()
            }

            R.id.ivFilterFightingTotal -> {
                if (binding.proLockFightingTotal.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                // Passing overCount lets the dialog reopen with the over choice made last time.
                showOverFilterDialog("0", overCount)
                logInsightAction(getFightingTotal().graphConfig?.name, "filter")
            }

            R.id.ivInfoQuickInsights -> {
                showToolTip(binding.ivInfoQuickInsights, getString(R.string.live_match_quick_insights_help), 0)
            }

            R.id.ivShareQuickInsights -> {
                setShareView(binding.cardQuickInsights)
                shareText = "Here are the quick insights"
                shareInsights()
            }

            R.id.ivInfoOverComparision -> {
                if (overWiseRunComparison != null) {
                    showToolTip(binding.ivInfoOverComparision, getOverWiseRunComparision().graphConfig!!.helpText, 0)
                    logInsightAction(getOverWiseRunComparision().graphConfig?.name, "info")
                }
            }

            R.id.ivShareOverComparision -> {
                if (binding.proLockOverComparision.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                setShareView(binding.cardOverComparision)
                shareText = getOverWiseRunComparision().graphConfig!!.shareText
                matchLabel = getOverWiseRunComparision().graphConfig!!.name
                shareInsights()
            }

            R.id.ivInfoBattingOrder -> {
                if (battingOrder != null) {
                    showToolTip(binding.ivInfoBattingOrder, getSuggestedBattingOrder().graphConfig!!.helpText, 0)
                    logInsightAction(getSuggestedBattingOrder().graphConfig?.name, "info")
                }
            }

            R.id.ivShareBattingOrder -> {
                if (binding.proLockBattingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                setShareView(binding.cardBattingOrder)
                // The share text must match whichever order is on screen, so the same swap flag
                // picks between the actual and suggested config.
                if (battingOrderSwapped) {
                    shareText = getActualSuggestedBattingOrder().graphConfig!!.shareText
                    matchLabel = getActualSuggestedBattingOrder().graphConfig!!.name
                } else {
                    shareText = getSuggestedBattingOrder().graphConfig!!.shareText
                    matchLabel = getSuggestedBattingOrder().graphConfig!!.name
                }
                shareInsights()
            }

            R.id.ivSwapBattingOrder -> {

                if (binding.proLockBattingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                // The flag flips before loading, so a tap from the suggested view loads the actual
                // order and the next tap refetches the suggested one.
                battingOrderSwapped = !battingOrderSwapped

                if (battingOrderSwapped) {
                    loadActualBattingOrder()
                } else {
                    fetchBattingOrderInsights()
                }
            }

            R.id.ivInfoBowlingOrder -> {
                if (bowlingOrder != null) {
                    showToolTip(binding.ivInfoBowlingOrder, getSuggestedBowlingOrder().graphConfig!!.helpText, 0)
                    logInsightAction(getSuggestedBowlingOrder().graphConfig?.name, "info")
                }
            }

            R.id.ivShareBowlingOrder -> {
                if (binding.proLockBowlingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                setShareView(binding.cardBowlingOrder)
                shareText = getSuggestedBowlingOrder().graphConfig!!.shareText
                matchLabel = getSuggestedBowlingOrder().graphConfig!!.name
                shareInsights()
            }

            R.id.ivInfoBatsmanAnalysis -> {
                if (batsmanAnalysis != null) {
                    showToolTip(binding.ivInfoBatsmanAnalysis, getBatsmanAnalysis().graphConfig!!.helpText, 0)
                    logInsightAction(getBatsmanAnalysis().graphConfig!!.name, "info")
                }
            }

            R.id.ivShareBatsmanAnalysis -> {
                if (binding.proLockBatsmanAnalysis.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                // Exactly one of batsmanAnalysisFragment and bowlerFragment is set after this
                // block. The one on the current pager page becomes the share source, and the other
                // is cleared.
                shareText = getBatsmanAnalysis().graphConfig!!.shareText
                matchLabel = getBatsmanAnalysis().graphConfig!!.name
                bowlerFragment = null
                batsmanAnalysisFragment = batsmanAnalysisAdapter.getFragment(binding.viewPagerBatsmanAnalysis.currentItem) as BatsmanAnalysisFragment?

                reloadBowlingInsights()
                logInsightAction(matchLabel, "share")
            }

            // Each fielder tab maps to a fixed pager page: the first tab to 0 and the second to 1.
            R.id.txtFielder1 -> {
                binding.viewPagerFielders.currentItem = 0
            }

            R.id.txtFielder2 -> {
                binding.viewPagerFielders.currentItem = 1
            }

            R.id.ivInfoBowlerAnalysis -> {
                if (bowlerAnalysis != null) {
                    showToolTip(binding.ivInfoBowlerAnalysis, getBowlerAnalysis().graphConfig!!.helpText, 0)
                    logInsightAction(getBowlerAnalysis().graphConfig!!.name, "info")
                }
            }

            R.id.ivShareBowlerAnalysis -> {
                if (binding.proLockBowlerAnalysis.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                // This mirrors the batsman share: the batsman fragment is cleared and the bowler
                // fragment on the current page is kept.
                shareText = getBowlerAnalysis().graphConfig!!.shareText
                matchLabel = getBowlerAnalysis().graphConfig!!.name
                batsmanAnalysisFragment = null
                bowlerFragment = bowlerAnalysisAdapter.getFragment(binding.viewPagerBowlerAnalysis.currentItem) as BowlerAnalysisFragment?

                reloadBowlingInsights()
                logInsightAction(matchLabel, "share")
            }

            R.id.txtFielder1Bowling -> {
                binding.viewPagerFieldersBowling.currentItem = 0
            }

            R.id.txtFielder2Bowling -> {
                binding.viewPagerFieldersBowling.currentItem = 1
            }

            R.id.ivVideoBowlerAnalysis -> {
                val video = getBowlerAnalysis().graphConfig!!.helpVideo
                // The player opens only when a help video id is present, and it always starts from
                // the beginning (seek 0).
                if (!AppUtils.isEmptyString(video)) {
                    val intent = Intent(this, VideoYouTubePlayerActivity::class.java)
                    intent.putExtra("extra_video_id", getBowlerAnalysis().graphConfig!!.helpVideo)
                    intent.putExtra("video_seek_seconds", 0)
                    startActivity(intent)
                    logInsightAction(getBowlerAnalysis()?.graphConfig?.name, "video")
                }
            }

            R.id.ivVideoBatsmanAnalysis -> {
                val video = getBatsmanAnalysis().graphConfig!!.helpVideo
                if (!AppUtils.isEmptyString(video)) {
                    val intent = Intent(this, VideoYouTubePlayerActivity::class.java)
                    intent.putExtra("extra_video_id", getBatsmanAnalysis().graphConfig!!.helpVideo)
                    intent.putExtra("video_seek_seconds", 0)
                    startActivity(intent)
                    logInsightAction(getBatsmanAnalysis()?.graphConfig?.name, "video")
                }
            }
        }
    }

    var batsmanAnalysisSheet: BatsmanAnalysisFragment? = null
    var bowlerAnalysisSheet: BatsmanAnalysisFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveMatchInsightsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsTracker.getInstance(this)
        title = getString(R.string.title_match_insight, "(Live)")
        supportActionBar!!.elevation = 0F
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        matchId = intent.getIntExtra("match_id", 0)

        mMessageReceiver = InsightsReceiver()
        binding.hiddenLayout.visibility = View.GONE
        binding.visibleLayout.visibility = View.VISIBLE
        binding.visibleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        binding.hiddenLayoutSecond.visibility = View.GONE
        binding.visibleLayoutSecond.visibility = View.VISIBLE
        binding.visibleLayoutSecond.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))

        initViews()
        initScrollAnimations()

        if (intent.hasExtra("pro_from_tag")) {
            filterType = intent.extras!!.getString("pro_from_tag")
        }
        // Analytics failures are caught so that they cannot stop the screen from being created.
        try {
            AnalyticsTracker.getInstance(this).logEvent(
                "pro_live_match_insights_activity",
                "matchId",
                matchId.toString(),
                "source",
                filterType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupQuickInsights()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_search, menu)
        val menuItemFilter = menu.findItem(R.id.action_filter)
        val ic = menu.findItem(R.id.action_search)
        val info = menu.findItem(R.id.action_info)
        // The shared search menu is reused, with filter and search hidden so that only the info
        // action shows.
        menuItemFilter.isVisible = false
        ic.isVisible = false
        info.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // RESULT_OK is set before going back, so the caller sees a result even though nothing
            // was picked.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        } else if (item.itemId == R.id.action_info) {
            showMatchInsightInfo()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pausing must undo what onResume set up. The receiver is unregistered here to match its
     * registration there, and the timer is stopped so it does not keep running in the background.
     */
    override fun onPause() {
        try {
            super.onPause()
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.unregisterReceiver(mMessageReceiver)

            // If the floating score view or the score notification service is still running, it
            // still needs the live connection. In that case only the insights topics are
            // unsubscribed; otherwise the whole MQTT connection is dropped.
            if (AppUtils.isServiceRunning(
                    this,
                    FloatingViewService::class.java
                ) || AppUtils.isServiceRunning(
                    this,
                    MatchScoreNotificationService::class.java
                )
            ) {
                NorviRex.getInstance().unsubscribeMatchInsightsTopics()
            } else {
                NorviRex.getInstance().disconnectMqtt(false)
            }

            stopTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            // Live updates arrive as local broadcasts on this action. The receiver stays
            // registered only between onResume and onPause.
            localBroadcastManager.registerReceiver(mMessageReceiver, IntentFilter("intent_filter_mqtt_data"))

            // The match refresh starts 2000 ms after resuming rather than at once.
            Handler().postDelayed({ startMatchRefresh(this) }, 2000)

            startTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tag "0" is the one ivFilterFightingTotal passes to showOverFilterDialog, so only that
     * dialog's choice is handled here.
     */
    override fun onOverFilterSelected(id: Int?, name: String?) {
        if (name.equals("0", true)) {
            // The chosen id is both remembered as overCount and used as an index into the over
            // list. A null id throws, and an id past the end of the list throws too.
            overCount = id!!
            tintImageOrange(binding.ivFilterFightingTotal)
            // For example, if the id is 2 and the overs are [6, 10, 15], fighting totals are
            // reloaded for "15".
            loadFightingTotal(getFightingTotal().filterData!!.overs!![id].toString())
        }
    }
}
