/*
 * Shows live insights for one match: a score header with a target calculator, plus a set of
 * insight cards. Match detail first comes from a network call started in initScrollAnimations,
 * then from MQTT messages that InsightsReceiver sends to parseMatchData or handleMatchStatus;
 * parseMatchData rebinds the header, the batting order and, in the second or fourth innings, the
 * over comparison chart. Most other cards load through their own API call the first time they
 * scroll fully into view, using an Int view tag of 1 that isFullyVisibleOnce flips to 0. onResume
 * registers the receiver and subscribes after a delay, and onPause undoes both and logs the time
 * spent. Share buttons render a card into a branded bitmap for a share sheet, and visible pro
 * locks send taps to the plan screen instead.
 */
package com.norvirex.norvirex.insights

import adapters.StoryPagerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ApiClient
import app.binding.ChartRenderer
import app.binding.LiveMatchInsightsBinding
import app.core.main.chart.ChartMarkerView
import app.helpers.AppUtils
import app.helpers.GridSpacingItemDecoration
import app.helpers.setScrollStateListener
import app.helpers.showBottomMessage
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import com.google.gson.Gson
import com.norvirex.android.view.LockOverlayDrawable
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.insights.adapter.FightingTotalAdapterKt
import com.norvirex.norvirex.insights.adapter.QuickInsightsStatementAdapterKt
import com.norvirex.norvirex.insights.adapter.StatmentAdaperKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FightingTotalTeamGround
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.MatchGraphData
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.norvirex.norvirex.scorecard.FloatingViewService
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService
import com.norvirex.norvirex.user.ActivityChooseProPlan
import core.app.main.insights.FilterDialog
import java.math.BigDecimal
import logging.Logger
import org.json.JSONObject
import tooltip.ApiRequest

/**
 * Live match insights: the header from the match detail, the target-score calculator and the
 * cards (quick insights, over comparison, fighting total, batting and bowling order, batsman and
 * bowler analysis), each loaded by its own call and refreshed by the match's MQTT messages.
 */
class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost,
    ApiRequest.ClickActionListener {
    /**
     * Created in onCreate and registered in onResume, then unregistered in onPause. Both lifecycle
     * methods dereference it with !!, so it must exist before the first resume.
     */
    var matchReceiver: InsightsReceiver? = null
    /**
     * Read from the "match_id" extra, defaulting to 0. Every API call, MQTT connect and analytics
     * event uses it.
     */
    var matchId: Int = 0
    /**
     * The type of the last match-status message (3 = the match is over).
     */
    var lastCardPosition = -1
    /**
     * Shared by the unlock button of every pro lock overlay, which initViews wires up.
     */
    val proPlanClickListener = View.OnClickListener { openProPlan() }

    /**
     * The batsman analysis page whose views buildShareBitmap draws. The batsman share click sets
     * it and clears bowlerFragment, so at most one of the two is set when the bitmap is built.
     */
    var batsmanAnalysisFragment: BatsmanAnalysisFragment? = null
    var bowlerFragmentTeamA: BowlerAnalysisFragment? = null
    var bowlerFragmentTeamB: BowlerAnalysisFragment? = null
    /**
     * The bowler analysis page used by buildShareBitmap when batsmanAnalysisFragment is null. The
     * bowler share click sets it and clears the batsman one.
     */
    var bowlerFragment: BowlerAnalysisFragment? = null
    /**
     * Share text and label of the card being shared. onClick sets them just before a share, and
     * the share dialogs and analytics read them.
     */
    var shareText: String? = null
    var matchLabel: String? = null
    /**
     * Replaced by each MQTT match-score payload in parseMatchData. Most header, score and tab code
     * dereferences it with !!, so it must be set before those run.
     */
    var matchDetail: UpcomingMatchDetail? = null

    /**
     * These late-initialised models are assigned outside onClick, so each click branch checks
     * isInitialized before reading one. A tap that arrives before the data does is then ignored
     * rather than throwing.
     */
    lateinit var targetScoreConfig: GraphConfig
    lateinit var overWiseRunComparison: OverWiseRunComparision
    lateinit var suggestedBattingOrder: SuggestedBattingOrder
    /**
     * The batting order shown while battingOrderSwapped is true; suggestedBattingOrder is shown
     * otherwise.
     */
    lateinit var actualSuggestedBattingOrder: SuggestedBattingOrder
    lateinit var suggestedBowlingOrder: SuggestedBowlingOrder
    lateinit var fightingTotal: FightingTotal
    lateinit var batsmanAnalysis: TopThreeBatsman
    lateinit var bowlerAnalysis: TopThreeBatsman

    /**
     * Options for the fighting-total over filter. populateFilterList builds them once from
     * fightingTotal.filterData, and the filter dialog receives them as a parcelable list.
     */
    var filterModels: ArrayList<FilterModel>? = null
    /**
     * Index of the over filter last chosen. It is passed back to the dialog as the preselected
     * entry.
     */
    var overCount: Int = 0
    /**
     * Cached fragments of the two batting order pages. A null slot means the page still has to be
     * given data, so setupBattingView and showBattingInsights null both slots to force a rebind.
     */
    var batsmanSectionAdapter: SectionAdapter? = null
    var battingFragmentTeamB: SectionAdapter? = null
    /**
     * Built once by setupLiveViewPager, the first time either batting order view is shown; later
     * calls reuse it.
     */
    lateinit var statesPagerAdapter: StoryPagerAdapter
    lateinit var statesPagerAdapterBowler: StoryPagerAdapter
    lateinit var batsmanAnalysisAdapter: StoryPagerAdapter
    lateinit var bowlerAnalysisAdapter: StoryPagerAdapter
    /**
     * Cached fragments of the two bowling order pages, filled by loadBowlingSectionPage on first
     * bind.
     */
    var bowlingFragmentTeamA: SectionAdapter? = null
    var insightsFragment: SectionAdapter? = null
    /**
     * Cached fragments of the batsman analysis pages for team A and team B, filled by
     * loadBatsmanPage.
     */
    var batsmanAnalysisSheet: BatsmanAnalysisFragment? = null
    var adRequestHelper: BatsmanAnalysisFragment? = null
    /**
     * Selects the batting order source. False shows the suggested order, and true shows the actual
     * order with a green swap icon.
     */
    var battingOrderSwapped = false

    /**
     * Loaded from assets in initViews. Axes, legend, chart info paint and tooltips all use it.
     */
    var typeface: Typeface? = null

    /**
     * Bowling order sections handed to the first and second bowling order pages by
     * loadBowlingSectionPage.
     */
    var bowlingSectionsFirst: ArrayList<SuggestedBowlingSection>? = null
    var bowlingSectionsSecond: ArrayList<SuggestedBowlingSection>? = null

    var fightingTotalAdapter: FightingTotalAdapterKt? = null
    var helpIcon: SquaredImageView? = null

    /**
     * Start time in milliseconds of the current visible period, or 0 when no period is running.
     * startTimer sets it and stopTimer reports and clears it.
     */
    var lastUpdateTime: Long = 0L
    /**
     * Created lazily by scheduleTooltipHide and used only for the delayed card-view tracking.
     */
    var handler: Handler? = null
    /**
     * Posts the delayed MQTT subscription from onResume. onPause removes it, so leaving within the
     * delay cancels the subscription.
     */
    private val subscribeHandler = Handler(Looper.getMainLooper())
    private val subscribeRunnable = Runnable { subscribeToMatch() }
    /**
     * The watcher currently attached to edtTarget. It is kept so bindScoreInputs can remove it
     * before adding a new one, leaving exactly one watcher on the field.
     */
    private var targetWatcher: TextWatcher? = null
    /**
     * True for a pro user: no pro lock shows and the card views are tracked.
     */
    var cardTrackingEnabled = true
    /**
     * Source tag from the "pro_from_tag" extra, sent with the screen-open analytics event. It
     * stays an empty string when the extra is absent.
     */
    var filterType: String? = ""
    /**
     * The card captureShareImage draws. onClick must set it before shareInsights runs.
     */
    internal lateinit var shareView: View

    lateinit var binding: LiveMatchInsightsBinding
    lateinit var gson: Gson

    /**
     * Handles every info, share, filter, swap, fielder-tab and video view registered in initViews.
     * Info buttons show the card's help tooltip and log an "info" action. Share and filter buttons
     * first send the user to the plan screen while the card's pro lock is visible, then need the
     * card's data to be loaded.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivInfoTargetScore -> {
                // Nothing happens until the target score config has been assigned.
                if (::targetScoreConfig.isInitialized) {
                    showToolTip(binding.ivInfoTargetScore, targetScoreConfig.helpText, 0)
                    logInsightAction(targetScoreConfig.name, "info")
                }
            }

            // Shares the whole target score card using the config's share text and name. The card
            // has no pro lock check.
            R.id.ivShareTargetScore -> {
                if (!::targetScoreConfig.isInitialized) return
                shareView = binding.cardTargetScore
                shareText = targetScoreConfig.shareText
                matchLabel = targetScoreConfig.name
                shareInsights()
            }

            R.id.ivInfoFightingTotal -> {
                if (::fightingTotal.isInitialized) {
                    showToolTip(binding.ivInfoFightingTotal, fightingTotal.graphConfig!!.helpText, 0)
                    logInsightAction(fightingTotal.graphConfig?.name, "info")
                }
            }

            R.id.ivShareFightingTotal -> {
                // A visible lock means the card's data is hidden, so the tap opens the plan screen
                // instead of sharing.
                if (binding.proLockFightingTotal.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                if (!::fightingTotal.isInitialized) return
                shareView = binding.cardFightingTotal
                shareText = fightingTotal.graphConfig!!.shareText
                matchLabel = fightingTotal.graphConfig!!.name
                shareInsights()
            }

            R.id.ivFilterFightingTotal -> {
                if (binding.proLockFightingTotal.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                if (!::fightingTotal.isInitialized) return
                // "0" is the filter type that onInsightsResult later matches, so the selection
                // returns to the fighting total loader.
                showOverFilterDialog("0", overCount)
                logInsightAction(fightingTotal.graphConfig?.name, "filter")
            }

            R.id.ivInfoQuickInsights -> {
                showToolTip(binding.ivInfoQuickInsights, getString(R.string.live_match_quick_insights_help), 0)
            }

            // The quick insights card shares a fixed text and uses its title view as the label. It
            // needs no loaded model.
            R.id.ivShareQuickInsights -> {
                shareView = binding.cardQuickInsights
                shareText = "Here are the quick insights"
                matchLabel = binding.tvQuickInsightsTitle.text.toString()
                shareInsights()
            }

            R.id.ivInfoOverComparision -> {
                if (::overWiseRunComparison.isInitialized) {
                    showToolTip(binding.ivInfoOverComparision, overWiseRunComparison.graphConfig!!.helpText, 0)
                    logInsightAction(overWiseRunComparison.graphConfig?.name, "info")
                }
            }

            R.id.ivShareOverComparision -> {
                if (binding.proLockOverComparision.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                if (!::overWiseRunComparison.isInitialized) return
                shareView = binding.cardOverComparision
                shareText = overWiseRunComparison.graphConfig!!.shareText
                matchLabel = overWiseRunComparison.graphConfig!!.name
                shareInsights()
            }

            R.id.ivInfoBattingOrder -> {
                if (::suggestedBattingOrder.isInitialized) {
                    showToolTip(binding.ivInfoBattingOrder, suggestedBattingOrder.graphConfig!!.helpText, 0)
                    logInsightAction(suggestedBattingOrder.graphConfig?.name, "info")
                }
            }

            R.id.ivShareBattingOrder -> {
                if (binding.proLockBattingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                // The share needs the model for the order on screen: the actual order when
                // swapped, the suggested order otherwise.
                if (battingOrderSwapped && !::actualSuggestedBattingOrder.isInitialized ||
                    !battingOrderSwapped && !::suggestedBattingOrder.isInitialized) return
                shareView = binding.cardBattingOrder
                if (battingOrderSwapped) {
                    shareText = actualSuggestedBattingOrder.graphConfig!!.shareText
                    matchLabel = actualSuggestedBattingOrder.graphConfig!!.name
                } else {
                    shareText = suggestedBattingOrder.graphConfig!!.shareText
                    matchLabel = suggestedBattingOrder.graphConfig!!.name
                }
                shareInsights()
            }

            R.id.ivSwapBattingOrder -> {

                if (binding.proLockBattingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }

                // Flipping the flag before the request means the order shown follows the new mode
                // once the response arrives. Swapped loads the actual order, and unswapped
                // refetches the suggested one.
                battingOrderSwapped = !battingOrderSwapped

                if (battingOrderSwapped) {
                    loadActualBattingOrder()
                } else {
                    fetchBattingOrderInsights()
                }
            }

            R.id.ivInfoBowlingOrder -> {
                if (::suggestedBowlingOrder.isInitialized) {
                    showToolTip(binding.ivInfoBowlingOrder, suggestedBowlingOrder.graphConfig!!.helpText, 0)
                    logInsightAction(suggestedBowlingOrder.graphConfig?.name, "info")
                }
            }

            R.id.ivShareBowlingOrder -> {
                if (binding.proLockBowlingOrder.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                if (!::suggestedBowlingOrder.isInitialized) return
                shareView = binding.cardBowlingOrder
                shareText = suggestedBowlingOrder.graphConfig!!.shareText
                matchLabel = suggestedBowlingOrder.graphConfig!!.name
                shareInsights()
            }

            R.id.ivInfoBatsmanAnalysis -> {
                if (::batsmanAnalysis.isInitialized) {
                    showToolTip(binding.ivInfoBatsmanAnalysis, batsmanAnalysis.graphConfig!!.helpText, 0)
                    logInsightAction(batsmanAnalysis.graphConfig!!.name, "info")
                }
            }

            R.id.ivShareBatsmanAnalysis -> {
                if (binding.proLockBatsmanAnalysis.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                // Batsman analysis is shared from its current pager page through buildShareBitmap,
                // not captureShareImage, so shareView is not used here.
                if (!::batsmanAnalysis.isInitialized) return
                shareText = batsmanAnalysis.graphConfig!!.shareText
                matchLabel = batsmanAnalysis.graphConfig!!.name
                // Clearing the bowler page makes buildShareBitmap take its views from the batsman
                // page.
                bowlerFragment = null
                batsmanAnalysisFragment = batsmanAnalysisAdapter.getFragment(binding.viewPagerBatsmanAnalysis.currentItem) as BatsmanAnalysisFragment?

                reloadBowlingInsights()
                logInsightAction(matchLabel, "share")
            }

            R.id.txtFielder1 -> {
                // The two fielder text views act as tabs that jump the fielders pager to page 0 or
                // 1.
                binding.viewPagerFielders.currentItem = 0
            }

            R.id.txtFielder2 -> {
                binding.viewPagerFielders.currentItem = 1
            }

            R.id.ivInfoBowlerAnalysis -> {
                if (::bowlerAnalysis.isInitialized) {
                    showToolTip(binding.ivInfoBowlerAnalysis, bowlerAnalysis.graphConfig!!.helpText, 0)
                    logInsightAction(bowlerAnalysis.graphConfig!!.name, "info")
                }
            }

            R.id.ivShareBowlerAnalysis -> {
                if (binding.proLockBowlerAnalysis.root.visibility == View.VISIBLE) {
                    openProPlan()
                    return
                }
                if (!::bowlerAnalysis.isInitialized) return
                shareText = bowlerAnalysis.graphConfig!!.shareText
                matchLabel = bowlerAnalysis.graphConfig!!.name
                // Clearing the batsman page makes buildShareBitmap take its views from the bowler
                // page.
                batsmanAnalysisFragment = null
                bowlerFragment = bowlerAnalysisAdapter.getFragment(binding.pagerBowlerAnalysis.currentItem) as BowlerAnalysisFragment?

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
                // Reads bowlerAnalysis without an isInitialized check, so the button must not be
                // reachable before the model is set. An empty video id does nothing.
                val video = bowlerAnalysis.graphConfig!!.helpVideo
                if (!AppUtils.isEmptyString(video)) {
                    val intent = Intent(this, VideoYouTubePlayerActivity::class.java)
                    intent.putExtra("extra_video_id", bowlerAnalysis.graphConfig!!.helpVideo)
                    // Playback starts at zero seconds.
                    intent.putExtra("video_seek_seconds", 0)
                    startActivity(intent)
                    logInsightAction(bowlerAnalysis?.graphConfig?.name, "video")
                }
            }

            R.id.ivVideoBatsmanAnalysis -> {
                // Same as the bowler video, using the batsman analysis model's help video.
                val video = batsmanAnalysis.graphConfig!!.helpVideo
                if (!AppUtils.isEmptyString(video)) {
                    val intent = Intent(this, VideoYouTubePlayerActivity::class.java)
                    intent.putExtra("extra_video_id", batsmanAnalysis.graphConfig!!.helpVideo)
                    intent.putExtra("video_seek_seconds", 0)
                    startActivity(intent)
                    logInsightAction(batsmanAnalysis?.graphConfig?.name, "video")
                }
            }
        }
    }


    /**
     * Sets up the layout and the action bar, then reads the match id before initViews and
     * initScrollAnimations. Those need matchId, because initScrollAnimations starts the live match
     * detail request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveMatchInsightsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsTracker.getInstance(this)
        title = getString(R.string.title_match_insight, "(Live)")
        supportActionBar!!.elevation = 0F
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        matchId = intent.getIntExtra("match_id", 0)

        // The receiver must exist here, since onResume registers it right after creation.
        matchReceiver = InsightsReceiver()
        // The first pair of layouts starts with the hidden one gone and the visible one shown on a
        // transparent background; the second pair is set the same way.
        binding.hiddenLayout.visibility = View.GONE
        binding.visibleLayout.visibility = View.VISIBLE
        binding.visibleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        binding.hiddenLayoutSecond.visibility = View.GONE
        binding.visibleLayoutSecond.visibility = View.VISIBLE
        binding.visibleLayoutSecond.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))

        // initViews runs first so click handlers, the chart style and the pro flag are ready
        // before any data arrives.
        initViews()
        initScrollAnimations()

        // The source tag is optional. Without it, the analytics event sends an empty source.
        if (intent.hasExtra("pro_from_tag")) {
            filterType = intent.extras!!.getString("pro_from_tag")
        }
        // Analytics failures are caught so they cannot stop the screen from opening.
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

        // Quick insights come from the launching intent rather than the network, so they can be
        // bound at once.
        setQuickInsights()

    }

    /**
     * Uses the shared search menu but shows only its info item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_search, menu)
        val menuItemFilter = menu.findItem(R.id.action_filter)
        val ic = menu.findItem(R.id.action_search)
        val info = menu.findItem(R.id.action_info)
        menuItemFilter.isVisible = false
        ic.isVisible = false
        info.isVisible = true
        return true
    }

    /**
     * Home sets RESULT_OK before going back, so the caller receives an OK result. The info item
     * opens the match insight explanation dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        } else if (item.itemId == R.id.action_info) {
            showMatchInsightInfo()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes onResume in reverse order: it cancels a pending subscription, stops listening for
     * MQTT broadcasts, releases the MQTT topics, and then logs the visible time. Failures are
     * caught, so a missing receiver registration does not crash the pause.
     */
    override fun onPause() {
        try {
            super.onPause()
            // If the 2-second subscription from onResume has not fired yet, it is dropped here.
            subscribeHandler.removeCallbacks(subscribeRunnable)
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.unregisterReceiver(matchReceiver!!)

            // When the floating score view or the score notification service is running, only this
            // screen's insight topics are dropped, so the connection stays up for those services.
            // Otherwise the whole MQTT connection is closed.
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

    /**
     * Registers for MQTT broadcasts on the "intent_filter_mqtt_data" action, then subscribes after
     * a delay and starts the time-on-screen timer.
     */
    override fun onResume() {
        try {
            super.onResume()
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.registerReceiver(matchReceiver!!, IntentFilter("intent_filter_mqtt_data"))

            // Subscription waits 2000 ms. onPause cancels it if the screen is left before then.
            subscribeHandler.postDelayed(subscribeRunnable, 2000)

            startTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the filter dialog. Only type "0", the fighting total filter, is handled. The
     * chosen index is stored for the next dialog, the filter icon turns orange, and the figures
     * reload for the matching overs value.
     */
    override fun onInsightsResult(id: Int?, name: String?) {
        if (name.equals("0", true)) {
            overCount = id!!
            tintImageOrange(binding.ivFilterFightingTotal)
            // The index selects from the raw overs list, not from the labels. With overs [6, 10,
            // -1], choosing index 1 requests "10", and choosing the two-innings entry sends "-1".
            loadFightingTotal(fightingTotal.filterData!!.overs!![id].toString())
        }
    }

    /**
     * Requests the suggested batting order. A blocking progress dialog is shown and passed to the
     * callback along with this activity.
     */
    private fun fetchBattingOrderInsights() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("get_live_suggested_batting_order_insights", NorviRex.apiClient.getSuggestedBattingOrderInsights(AppUtils.getDeviceId(this), NorviRex.getApp().accessToken2, matchId), LiveSuggestedBattingOrderCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }

    /**
     * Binds the suggested batting order card. The grey swap icon marks the suggested mode, and the
     * layout tag is set to 1.
     */
    fun setupBattingView() {
        binding.ivSwapBattingOrder.setColorFilter(ContextCompat.getColor(this, R.color.gray_divider), android.graphics.PorterDuff.Mode.SRC_IN)
        binding.layoutSuggestedBatting.visibility = View.VISIBLE
        binding.layoutSuggestedBatting.tag = 1
        binding.tvBattingOrder.text =suggestedBattingOrder.graphConfig!!.name
        binding.tvSuggestedBattingTeamA.text = suggestedBattingOrder.matchInfo!!.teamAName
        binding.tvSuggestedBattingTeamB.text =suggestedBattingOrder.matchInfo!!.teamBName

        // The pager and its tab names are built only once, from whichever order is present at that
        // moment.
        if (!::statesPagerAdapter.isInitialized) setupLiveViewPager()
        // Clearing both cached pages makes loadSuggestedBattingPage push the new order into the
        // page on screen.
        batsmanSectionAdapter= null
        battingFragmentTeamB = null
        loadSuggestedBattingPage(binding.viewPagerBattingOrder.getCurrentItem())
    }

    /**
     * Requests the suggested bowling order with a blocking progress dialog.
     */
    private fun fetchBowlingOrderInsights() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("get_live_suggested_bowling_order_insights", NorviRex.apiClient.getSuggestedBowlingOrderInsights(AppUtils.getDeviceId(this@LiveMatchInsightsActivityKt), NorviRex.getApp().accessToken2, matchId), LiveSuggestedBowlingOrderCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }

    /**
     * Requests the target score config. bindScoreInputs calls this only while targetScoreConfig is
     * not yet set.
     */
    private fun fetchTargetScore() {
        val progressDialog = AppUtils.showProgressDialog(this@LiveMatchInsightsActivityKt, true)
        ApiClient.enqueue("get_target_score", NorviRex.apiClient.getSetTargetScoreInsights(AppUtils.getDeviceId(this@LiveMatchInsightsActivityKt), NorviRex.getApp().accessToken2,matchId), TargetScoreCallback(progressDialog,this@LiveMatchInsightsActivityKt))
    }


    /**
     * Binds the suggested bowling order card and builds its two-team pager each time. It then
     * binds the first page.
     */
    fun setupBowlingView() {
        binding.layoutSuggestedBowling.visibility = View.VISIBLE
        binding.layoutSuggestedBowling.tag = 0
        binding.tvBowlingOrder.text= suggestedBowlingOrder.graphConfig!!.name
        binding.tvSuggestedBowlingTeamA.text =suggestedBowlingOrder.matchInfo!!.teamAName
        binding.tvSuggestedBowlingTeamB.text =suggestedBowlingOrder.matchInfo!!.teamBName
        setupBattingTabs()
        loadBowlingSectionPage(0)
    }

    /**
     * Rounds half-up to two decimals through BigDecimal, so 8.126f becomes 8.13. The float is
     * widened to double first, so values very near a half can land either way.
     */
    private fun roundToTwoDecimals(value: Float): Float {
        return BigDecimal(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    /**
     * The argument order matters. The third value is the target shown in edtTarget, and the fifth
     * is the required run rate given for the second innings. bindMatchHeader passes the current
     * innings' total, overs played, target, run rate, required rate and total overs in that order.
     */
    private fun bindScoreInputs(
        score: String,
        overPlayed: String,
        targetRunRate: String,
        runRate: String,
        requiredRunRate: String,
        totalOvers: String
    ) {
        // With matchInning 2 the target calculator is hidden entirely, and none of the other
        // fields are filled.
        if (matchDetail?.matchInning == 2) {
            binding.layoutTargetScore.visibility = View.GONE
        } else {
            // Fills the common fields: total overs, current score, overs played in brackets, and
            // run rate.
            binding.tvTotalOvers.text = getString(R.string.total_overs, totalOvers)
            binding.tvScore.text = score
            binding.tvOversPlayed.text = "($overPlayed)"
            binding.tvRunRate.text = runRate

            // In the second innings the target is fixed. The field loses its edit styling, shows
            // the target and is disabled, and the required rate comes straight from the caller.
            if (matchDetail?.currentInning == 2) {
                binding.edtTarget.setBackgroundResource(0)
                binding.edtTarget.setText(targetRunRate)
                binding.edtTarget.setMinEms(0)
                binding.edtTarget.setPadding(0, 0, 0, 0)
                binding.edtTarget.isEnabled = false
                binding.tvRequiredRunRate.text = requiredRunRate
                binding.tvRunRate.text = runRate
            } else {
                // In any other innings the user may type a target, and the required rate is worked
                // out locally.
                binding.edtTarget.isEnabled = true
                binding.tvRunRate.text = runRate
                binding.tvRequiredRunRate.text = ""

                // Handles the keyboard Done action and delegates to onTargetEntered with the
                // values captured at this bind.
                binding.edtTarget.setOnEditorActionListener { v, actionId, event ->
                    onTargetEntered(binding, score, totalOvers, overPlayed, actionId)
                }

                // bindScoreInputs runs on every header refresh. Removing the old watcher first
                // keeps the field from firing several stale watchers, each holding an older score.
                targetWatcher?.let { binding.edtTarget.removeTextChangedListener(it) }
                targetWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        // Reads matchDetail when the text changes, so an innings change since
                        // binding turns the watcher off.
                        if (matchDetail?.currentInning == 2) return

                        // Only a non-empty target above the score gives a rate, and both strings
                        // must parse as whole numbers. For a score of "120" and a target of "181",
                        // the rate is for the 61 runs left.
                        if (!AppUtils.isEmptyString(binding.edtTarget.text.toString()) && !AppUtils.isEmptyString(score) && score.toInt() < binding.edtTarget.text.toString().toInt()) {
                            // Overs are read as overs and balls, so with 20 total and 12.3 played,
                            // 7.5 overs remain for the 60 runs.
                            val oversLeft = AppUtils.parseOvers(totalOvers) - AppUtils.parseOvers(overPlayed)
                            // With no overs left, no rate can be computed. The rate is cleared and
                            // a message says no balls remain.
                            if (oversLeft > 0) {
                                val requiredRate = AppUtils.calculateRunRate(binding.edtTarget.text.toString().toInt() - score.toInt(), oversLeft)
                                binding.tvRequiredRunRate.text = roundToTwoDecimals(requiredRate).toString()
                            } else {
                                binding.tvRequiredRunRate.text = ""
                                showBottomMessage(this@LiveMatchInsightsActivityKt, getString(R.string.error_no_balls_left))
                            }
                        } else {
                            binding.tvRequiredRunRate.text = ""
                        }
                    }
                }
                binding.edtTarget.addTextChangedListener(targetWatcher)

                // Recomputes at once for text already in the field, so a refreshed score updates
                // the required rate without any typing. This path shows no message when no overs
                // are left.
                if (matchDetail?.currentInning == 1) {
                    if (!AppUtils.isEmptyString(binding.edtTarget.text.toString()) && !AppUtils.isEmptyString(score) && score.toInt() < binding.edtTarget.text.toString().toInt()) {
                        val oversLeft = AppUtils.parseOvers(totalOvers) - AppUtils.parseOvers(overPlayed)
                        if (oversLeft > 0f) {
                            val requiredRate = AppUtils.calculateRunRate(binding.edtTarget.text.toString().toInt() - score.toInt(), oversLeft)
                            binding.tvRequiredRunRate.text = roundToTwoDecimals(requiredRate).toString()
                        } else {
                            binding.tvRequiredRunRate.text = ""
                        }
                    } else {
                        binding.tvRequiredRunRate.text = ""
                    }
                }
            }
            // Fetched only until the config exists, so repeated header binds do not repeat the
            // request.
            if (!::targetScoreConfig.isInitialized) fetchTargetScore()
        }
    }

    /**
     * The tooltip's close callback is kept as a no-op; onHidden restores the help icon.
     */
    override fun onClosed(response: ApiRequest.ApiResponse?, fromUser: Boolean, containsTouch: Boolean) {}

    /**
     * Opens the share sheet for the single-card image from captureShareImage; it loads no
     * insights.
     */
    fun reloadBattingInsights() {
        shareLiveMatchInsights()
    }

    /**
     * Opens the share sheet for the composed analysis image from buildShareBitmap; it loads no
     * insights.
     */
    fun reloadBowlingInsights() {
        shareUpcomingMatchInsights()
    }

    /**
     * Sets the pro flag, styles the over comparison chart, loads the font, and wires click
     * listeners, the fighting total list and the lock buttons.
     */
    private fun initViews(){

        // A user counts as pro only when logged in with isPro equal to 1. This flag both hides
        // locks and turns on card-view tracking.
        cardTrackingEnabled = !NorviRex.getApp().isLoggedOut && NorviRex.getApp().currentUser.isPro == 1
        setupLineChart(binding.chartRunComparison)
        typeface = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
        // Every view that onClick handles.
        for (view in listOf(binding.ivInfoTargetScore, binding.ivShareTargetScore, binding.ivInfoFightingTotal, binding.ivShareFightingTotal,
                binding.ivFilterFightingTotal, binding.ivInfoQuickInsights, binding.ivShareQuickInsights, binding.ivInfoOverComparision,
                binding.ivShareOverComparision, binding.ivInfoBattingOrder, binding.ivShareBattingOrder, binding.ivSwapBattingOrder,
                binding.ivInfoBowlingOrder, binding.ivShareBowlingOrder, binding.ivInfoBatsmanAnalysis, binding.ivShareBatsmanAnalysis,
                binding.txtFielder1, binding.txtFielder2, binding.ivInfoBowlerAnalysis, binding.ivShareBowlerAnalysis,
                binding.txtFielder1Bowling, binding.txtFielder2Bowling, binding.ivVideoBowlerAnalysis, binding.ivVideoBatsmanAnalysis)) {
            view.setOnClickListener(this)
        }



        // A vertical, non-nested-scrolling list, so the outer scroll view does all the scrolling.
        val gridLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerFightingTotal.setLayoutManager(gridLayoutManager)
        binding.recyclerFightingTotal.isNestedScrollingEnabled = false
        val spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.dp_8)
        // One column with a dp_8 gap.
        binding.recyclerFightingTotal.addItemDecoration(GridSpacingItemDecoration(1, spacingInPixels, true, 0))

        // The unlock button of each pro lock opens the plan screen.
        for (lock in listOf(binding.proLockFightingTotal, binding.proLockOverComparision, binding.proLockBattingOrder,
                binding.proLockBowlingOrder, binding.proLockBatsmanAnalysis, binding.proLockBowlerAnalysis)) {
            lock.btnUnlock.setOnClickListener(proPlanClickListener)
        }


    }

    /**
     * Receives MQTT data rebroadcast locally. The topic decides whether the payload is a match
     * status event or an insights update.
     */
    inner class InsightsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val topicName = intent.getStringExtra("extra_topic")
            // A broadcast without a payload is ignored; one without a topic is ignored after that.
            val data = intent.getStringExtra("extra_mqtt_msg") ?: return
            topicName?.let { topic ->
                when {
                    // The event prefix is checked first, so a topic containing both prefixes is
                    // treated as a status event.
                    topic.contains(NorviRex.getInstance().matchEventTopicPrefix) -> handleMatchStatus(data)
                    topic.contains(NorviRex.getInstance().matchInsightsTopicPrefix) -> parseMatchData(data)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Logs a card-view event with the title text as card name, but only if the title is still on
     * screen when this runs.
     */
    fun trackCardView(textView: TextView) {
        if (isViewOnScreen(textView)) {
            AnalyticsTracker.getInstance(this).logEvent(
                "live_match_insights_card_view",
                "cardName", textView.text.toString(),
                "matchId", matchId.toString()
            )
        }
    }

    /**
     * Opens past insights for the same match and closes this screen, so going back does not return
     * to a finished live view. Only the dialog's btnAction view triggers it.
     */
    fun onPastInsightsActionClick(view: View) {
        if (view.id == R.id.btnAction) {
            val intent = Intent(this, PastMatchInsightActivityKT::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("pro_from_tag", "LiveToPast")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Connects MQTT for this match when there is no connection. Otherwise it subscribes the match
     * event topics on the connection already open.
     */
    fun subscribeToMatch() {
        if (!NorviRex.getInstance().isMqttConnected()) {
            NorviRex.getInstance().connectMqtt(NorviRex.ConnectionType.MATCH, matchId, false, 1)
        } else {
            NorviRex.getInstance().subscribeMatchEventTopics(1)
        }
    }

    // Loads each insight section once its card becomes visible
    fun loadVisibleSections(binding: LiveMatchInsightsBinding) {
        val rect = Rect()
        binding.nestedScrollView.getHitRect(rect)
        // Each card's tag must hold an Int, with 1 meaning not yet loaded, because
        // isFullyVisibleOnce casts it. Each request therefore fires at most once per card, on the
        // first scroll where the card is fully shown.
        if (isFullyVisibleOnce(binding.cardSuggestedBatting)) {
            loadSuggestedBattingOrder()
        }
        if (isFullyVisibleOnce(binding.cardSuggestedBowling)) {
            loadBowlerInsights()
        }
        if (isFullyVisibleOnce(binding.cardBattingInsights)) {
            fetchBattingOrderInsights()
        }
        if (isFullyVisibleOnce(binding.cardBowlingInsights)) {
            fetchBowlingOrderInsights()
        }
    }

    /**
     * Runs the same rate check as the text watcher when Done is pressed, but also reports a target
     * that is too low or that no overs remain. It only validates in the first innings.
     */
    fun onTargetEntered(
        binding: LiveMatchInsightsBinding,
        score: String,
        matchOvers: String,
        overPlayed: String,
        actionId: Int
    ): Boolean {
        // Only Done is consumed. Other editor actions return false, so the system handles them as
        // usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(this)
            if (matchDetail?.currentInning == 1) {
                // The empty checks run first, so an empty target or score never reaches toInt.
                // Otherwise both must parse as whole numbers, since toInt throws. The target
                // must be strictly greater than the score; an equal or lower target clears the
                // rate and shows the target error.
                if (!AppUtils.isEmptyString(binding.edtTarget.text.toString()) &&
                    !AppUtils.isEmptyString(score) &&
                    score.toInt() < binding.edtTarget.text.toString().toInt()
                ) {
                    val remainingOvers = AppUtils.parseOvers(matchOvers) - AppUtils.parseOvers(overPlayed)
                    if (remainingOvers > 0f) {
                        val requiredRate = AppUtils.calculateRunRate(
                            binding.edtTarget.text.toString().toInt() - score.toInt(),
                            remainingOvers
                        )
                        binding.tvRequiredRunRate.text = roundToTwoDecimals(requiredRate).toString()
                    } else {
                        binding.tvRequiredRunRate.text = ""
                        showBottomMessage(this, getString(R.string.error_no_balls_left))
                    }
                } else {
                    binding.tvRequiredRunRate.text = ""
                    showBottomMessage(this, getString(R.string.error_target_must_grater))
                }
            }
            return true
        }
        return false
    }

    /**
     * Gives the batsman analysis page at position 0 or 1 its team's data the first time that page
     * is reached. Later calls for a bound page do nothing, because its cached slot is no longer
     * null.
     */
    fun loadBatsmanPage(position: Int) {
        println(" position $position")

        // A page is bound only when the adapter returns a BatsmanAnalysisFragment at that
        // position.
        val firstFragment = batsmanAnalysisAdapter.getFragment(position)

        // Bind data once, when the page's fragment is first available
        if (position == 0 && firstFragment is BatsmanAnalysisFragment) {
            // Team A's data goes to page 0, with the team A score id from matchDetail.
            if (batsmanAnalysisSheet == null) {
                batsmanAnalysisSheet = batsmanAnalysisAdapter.getFragment(position) as BatsmanAnalysisFragment?
                if (batsmanAnalysisSheet != null && batsmanAnalysisSheet!!.activity != null) {
                    batsmanAnalysisSheet!!.setBatsmenData(
                        batsmanAnalysis.graphDataBestBatsman!!.teamA!!,
                        matchId, matchDetail!!.teamAScore!!.id!!
                    )
                }
            }
        } else if (position == 1 && firstFragment is BatsmanAnalysisFragment) {
            // Team B's data goes to page 1, with the team B score id.
            if (adRequestHelper == null) {
                adRequestHelper = batsmanAnalysisAdapter.getFragment(position) as BatsmanAnalysisFragment?
                if (adRequestHelper != null && adRequestHelper!!.activity != null) {
                    adRequestHelper!!.setBatsmenData(
                        batsmanAnalysis.graphDataBestBatsman!!.teamB!!,
                        matchId,
                        matchDetail!!.teamBScore!!.id!!
                    )
                }
            }
        }
    }

    /**
     * Same pattern as loadBatsmanPage for the bowler pages: team A on page 0 and team B on page 1,
     * each bound once.
     */
    fun loadBowlerPage(position: Int) {
        println(" position $position")

        val firstFragment = bowlerAnalysisAdapter.getFragment(position)

        if (position == 0 && firstFragment is BowlerAnalysisFragment) {
            if (bowlerFragmentTeamA == null) {
                bowlerFragmentTeamA = bowlerAnalysisAdapter.getFragment(position) as BowlerAnalysisFragment?
                if (bowlerFragmentTeamA != null && bowlerFragmentTeamA!!.activity != null) {
                    bowlerFragmentTeamA!!.setBowlersData(
                        bowlerAnalysis.graphDataBestBatsman!!.teamA!!,
                        matchId, matchDetail!!.teamAScore!!.id!!
                    )
                }
            }
        } else if (position == 1 && firstFragment is BowlerAnalysisFragment) {
            if (bowlerFragmentTeamB == null) {
                bowlerFragmentTeamB = bowlerAnalysisAdapter.getFragment(position) as BowlerAnalysisFragment?
                if (bowlerFragmentTeamB != null && bowlerFragmentTeamB!!.activity != null) {
                    bowlerFragmentTeamB!!.setBowlersData(
                        bowlerAnalysis.graphDataBestBatsman!!.teamB!!,
                        matchId,
                        matchDetail!!.teamBScore!!.id!!
                    )
                }
            }
        }
    }

    /**
     * Binds the bowling order pages once each: the first section list to page 0 and the second to
     * page 1. setupBowlingView calls it for page 0, and tab selection calls it for the rest.
     */
    fun loadBowlingSectionPage(position: Int) {
        println(" position $position")

        val firstFragment = statesPagerAdapterBowler.getFragment(position)
        if (position == 0 && firstFragment is SectionAdapter) {
            if (bowlingFragmentTeamA == null) {
                bowlingFragmentTeamA = statesPagerAdapterBowler.getFragment(position) as SectionAdapter?
                if (bowlingFragmentTeamA != null && bowlingFragmentTeamA!!.activity != null) {
                    bowlingFragmentTeamA!!.setBowlingData(bowlingSectionsFirst)
                }
            }
        } else if (position == 1 && firstFragment is SectionAdapter) {
            if (insightsFragment == null) {
                insightsFragment = statesPagerAdapterBowler.getFragment(position) as SectionAdapter?
                if (insightsFragment != null && insightsFragment!!.activity != null) {
                    insightsFragment!!.setBowlingData(bowlingSectionsSecond)
                }
            }
        }
    }

    /**
     * Binds a batting order page once. The battingOrderSwapped value at bind time chooses between
     * the actual and suggested orders, and the same flag goes to the page.
     */
    fun loadSuggestedBattingPage(position: Int) {
        println(" position $position")
        val firstFragment = statesPagerAdapter.getFragment(position)

        // Page 0 receives team A's list and team id, and page 1 receives team B's.
        if (position == 0 && firstFragment is SectionAdapter) {
            if (batsmanSectionAdapter == null) {
                batsmanSectionAdapter = statesPagerAdapter.getFragment(position) as SectionAdapter?
                if (batsmanSectionAdapter != null && batsmanSectionAdapter!!.activity != null) {
                    if (battingOrderSwapped) {
                        batsmanSectionAdapter!!.setBattingOrderData(
                            actualSuggestedBattingOrder.graphDataSuggestedBatting!!.teamA,
                            actualSuggestedBattingOrder.graphConfig?.titles,
                            actualSuggestedBattingOrder.matchInfo!!.teamAId!!,
                            matchDetail, battingOrderSwapped
                        )

                    } else {
                        batsmanSectionAdapter!!.setBattingOrderData(
                            suggestedBattingOrder.graphDataSuggestedBatting!!.teamA,
                            suggestedBattingOrder.graphConfig?.titles,
                            suggestedBattingOrder.matchInfo!!.teamAId!!,
                            matchDetail, battingOrderSwapped
                        )

                    }
                }
            }
        } else if (position == 1 && firstFragment is SectionAdapter) {
            if (battingFragmentTeamB == null) {
                battingFragmentTeamB = statesPagerAdapter.getFragment(position) as SectionAdapter?
                if (battingFragmentTeamB != null && battingFragmentTeamB!!.activity != null) {
                    if (battingOrderSwapped) {
                        battingFragmentTeamB!!.setBattingOrderData(
                            actualSuggestedBattingOrder.graphDataSuggestedBatting!!.teamB,
                            actualSuggestedBattingOrder.graphConfig!!.titles,
                            actualSuggestedBattingOrder.matchInfo!!.teamBId!!,
                            matchDetail, battingOrderSwapped
                        )
                    } else {
                        battingFragmentTeamB!!.setBattingOrderData(
                            suggestedBattingOrder.graphDataSuggestedBatting!!.teamB,
                            suggestedBattingOrder.graphConfig!!.titles,
                            suggestedBattingOrder.matchInfo!!.teamBId!!,
                            matchDetail, battingOrderSwapped
                        )

                    }
                }
            }
        }
    }

    /**
     * Sets up the over comparison chart. Dragging stays on for the marker, zoom of every kind is
     * off, the right axis and legend are hidden, and the y axis starts at zero.
     */
    fun setupLineChart(chart: LineChart?) {
        chart!!.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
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
        l.isEnabled = false
        chart.extraBottomOffset = 5f

        setLegendStyle(l)

        // Tag 1 is set on the chart view here.
        chart.tag = 1

        styleChart(chart)
    }

    /**
     * X axis labels go at the bottom, with no vertical grid and at most one label per whole over.
     */
    fun styleXAxis(x: XAxis) {
        x.typeface = typeface
        x.textSize = 12f
        x.granularity = 1f // minimum space between labels
        x.position = XAxis.XAxisPosition.BOTTOM
        x.textColor = getResources().getColor(R.color.color_72797f)
        x.axisLineColor = getResources().getColor(R.color.dark_gray)
        x.setDrawAxisLine(true) // Enable axis line
        x.setDrawGridLines(false)
    }

    /**
     * Eight labels are requested but not forced. The spaceTop of 15 leaves headroom above the
     * highest score, and the minimum of 0 keeps a low-scoring line from floating.
     */
    fun styleYAxis(y: YAxis) {
        y.typeface = typeface
        y.setLabelCount(8, false)
        y.textSize = 12f
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        y.spaceTop = 15f
        y.gridColor = getResources().getColor(R.color.dark_gray)
        y.setDrawGridLines(true) // Horizontal grid lines
        y.textColor = getResources().getColor(R.color.color_72797f)
        y.axisMinimum = 0f // Ensure axis starts from 0
        y.granularity = 1f
        y.axisLineColor = getResources().getColor(R.color.dark_gray)
        y.setDrawAxisLine(true)
    }

    /**
     * Builds the filter options once, in the same order as fightingTotal.filterData.overs, so a
     * selected index maps straight back to an overs value. A value of -1 gets the two-innings
     * label; any other value is shown as its number.
     */
    fun populateFilterList() {
        if (filterModels == null) {
            filterModels = ArrayList()
        }
        if (filterModels != null) {
            // A list that is already filled is left as is, so repeated opens do not add
            // duplicates.
            if (filterModels!!.size == 0) {
                for (x in 0 until fightingTotal.filterData!!.overs!!.size) {
                    if (fightingTotal.filterData!!.overs!![x] == -1) {
                        filterModels!!.add(FilterModel(getString(R.string.two_inning), false))
                    } else {
                        filterModels!!.add(
                            FilterModel(
                                fightingTotal.filterData!!.overs!![x].toString(),
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the share sheet with the card image from captureShareImage and its share text and
     * label. The progress views come back after the sheet is shown or after a failure.
     */
    fun shareLiveMatchInsights() {
        try {
            // If the capture fails, the sheet is still built with a null bitmap.
            val shareDialog = ShareBottomSheetFragment.newInstance(captureShareImage())
            val b = Bundle()
            b.putString("extra_share_type", "image/*")
            b.putString("dialog_title", "Share via")
            b.putString("extra_share_text", shareText)
            b.putBoolean("extra_is_share", true)
            b.putString("extra_share_content_type", "Live Match Insights")
            b.putString("extra_share_content_name", matchLabel)
            shareDialog.setArguments(b)
            shareDialog.show(supportFragmentManager, shareDialog.getTag())
            setProgressVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
        }
    }

    /**
     * Tracks a card view only for pro users. Each call cancels any pending tracking, so only the
     * card last settled on gets logged, 5 seconds later and only if it is still on screen.
     */
    fun scheduleTooltipHide(card: TextView) {
        if (!cardTrackingEnabled) {
            return
        }

        try {
            // One handler is reused, and removeCallbacksAndMessages(null) clears every callback
            // pending on it.
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }

            // Remove previously scheduled calls
            handler?.removeCallbacksAndMessages(null)

            // Schedule a new call after 5 sec
            handler?.postDelayed({
                trackCardView(card)
            }, 5000)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same as shareLiveMatchInsights, but uses the composed batsman or bowler analysis image and a
     * different content type label.
     */
    fun shareUpcomingMatchInsights() {
        try {
            val shareDialog = ShareBottomSheetFragment.newInstance(buildShareBitmap())
            val b = Bundle()
            b.putString("extra_share_type", "image/*")
            b.putString("dialog_title", "Share via")
            b.putString("extra_share_text", shareText)
            b.putBoolean("extra_is_share", true)
            b.putString("extra_share_content_type", "Upcoming Match Insights")
            b.putString("extra_share_content_name", matchLabel)
            shareDialog.setArguments(b)
            shareDialog.show(supportFragmentManager, shareDialog.getTag())
            setProgressVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
        }
    }

    /**
     * Returns true once per view: the first time its whole height is visible while its tag is 1.
     * The tag then becomes 0 so later scrolls return false. The tag must be an Int.
     */
    fun isFullyVisibleOnce(view: View?): Boolean {
        val visibleRect = Rect()
        // getLocalVisibleRect is true when any part is visible. The height check then requires the
        // full view, so a card 400 px tall needs all 400 px in view.
        if (view!!.getLocalVisibleRect(visibleRect)) {
            if ((view.tag as Int) == 1 && visibleRect.height() >= view.height) {
                view.tag = 0 // reset so it is reported only once
                return true
            }
        }
        return false
    }

    /**
     * True when the view is shown and part of its on-screen rectangle overlaps the display bounds.
     */
    fun isViewOnScreen(view: View?): Boolean {
        if (view == null) return false
        if (!view.isShown) return false  // means view is hidden or removed

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Rect.intersect also trims rect to the overlap; only the boolean result is used here.
        return rect.intersect(Rect(0, 0, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
    }

    /**
     * Shows the match insight explanation with a single OK button.
     */
    fun showMatchInsightInfo() {
        AppUtils.showAlertDialog(
            this,
            getString(R.string.menu_match_insight),
            getString(R.string.info_match_insights),
            "",
            true,
            4,
            getString(R.string.btn_ok),
            "",
            null,
            false
        )
    }

    /**
     * Shows a tooltip below the anchor, with this activity as callback. A SquaredImageView anchor
     * is remembered so onShown and onHidden can swap its icon. The anchor is stored before the
     * empty check, so an empty message still records it.
     */
    fun showToolTip(view: View, message: String?, time: Long) {
        if (view is SquaredImageView) {
            helpIcon = view
        }
        // Null or empty help text shows nothing.
        if (message.isNullOrEmpty()) {
            return
        }
        ApiRequest.make(
            this,
            ApiRequest.Builder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, ApiRequest.Gravity.BOTTOM)
                .closePolicy(ApiRequest.ClosePolicy.AUTO_HIDE, time)
                .withArrow(true)
                .text(message)
                .withCallback(this)
                .withOverlay(false)
                .fitToScreen(true)
                .typeface(typeface)
                .build()
        ).show()
    }

    /**
     * Reacts to match status messages. Once a type 3 message arrives, all later ones are ignored,
     * so the match-over dialog shows only once. JSON errors are not caught here.
     */
    fun handleMatchStatus(data: String) {
        if (lastCardPosition == 3) return

        val obj = JSONObject(data)
        // Stored before the check, so a type 3 is remembered even if the dialog fails.
        lastCardPosition = obj.getInt("type")

        when (lastCardPosition) {
            3 -> {
                // The dialog's action goes through onPastInsightsActionClick, which only acts for
                // the btnAction view.
                val listener = View.OnClickListener { view ->
                    onPastInsightsActionClick(view)
                }
                AppUtils.showAlertDialog(
                    this,
                    getString(R.string.match_is_over_now),
                    getString(R.string.match_is_over_msg),
                    "",
                    false,
                    4,
                    getString(R.string.btn_ok),
                    "",
                    listener,
                    false
                )
            }
        }
    }

    /**
     * Sets the start time only when no period is running, so several resumes without a pause keep
     * the earliest start.
     */
    fun startTimer() {
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis()
        }
        Logger.log("timer--- Start")
    }

    /**
     * The remembered help icon turns green while its tooltip is shown.
     */
    override fun onShown(response: ApiRequest.ApiResponse?) {
        helpIcon?.setImageResource(R.drawable.ic_help_green_18)
    }

    /**
     * Parses an MQTT insights payload. The match score is applied first, because the header and
     * later branches read matchDetail. Then the batting order for the current mode is rebound, and
     * the over comparison is bound only in the second or fourth innings.
     */
    fun parseMatchData(data: String) {
        gson = Gson()
        val obj = JSONObject(data)

        // Parse nested objects
        val matchScoreObj = obj.optJSONObject("match_score")
        // optJSONObject gives null for a missing key. toString of that null yields "null", which
        // Gson turns into a null object for the !! or field reads that follow.
        val suggestedBattingObj = obj.optJSONObject("suggested_batting_order")
        val actualBattingObj = obj.optJSONObject("actual_batting_order")
        val overWiseObj = obj.optJSONObject("over_wiser_run_comparison")

        matchDetail = gson.fromJson(matchScoreObj.toString(), UpcomingMatchDetail::class.java)
        // The header is rebound on every message, so scores and the target calculator follow the
        // live match.
        bindMatchHeader()
        // Only the order for the current mode is parsed. The other one in the payload is ignored
        // until the user swaps.
        if (!battingOrderSwapped) {
            val suggestedBattingOrder =
                gson.fromJson(
                    suggestedBattingObj.toString(),
                    SuggestedBattingOrder::class.java
                )
            this.suggestedBattingOrder = suggestedBattingOrder
            setupBattingView()
        } else {
            val actualBattingOrder = gson.fromJson(
                actualBattingObj.toString(),
                SuggestedBattingOrder::class.java
            )
            actualSuggestedBattingOrder = actualBattingOrder
            showBattingInsights()
        }

        // The over comparison needs an innings to compare against, so it is shown only for the
        // second or fourth innings and hidden otherwise.
        if (matchDetail?.currentInning == 2 || matchDetail?.currentInning == 4) {
            binding.scoreView.visibility = View.VISIBLE
            val overWiseRunComparison =
                gson.fromJson(overWiseObj.toString(), OverWiseRunComparision::class.java)
            this.overWiseRunComparison = overWiseRunComparison
            bindInsights()
            // The lock is applied after binding. The chart is drawn under the overlay, and the
            // overlay is built from the data view.
            setLockView(binding.proLockOverComparision, binding.lnrOverComparisionData, overWiseRunComparison.graphConfig)
        } else {
            binding.scoreView.visibility = View.GONE
        }
    }

    /**
     * Opens the plan screen with the nudge tag and the skip flag.
     */
    fun openProPlan() {
        val intent = Intent(this, ActivityChooseProPlan::class.java)
        intent.putExtra("pro_from_tag", "LIVE_MATCH_INSIGHTS_NUDGE")
        intent.putExtra("is_skip_screen", true)
        startActivity(intent)
    }

    /**
     * Builds the batting order pager with one page per team. Tab names come from the order in use
     * at the time. Keeping both pages alive and loading on tab select lets
     * loadSuggestedBattingPage bind each page when it is first selected.
     */
    fun setupLiveViewPager() {
        statesPagerAdapter = StoryPagerAdapter(supportFragmentManager, 2)
        // Reads the late-initialised order for the current mode, so that model must already be
        // set.
        val order = if (battingOrderSwapped) actualSuggestedBattingOrder else suggestedBattingOrder
        statesPagerAdapter.addFragment(SectionAdapter(), order.matchInfo?.teamAName!!)
        statesPagerAdapter.addFragment(SectionAdapter(), order.matchInfo?.teamBName!!)

        // The offscreen limit equals the page count of 2, so neither page's fragment is destroyed
        // when the other is shown.
        binding.viewPagerBattingOrder.setOffscreenPageLimit(statesPagerAdapter.getCount())
        binding.viewPagerBattingOrder.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutBattingOrder)
        )
        binding.viewPagerBattingOrder.setAdapter(statesPagerAdapter)
        binding.tabLayoutBattingOrder.setTabGravity(TabLayout.GRAVITY_CENTER)
        binding.tabLayoutBattingOrder.setTabMode(TabLayout.MODE_FIXED)

        // Listen for tab selection changes
        binding.tabLayoutBattingOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val parent = tab.customView
                parent?.setBackgroundResource(R.drawable.round_corner_gray_fill)
                parent?.findViewById<TextView>(R.id.tvTabText)
                    ?.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.black_text))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val parent = tab.customView
                parent?.let {
                    it.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val textView = it.findViewById<TextView>(R.id.tvTabText)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@LiveMatchInsightsActivityKt,
                            R.color.white
                        )
                    )
                    textView.setPadding(
                        10, 10, 10,
                        10
                    )
                }
                loadSuggestedBattingPage(tab.getPosition())
            }
        })

        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views must
        // be set after it or they would be replaced.
        binding.tabLayoutBattingOrder.setupWithViewPager(binding.viewPagerBattingOrder)
        //Iterate over all tabs and set the custom view
        for (i in 0 until binding.tabLayoutBattingOrder.getTabCount()) {
            // Each tab gets the adapter's custom view. The selection listener styles views through
            // the tvTabText id inside it.
            val tab: TabLayout.Tab? = binding.tabLayoutBattingOrder.getTabAt(i)
            if (tab != null) run {
                tab.setCustomView(statesPagerAdapter.getTabView(i, this))

            }
        }
    }

    /**
     * Opens the over filter dialog with the options, the given type and the preselected index. The
     * selection comes back through onInsightsResult.
     */
    fun showOverFilterDialog(type: String, selectedPos: Int) {
        populateFilterList()
        val dialog = FilterDialog.newInstance()
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, 0)
        val b = Bundle()
        b.putString("dialog_title", getString(R.string.select_over_type))
        b.putString("filterType", type)
        // FilterModel must be Parcelable for this unchecked cast to work.
        b.putParcelableArrayList("filter_data", filterModels as ArrayList<out Parcelable>)
        b.putInt("selectedFilter",selectedPos)
        dialog.setArguments(b)
        dialog.setCancelable(true)
        dialog.show(supportFragmentManager, "fragment_alert")
    }
    /**
     * Builds the batsman analysis pager with a page per team, named from matchDetail. A new
     * adapter is created on every call, so the page fragments are new instances too.
     */
    fun setupUpcomingViewPager() {
        batsmanAnalysisAdapter = StoryPagerAdapter(supportFragmentManager, 2)
        batsmanAnalysisAdapter.addFragment(BatsmanAnalysisFragment(), matchDetail!!.teamAScore!!.name!!)
        batsmanAnalysisAdapter.addFragment(BatsmanAnalysisFragment(), matchDetail!!.teamBScore!!.name!!)

        binding.viewPagerBatsmanAnalysis.setOffscreenPageLimit(batsmanAnalysisAdapter.getCount())
        binding.viewPagerBatsmanAnalysis.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutBatsmanAnalysis)
        )
        binding.viewPagerBatsmanAnalysis.setAdapter(batsmanAnalysisAdapter)
        binding.tabLayoutBatsmanAnalysis.setTabGravity(TabLayout.GRAVITY_CENTER)
        binding.tabLayoutBatsmanAnalysis.setVisibility(View.VISIBLE)
        binding.tabLayoutBatsmanAnalysis.setTabMode(TabLayout.MODE_FIXED)
        binding.tabLayoutBatsmanAnalysis.setupWithViewPager(binding.viewPagerBatsmanAnalysis)
        // Listen for tab selection changes
        binding.tabLayoutBatsmanAnalysis.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val parent = tab.customView
                parent?.setBackgroundResource(R.drawable.round_corner_gray_fill)
                parent?.findViewById<TextView>(R.id.tvTabText)
                    ?.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.black_text))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val parent = tab.customView
                parent?.let {
                    it.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val textView = it.findViewById<TextView>(R.id.tvTabText)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@LiveMatchInsightsActivityKt,
                            R.color.white
                        )
                    )
                    textView.setPadding(
                        10, 10, 10,
                        10
                    )
                }
                loadBatsmanPage(tab.getPosition())
            }
        })

        // Iterate over all tabs and set the custom view
        for (i in 0 until binding.tabLayoutBatsmanAnalysis.getTabCount()) {
            val tab: TabLayout.Tab? = binding.tabLayoutBatsmanAnalysis.getTabAt(i)
            if (tab != null) run {
                tab.setCustomView(batsmanAnalysisAdapter.getTabView(i, this))
            }
        }
    }

    /**
     * Logs whole seconds since startTimer, truncated, so 125,900 ms logs 125. Periods under one
     * second are skipped. It always resets to 0 so the next resume starts a new period.
     */
    fun stopTimer() {
        if (lastUpdateTime > 0) {
            try {
                val sec = ((System.currentTimeMillis() - lastUpdateTime) / 1000).toInt()
                Logger.log("timer--- Sec $sec")
                if (sec > 0) {
                    AnalyticsTracker.getInstance(this).logEvent("live_match_insights_time_spent", "timeSpent", sec.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastUpdateTime = 0
    }


    /**
     * Builds the bowling order pager from suggestedBowlingOrder's team names, with a new adapter
     * on every call.
     */
    fun setupBattingTabs() {
        statesPagerAdapterBowler = StoryPagerAdapter(getSupportFragmentManager(), 2)
        statesPagerAdapterBowler.addFragment(SectionAdapter(), suggestedBowlingOrder.matchInfo!!.teamAName!!)
        statesPagerAdapterBowler.addFragment(SectionAdapter(), suggestedBowlingOrder.matchInfo!!.teamBName!!)
        binding.pagerSuggestedBowling.setOffscreenPageLimit(statesPagerAdapterBowler.getCount())
        val pager = binding.pagerSuggestedBowling
        pager.addOnPageChangeListener(TabLayoutOnPageChangeListener(binding.tabLayoutSuggestedBowling))
        binding.pagerSuggestedBowling.setAdapter(statesPagerAdapterBowler)
        // Gravity 1 is TabLayout.GRAVITY_CENTER and mode 1 is TabLayout.MODE_FIXED.
        binding.tabLayoutSuggestedBowling.setTabGravity(1)
        binding.tabLayoutSuggestedBowling.setTabMode(1)
        binding.tabLayoutSuggestedBowling.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_gray_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.black_text))
                }
            }

            override fun onTabSelected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.white))
                    tvTabText.setPadding(10, 10, 10, 10)
                }

                loadBowlingSectionPage(tab.getPosition())
            }

            override fun onTabReselected(tab: Tab) {
            }
        })
        binding.tabLayoutSuggestedBowling.setupWithViewPager(binding.pagerSuggestedBowling)
        val tabsCount: Int = binding.tabLayoutSuggestedBowling.getTabCount()

        // Replace each tab with the adapter's custom tab view
        var i: Int = 0
        while (i < tabsCount) {
            val tab: Tab? = binding.tabLayoutSuggestedBowling.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(statesPagerAdapterBowler.getTabView(i, this))
            }

            ++i
        }

    }

    /**
     * Builds the bowler analysis pager, with a page per team named from matchDetail, and a new
     * adapter each call.
     */
    fun setupBowlingTabs() {
        bowlerAnalysisAdapter = StoryPagerAdapter(getSupportFragmentManager(), 2)
        bowlerAnalysisAdapter.addFragment(BowlerAnalysisFragment(), matchDetail!!.teamAScore!!.name!!)
        bowlerAnalysisAdapter.addFragment(BowlerAnalysisFragment(), matchDetail!!.teamBScore!!.name!!)

        binding.pagerBowlerAnalysis.setOffscreenPageLimit(bowlerAnalysisAdapter.getCount())
        val pager: ViewPager = binding.pagerBowlerAnalysis
        val tabLayout: TabLayout = binding.tabLayoutBowlerAnalysis
        pager.addOnPageChangeListener(TabLayoutOnPageChangeListener(tabLayout))
        binding.pagerBowlerAnalysis.setAdapter(bowlerAnalysisAdapter)
        binding.tabLayoutBowlerAnalysis.setTabGravity(1)
        // 0 is View.VISIBLE.
        binding.tabLayoutBowlerAnalysis.setVisibility(0)
        binding.tabLayoutBowlerAnalysis.setTabMode(1)
        binding.tabLayoutBowlerAnalysis.setupWithViewPager(binding.pagerBowlerAnalysis)
        binding.tabLayoutBowlerAnalysis.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_gray_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.black_text))
                }
            }

            override fun onTabSelected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(ContextCompat.getColor(this@LiveMatchInsightsActivityKt, R.color.white))
                    tvTabText.setPadding(10, 10, 10, 10)
                }

                loadBowlerPage(tab.getPosition())
            }

            override fun onTabReselected(tab: Tab) {
            }
        })

        val tabsCount: Int = binding.tabLayoutBowlerAnalysis.getTabCount()

        // Replace each tab with the adapter's custom tab view
        var i: Int = 0
        while (i < tabsCount) {
            val tab: Tab? = binding.tabLayoutBowlerAnalysis.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(bowlerAnalysisAdapter.getTabView(i, this))
            }

            ++i
        }


    }

    /**
     * Requests batsman data for both teams. It needs matchDetail for the two team score ids, so it
     * does nothing until the match detail is known.
     */
    fun loadSuggestedBattingOrder() {
        if (matchDetail != null) {
            val dialog: Dialog = AppUtils.showProgressDialog(this, true)
            ApiClient.enqueue("get_suggested_batting_order_insights", NorviRex.apiClient.getAnalyseBatsmanData(
                AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId, matchDetail!!.teamAScore!!.id!!, matchDetail!!.teamBScore!!.id!!
            ), SuggestedBattingOrderCallback(dialog, this))
        }

    }

    /**
     * Requests the actual batting order for the swapped mode.
     */
    fun loadActualBattingOrder() {
        val dialog: Dialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("get_live_actual_batting_order_insights", NorviRex.apiClient.getActualBattingOrderInsights(
            AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId
        ), LiveActualBattingOrderCallback(dialog, this))
    }

    /**
     * Requests bowler analysis for both teams. matchDetail and both team score ids must be
     * present, since they are dereferenced with !!.
     */
    fun loadBowlerInsights() {
        val dialog: Dialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("get_bowler_analysis_insights", NorviRex.apiClient.getAnalyseBowlerData(
            AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId, matchDetail!!.teamAScore!!.id!!, matchDetail!!.teamBScore!!.id!!
        ), BowlerAnalysisCallback(dialog, this))
    }

    /**
     * Requests fighting total figures. null loads the default figures when the card first appears,
     * and a string loads the overs picked in the filter.
     */
    fun loadFightingTotal(overs: String?) {
        val dialog: Dialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("get_fighting_total_insights", NorviRex.apiClient.getFightingTotalInsights(
            AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId, overs
        ), FightingTotalCallback(dialog, this))
    }

    /**
     * Binds the actual batting order card. The green swap icon marks the swapped mode.
     */
    fun showBattingInsights() {
        binding.ivSwapBattingOrder.setColorFilter(ContextCompat.getColor(this, R.color.green_color), PorterDuff.Mode.SRC_IN)
        binding.layoutSuggestedBatting.setVisibility(0)
        binding.layoutSuggestedBatting.setTag(1)
        binding.tvBattingOrder.setText(actualSuggestedBattingOrder.graphConfig!!.name)
        binding.tvSuggestedBattingTeamA.setText(actualSuggestedBattingOrder.matchInfo!!.teamAName)
        binding.tvSuggestedBattingTeamB.setText(actualSuggestedBattingOrder.matchInfo!!.teamBName)
        if (!::statesPagerAdapter.isInitialized) {
            setupLiveViewPager()
        }

        // Both cached pages are cleared so the current page rebinds with the actual order.
        battingFragmentTeamB = null
        batsmanSectionAdapter = battingFragmentTeamB
        loadSuggestedBattingPage(binding.viewPagerBattingOrder.getCurrentItem())
    }

    /**
     * Shows the bowler analysis card, rebuilds its pager and binds the first page.
     */
    fun showBowlingInsights() {
        binding.layoutBowlerAnalysis.setVisibility(0)
        binding.layoutBowlerAnalysis.setTag(1)
        binding.tvBowlerAnalysisTitle.setText(bowlerAnalysis.graphConfig!!.name)
        setupBowlingTabs()
        loadBowlerPage(0)
    }

    /**
     * Shows the batsman analysis card, rebuilds its pager and binds team A's page.
     */
    fun showTopBatsmanInsights() {
        binding.layoutTopBatsmen.setVisibility(0)
        binding.layoutTopBatsmen.setTag(1)
        binding.tvBatsmanAnalysisTitle.setText(batsmanAnalysis.graphConfig!!.name)
        setupUpcomingViewPager()
        loadBatsmanPage(0)
    }

    /**
     * Lists the fighting total rows in a fixed order: ground, team A, team B. The titles are
     * written into the model objects before they are listed.
     */
    fun showFightingTotalInsights() {
        binding.layoutFightingTotal.setVisibility(0)
        binding.layoutFightingTotal.setTag(0)
        binding.tvFightingTotal.setText(fightingTotal.graphConfig!!.name)
        val temp: ArrayList<FightingTotalTeamGround> = ArrayList<FightingTotalTeamGround>()
        val ground: FightingTotalTeamGround = fightingTotal.graphData!!.ground!!
        ground.title = getString(R.string.ground_title)
        (fightingTotal.graphData!!.teamA!!).title = fightingTotal.matchInfo!!.teamAName
        (fightingTotal.graphData!!.teamB!!).title = fightingTotal.matchInfo!!.teamBName
        temp.add(fightingTotal.graphData!!.ground!!)
        temp.add(fightingTotal.graphData!!.teamA!!)
        temp.add(fightingTotal.graphData!!.teamB!!)
        // A new adapter per response replaces the old list.
        fightingTotalAdapter = FightingTotalAdapterKt(R.layout.raw_fighting_total_card, temp, this)
        binding.recyclerFightingTotal.setAdapter(fightingTotalAdapter)
    }

    /**
     * Marks the fighting total filter as active after a selection.
     */
    fun tintImageOrange(imageView: SquaredImageView) {
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 dp at a density of 2.0 gives 32 px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(1, dp, this.getResources().getDisplayMetrics())
    }

    /**
     * Logs a card action such as info, filter, share or video. Analytics errors are caught.
     */
    fun logInsightAction(matchLabel: String?, actionType: String?) {
        try {
            AnalyticsTracker.getInstance(this).logEvent("live_match_insights_action", "cardName", matchLabel, "matchId", matchId.toString(), "actionType", actionType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the progress views before the card is drawn, so they are not captured; the share code
     * shows them again afterwards.
     */
    fun shareInsights() {
        setProgressVisible(false)
        reloadBattingInsights()
        logInsightAction(matchLabel, "share")
    }

    /**
     * Team names always come from overWiseRunComparison, while colours come from the given config.
     * The first colour is team A and the second team B, with a fixed default when the list is
     * null.
     */
    fun setTeamNameAndColor(
        tvTeamAName: TextView?,
        tvTeamBName: TextView?,
        teamAColor: SquaredImageView?,
        teamBColor: SquaredImageView?,
        graphConfig: GraphConfig
    ) {
        tvTeamAName!!.text = overWiseRunComparison.matchInfo!!.teamAName
        tvTeamBName!!.text = overWiseRunComparison.matchInfo!!.teamBName
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        teamAColor!!.setBackgroundColor(Color.parseColor(graphConfig.color?.get(0) ?: "#AD2112"))
        teamBColor!!.setBackgroundColor(Color.parseColor(graphConfig.color?.get(1) ?: "#AD2112"))
    }

    /**
     * Styles the legend as horizontal, top-left, with square forms outside the chart.
     */
    fun setLegendStyle(l : Legend){
       
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.form = Legend.LegendForm.SQUARE
        l.textColor = resources.getColor(R.color.color_72797f)
        l.formSize = 9f
        l.typeface = typeface
        l.stackSpace = 8f
        l.textSize=12f
        l.yEntrySpace = 0f
        l.xEntrySpace = 12f
     
    }

    /**
     * Binds quick insight statements from the "extra_quick_insights" extra. A missing or empty
     * list hides the whole card.
     */
    fun setQuickInsights() {
        val binding = binding
          
        var quickInsights: ArrayList<String>? = null
        if (intent.hasExtra("extra_quick_insights")) {
            // The extra is cast without a type check, so it must hold a list of strings.
            quickInsights =
                intent.extras?.get("extra_quick_insights") as ArrayList<String>?
        }

        if (!quickInsights.isNullOrEmpty()) {
            binding.rvQuickInsight.visibility = View.VISIBLE
            binding.rvQuickInsight.isNestedScrollingEnabled=false
            binding.rvQuickInsight.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val statementAdapter = QuickInsightsStatementAdapterKt(R.layout.raw_match_quick_insights, quickInsights)
            binding.rvQuickInsight.adapter = statementAdapter
        } else {
            binding.cardQuickInsights.visibility = View.GONE
        }
    }

    /**
     * One chart line with no value labels, 2 px line width and black point circles of radius 3.
     */
    fun createLineDataSet(
        entries: ArrayList<Entry>,
        tvType: String,
        color1: Int
    ): LineDataSet {
        val set1 = LineDataSet(entries, tvType)
        set1.setDrawValues(false)
        set1.setColor(color1)
        set1.setCircleColor(Color.BLACK);
        set1.lineWidth = 2f
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        return set1
    }

    /**
     * Decides whether a card's pro lock covers its data. Pro users never see it, and a config
     * whose isLocked() is 0 hides it. Any other case, including a null config, shows it.
     */
    fun setLockView(holder: ChartRenderer, view: View, graphConfig: GraphConfig?) {
        // A pro user (card tracking on) sees no lock.
        if (cardTrackingEnabled) {
            holder.root.visibility = View.GONE
            return
        }
        // Only an explicit unlocked value of 0 removes the lock for non-pro users.
        if (graphConfig != null && graphConfig.isLocked() == 0) {
            holder.root.visibility = View.GONE
            return
        }
        // The lock text and button are shown only when they have text. Both are rendered from
        // HTML.
        holder.root.visibility = View.VISIBLE

        // show lock text and button only when they have text
        holder.tvLockText.visibility = if (graphConfig?.lockText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvLockButton.visibility = if (graphConfig?.lockButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvLockText.text = Html.fromHtml(graphConfig?.lockText.orEmpty())
        holder.tvLockButton.text = Html.fromHtml(graphConfig?.lockButtonText.orEmpty())
        // Apply overlay drawable
        val overlay = LockOverlayDrawable(view, 30)
        // The overlay drawable is built from the covered data view, and the lock root is refreshed
        // so it redraws.
        holder.root.background = overlay
        AppUtils.refreshView(holder.root)
    }

  
    /**
     * Requests the live match score with a blocking progress dialog. initScrollAnimations calls it
     * during onCreate.
     */
    fun getLiveMatchDetail() {
        val dialog = AppUtils.showProgressDialog(this, true)
        val call = NorviRex.apiClient.getLiveMatchScore(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().accessToken2,
            matchId
        )
        ApiClient.enqueue(
            "get_live_match_detail",
            call,
            LiveMatchDetailCallback(dialog, this)
        )
    }


    /**
     * Binds the match header from matchDetail, then hands the current innings' numbers to
     * bindScoreInputs. Single-innings matches take the batting side from each team's first
     * innings. Other matches only highlight the batting team and send empty numbers.
     */
    fun bindMatchHeader() {
        // An empty tournament name shows the individual-match label.
        binding.tvTournamentName.text = if (AppUtils.isEmptyString(matchDetail?.tournamentName)) getString(R.string.individual) else matchDetail?.tournamentName
        // The details line is city, start date as "MMM dd, yyyy", then overs or the two-innings
        // label, separated by " | ".
        binding.tvMatchDetails.text = AppUtils.highlightText(this, "${matchDetail?.cityName}  |  ", " | ", ContextCompat.getColor(this, R.color.gray_text), 1f)
        binding.tvMatchDetails.append(
            AppUtils.highlightText(this,
                "${
                    AppUtils.formatDate(
                        matchDetail?.startDatetime,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "MMM dd, yyyy"
                    )
                }  |  ",
                " | ",
                ContextCompat.getColor(this, R.color.gray_text),
                1f
            )
        )

        // Stays empty for two-innings matches. Otherwise it starts as the match overs and may be
        // replaced by revised overs.
        var secondInningOvers = ""
        // overs must be non-null. Any value of 0 or less is shown as a two-innings match.
        if (matchDetail!!.overs!! > 0) {
            binding.tvMatchDetails.append("${matchDetail!!.overs} Ov.")
            secondInningOvers = matchDetail!!.overs!!.toString()
        } else {
            binding.tvMatchDetails.append(getString(R.string.two_inning))
        }

        // Team score objects must be present, because both are dereferenced with !!.
        val teamAScore = matchDetail!!.teamAScore!!
        binding.tvTeamAName.text = teamAScore.name
        val teamBScore = matchDetail!!.teamBScore!!
        binding.tvTeamBName.text = teamBScore.name

        // One innings per side: only the first innings of each team is checked
        if (matchDetail!!.matchInning == 1) {
            binding.tvTeamAScore.text = teamAScore.summary
            binding.tvTeamBScore.text = teamBScore.summary
            binding.tvTeamBScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAScore.setTextColor(ContextCompat.getColor(this, R.color.white))

            // Despite their names, these hold the batting side's total runs, its innings overs
            // played, and the target.
            val teamBTotalRun: String
            val teamBWickets: String
            var teamBOvers = ""
            var rr = ""
            var rrr = ""
            // Team A is batting when its first innings number equals the current innings. Its
            // score turns green and its overs are shown.
            if (teamAScore.innings.isNotEmpty() && teamAScore.innings[0].inning == matchDetail!!.currentInning) {
                binding.tvTeamAOvers.text = "(${teamAScore.oversPlayed})"
                binding.tvTeamAScore.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.green_background_color
                    )
                )

                // revisedTarget must be non-null, since the comparison below dereferences it.
                teamBTotalRun = teamAScore.innings[0].totalRun.toString()
                teamBWickets = teamAScore.innings[0].oversPlayed.toString()
                // With no positive revised target, the figure is the other side's total plus one.
                // A total of 150 gives "151"; in the first innings there is no figure.
                teamBOvers = (
                        if (teamAScore.innings[0].revisedTarget!! > 0)
                            teamAScore.innings[0].revisedTarget.toString()
                        else if (teamBScore.innings.isNotEmpty()) (teamBScore.innings[0].totalRun!! + 1).toString()
                        else "")

                // A non-zero revised overs count replaces the total overs used for the required
                // rate.
                if (!AppUtils.isEmptyString(teamAScore.innings[0].revisedOvers.toString()) && teamAScore.innings[0].revisedOvers != 0) {
                    secondInningOvers = teamAScore.innings[0].revisedOvers.toString()
                }

                // rr comes from the innings summary and rrr from the match detail, and both must
                // be non-null.
                rr = teamAScore.innings[0].summary!!.rr.toString()
                rrr = matchDetail!!.rrr!!
            } else if (teamBScore.innings.isNotEmpty() && teamBScore.innings[0].inning == matchDetail!!.currentInning) {
                // Mirrors the team A branch with the teams swapped.
                binding.tvTeamBOvers.text = "(${teamBScore.oversPlayed})"
                binding.tvTeamBScore.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.green_background_color
                    )
                )

                teamBTotalRun = teamBScore.innings[0].totalRun.toString()
                teamBWickets = teamBScore.innings[0].oversPlayed.toString()
                teamBOvers = (
                        if (teamBScore.innings[0].revisedTarget!! > 0)
                            teamBScore.innings[0].revisedTarget.toString()
                        else if (teamAScore.innings.isNotEmpty()) (teamAScore.innings[0].totalRun!! + 1).toString()
                        else "")

                if (!AppUtils.isEmptyString(teamBScore.innings[0].revisedOvers.toString()) && teamBScore.innings[0].revisedOvers != 0) {
                    secondInningOvers = teamBScore.innings[0].revisedOvers.toString()
                }

                rr = teamBScore.innings[0].summary!!.rr.toString()

                rrr = matchDetail!!.rrr!!
            } else {
                // Neither team is batting in the current innings, so the calculator receives empty
                // values and no overs are shown.
                teamBTotalRun = ""
                teamBOvers = ""
                teamBWickets = ""
                binding.tvTeamAOvers.text = ""
                binding.tvTeamBOvers.text = ""
            }
            binding.tvMatchSummary.text = matchDetail?.matchSummary
            // The total overs argument is the possibly revised figure.
            bindScoreInputs(teamBTotalRun, teamBWickets, teamBOvers, rr, rrr, secondInningOvers)
        } else {
            // Two-innings matches: each team's innings are scanned for the current one. The first
            // match makes that team's score green and shows its overs.
            binding.tvTeamAScore.text = teamAScore.summary
            binding.tvTeamBScore.text = teamBScore.summary
            binding.tvTeamBScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAOvers.text = ""
            binding.tvTeamBOvers.text = ""
            for (i in teamAScore.innings.indices) {
                if (teamAScore.innings[i].inning == matchDetail!!.currentInning) {
                    binding.tvTeamAOvers.text = "(${teamAScore.innings[i].oversPlayed})"
                    binding.tvTeamAScore.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_background_color
                        )
                    )
                    break
                }
            }

            for (i in teamBScore.innings.indices) {
                if (teamBScore.innings[i].inning == matchDetail!!.currentInning) {
                    binding.tvTeamBOvers.text = "(${teamBScore.innings[i].oversPlayed})"
                    binding.tvTeamBScore.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_background_color
                        )
                    )
                    break
                }
            }
            binding.tvMatchSummary.text = matchDetail?.matchSummary
            // Empty numbers are passed. With matchInning 2, bindScoreInputs hides the calculator.
            bindScoreInputs("", "", "", "", "", secondInningOvers)
        }
    }


    /**
     * Styles the chart's info paint, which the chart uses for its no-data message, at 16 dp with
     * the shared font.
     */
    fun styleChart(chart: Chart<*>) {
        chart.getPaint(Chart.PAINT_INFO).apply {
            textSize = dpToPx(16f)
            color = resources.getColor(R.color.color_72797f)
            typeface = this@LiveMatchInsightsActivityKt.typeface
        }
    }

    /**
     * Requests the over comparison data with a blocking progress dialog.
     */
    fun loadOverWiseRunComparison() {
        val pd = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue(
            "get_over_wise_run_comparision",
            NorviRex.apiClient.getOverWiseRunsComparison(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, matchId),
            OverWiseRunComparisionCallback(pd, this)
        )
    }

    /**
     * Splits the graph data into two series and draws them as lines with score on the y axis and
     * over on the x axis. The flags choose which series to draw and underline the matching team
     * label. With neither series drawable, the chart is cleared.
     */
    fun renderRunComparisonChart(isFirstTeamVisible: Boolean, isSecondTeamVisible: Boolean) {
        val firstInningsData = mutableListOf<MatchGraphData>()
        val secondInningsData = mutableListOf<MatchGraphData>()

        // The split depends on currentInning. In innings 2, team A's innings 1 forms the first
        // series and any innings 2 entry the second. In innings 4, team A's innings 3 and 4 form
        // the first series and team B's the second. In any other innings both stay empty.
        for (i in 0 until overWiseRunComparison.graphData.size) {
            if (matchDetail?.currentInning != null && matchDetail?.currentInning == 2) {
                if (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 1) {
                    firstInningsData.add(overWiseRunComparison.graphData[i])
                } else if (overWiseRunComparison.graphData[i].inning == 2) {
                    secondInningsData.add(overWiseRunComparison.graphData[i])
                }
            } else {
                if (matchDetail?.currentInning != null && matchDetail?.currentInning == 4) {
                    when {
                        (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 3) ||
                                (overWiseRunComparison.matchInfo!!.teamAId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 4) -> {
                            firstInningsData.add(overWiseRunComparison.graphData[i])
                        }

                        (overWiseRunComparison.matchInfo!!.teamBId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 3) -> {
                            secondInningsData.add(overWiseRunComparison.graphData[i])
                        }

                        overWiseRunComparison.matchInfo!!.teamBId == overWiseRunComparison.graphData[i].teamId && overWiseRunComparison.graphData[i].inning == 4 -> {
                            secondInningsData.add(overWiseRunComparison.graphData[i])
                        }
                    }
                }
            }
        }

        // Cleared before rebuilding, and a new marker is attached each time.
        binding.chartRunComparison.clear()
        val marker = ChartMarkerView(this)
        marker.setChartView(binding.chartRunComparison)
        binding.chartRunComparison.marker = marker

        val lineDataSets = ArrayList<ILineDataSet>()

        val firstEntries = ArrayList<Entry>()
        val secondEntries = ArrayList<Entry>()

        if (isFirstTeamVisible) {
            binding.tvTeamA.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // Marker labels pair the two series by list position. Point 5 of the first series also
            // shows point 5 of the second if it exists, for example "A : 45(5)" over "B : 38(5)".
            firstInningsData.indices.forEachIndexed { index, _ ->
                var label = overWiseRunComparison.matchInfo!!.teamAName + " : " + firstInningsData[index].totalScore + "(" + firstInningsData[index].over + ")"
                if (secondInningsData.size > index) label += "\n" + overWiseRunComparison.matchInfo!!.teamBName + " : " + secondInningsData[index].totalScore + "(" + secondInningsData[index].over + ")"
                // Each entry carries the dot drawable and the combined label as its data, for the
                // marker to show.
                firstEntries.add(Entry(firstInningsData[index].over.toFloat(), firstInningsData[index].totalScore.toFloat(), resources.getDrawable(R.drawable.chart_dots), label))
            }

            // An empty series adds no line, so the chart never gets an empty data set.
            if (firstEntries.size > 0) {
                val dataSet = createLineDataSet(firstEntries, overWiseRunComparison.matchInfo!!.teamAName, Color.parseColor(overWiseRunComparison.graphConfig!!.color?.get(0) ?: "#AD2112"))
                lineDataSets.add(dataSet)
            }
        } else {
            binding.tvTeamA.paintFlags = 0
        }

        if (isSecondTeamVisible) {
            binding.tvTeamB.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            secondInningsData.indices.forEachIndexed { index, _ ->
                val first = if (firstInningsData.size > index) overWiseRunComparison.matchInfo!!.teamAName + " : " + firstInningsData[index].totalScore + "(" + firstInningsData[index].over + ")" else ""
                // When team A has no point at this position, the label holds only team B's line,
                // with no leading newline.
                var label = first + if (AppUtils.isEmptyString(first)) "" else "\n"
                label += overWiseRunComparison.matchInfo!!.teamBName + " : " + secondInningsData[index].totalScore + "(" + secondInningsData[index].over + ")"
                secondEntries.add(Entry(secondInningsData[index].over.toFloat(), secondInningsData[index].totalScore.toFloat(), resources.getDrawable(R.drawable.chart_dots), label))
            }

            if (secondEntries.size > 0) {
                val dataSet = createLineDataSet(secondEntries, overWiseRunComparison.matchInfo!!.teamBName, Color.parseColor(overWiseRunComparison.graphConfig!!.color?.get(1) ?: "#AD2112"))
                lineDataSets.add(dataSet)
            }
        } else {
            binding.tvTeamB.paintFlags = 0
        }

        // Highlighting is turned on after the data is set, so taps show the marker. The x-axis
        // animation runs for 500 ms.
        if (lineDataSets.size > 0) {
            val lineData = LineData(lineDataSets)
            binding.chartRunComparison.data = lineData
            binding.chartRunComparison.invalidate()
            val data = binding.chartRunComparison.data
            data.isHighlightEnabled = true
            binding.chartRunComparison.animateXY(500, 0)
        } else {
            // With no lines to draw, the chart is cleared.
            binding.chartRunComparison.clear()
        }
    }

    /**
     * Centre alignment makes the x passed to drawText the middle of the text. The font is loaded
     * from assets on each call.
     */
    fun createTextPaint(colorRes: Int, textSize: Float, typefaceName: String): Paint {
        val tf = Typeface.createFromAsset(this.assets, typefaceName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, colorRes)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = tf
        paint.textSize = textSize
        return paint
    }

    /**
     * Builds the batsman or bowler analysis share image by drawing the page's views into bitmaps
     * and stacking them as logo, header, chart, wagon wheel, optional sections and footer. Any
     * failure shows the progress views again and returns null.
     */
    fun buildShareBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The batsman page wins when set. Otherwise every view comes from the bowler page, and
            // a null there leads to the catch.
            val chartView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getChartView()
            else
                bowlerFragment?.getChartView()

            val wagonWheelView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getWagonWheelView()
            else
                bowlerFragment?.getWagonWheelView()

            val mostBatsmanView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getMostBatsmanView()
            else
                bowlerFragment?.getMostBatsmanView()

            val bowlerTacticsView = if (batsmanAnalysisFragment != null)
                batsmanAnalysisFragment!!.getBowlerTacticsView()
            else
                bowlerFragment?.getBowlerTacticsView()

            // The image width is taken from the chart view. A view with zero width or height makes
            // createBitmap throw, which lands in the catch.
            val chartBitmap = Bitmap.createBitmap(
                chartView!!.width,
                chartView.height,
                Bitmap.Config.ARGB_8888
            )
            val chartCanvas = Canvas(chartBitmap)
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
            chartView.draw(chartCanvas)

            val wagonWheelBitmap = Bitmap.createBitmap(
                wagonWheelView!!.width,
                wagonWheelView.height,
                Bitmap.Config.ARGB_8888
            )
            val wagonCanvas = Canvas(wagonWheelBitmap)
            wagonWheelView.draw(wagonCanvas)

            var mostBatsmanBitmap: Bitmap? = null
            // The most-batsman and tactics sections are added only when they have been laid out
            // with a height.
            if (mostBatsmanView!!.height > 0) {
                mostBatsmanBitmap = Bitmap.createBitmap(
                    mostBatsmanView.width,
                    mostBatsmanView.height,
                    Bitmap.Config.ARGB_8888
                )
                val bowlerCanvas = Canvas(mostBatsmanBitmap)
                mostBatsmanView.draw(bowlerCanvas)
            }
            var bowlerTacticsBitmap: Bitmap? = null
            if (bowlerTacticsView!!.height > 0) {
                bowlerTacticsBitmap = Bitmap.createBitmap(
                    bowlerTacticsView.width,
                    bowlerTacticsView.height,
                    Bitmap.Config.ARGB_8888
                )
                val bowlerCanvas = Canvas(bowlerTacticsBitmap)
                bowlerTacticsView.draw(bowlerCanvas)
            }
            // The footer is 80 px with the website text centred at baseline 30.
            val footerBitmap = Bitmap.createBitmap(chartCanvas.width, 80, Bitmap.Config.ARGB_8888)
            val footerCanvas = Canvas(footerBitmap)
            val paint = createTextPaint(R.color.white, 40f, getString(R.string.font_sourcesans_pro_regular))
            footerCanvas.drawText(
                getString(R.string.website_link),
                (footerCanvas.width / 2).toFloat(),
                30f,
                paint
            )

            // The header is 120 px on dark grey, with the title centred at baseline 70 in the
            // tvTitle text size.
            val headerBitmap = Bitmap.createBitmap(chartCanvas.width, 120, Bitmap.Config.ARGB_8888)
            val headerCanvas = Canvas(headerBitmap)
            headerCanvas.drawColor(ContextCompat.getColor(this, R.color.dark_gray))
            val textPaint = createTextPaint(
                R.color.white,
                binding.tvTitle.textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )
            headerCanvas.drawText(
                getString(R.string.menu_match_insight),
                (footerCanvas.width / 2).toFloat(),
                70f,
                textPaint
            )

            // The total height is the sum of every part. The optional sections count as 0 when
            // absent.
            bitmap = Bitmap.createBitmap(
                chartBitmap.width,
                headerBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                    ?: 0) + (bowlerTacticsBitmap?.height
                    ?: 0) + logoBitmap.height + footerBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(ContextCompat.getColor(this, R.color.dark_bold_text))
            // The logo is centred at the top, 10 px down.
            canvas.drawBitmap(
                logoBitmap,
                (chartBitmap.width / 2 - logoBitmap.width / 2).toFloat(),
                10f,
                null
            )
            // Offsets add small gaps. With a 100 px logo and a 120 px header, the header starts at
            // 125, the chart at 230, and a 600 px chart puts the wagon wheel at 830.
            canvas.drawBitmap(headerBitmap, 0f, (logoBitmap.height + 25).toFloat(), null)
            canvas.drawBitmap(
                chartBitmap,
                0f,
                (headerBitmap.height + logoBitmap.height + 10).toFloat(),
                null
            )
            // The wagon wheel is centred horizontally under the chart.
            canvas.drawBitmap(
                wagonWheelBitmap,
                (chartBitmap.width / 2 - wagonWheelBitmap.width / 2).toFloat(),
                (headerBitmap.height + logoBitmap.height + chartBitmap.height + 10).toFloat(),
                null
            )

            // Each optional section stacks directly under the previous part.
            if (mostBatsmanBitmap != null) {
                canvas.drawBitmap(
                    mostBatsmanBitmap,
                    0f,
                    (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + 10).toFloat(),
                    null
                )
            }
            if (bowlerTacticsBitmap != null) {
                canvas.drawBitmap(
                    bowlerTacticsBitmap,
                    0f,
                    (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                        ?: 0)).toFloat(),
                    null
                )
            }

            // The footer goes last, under all earlier parts.
            canvas.drawBitmap(
                footerBitmap,
                0f,
                (headerBitmap.height + logoBitmap.height + chartBitmap.height + wagonWheelBitmap.height + (mostBatsmanBitmap?.height
                    ?: 0) + (bowlerTacticsBitmap?.height ?: 0) + 25).toFloat(),
                null
            )
        } catch (e: Exception) {
            // The progress views come back on failure because the share flow hid them before
            // drawing.
            e.printStackTrace()
            setProgressVisible(true)
            bitmap = null
        }

        return bitmap
    }

    /**
     * Binds the over comparison card: both lines, axis captions, team names and colours, and the
     * statement list when present.
     */
    fun bindInsights() {
        with(binding) {
            // Both series start out visible.
            renderRunComparisonChart(true, true)
            tvXAxis.visibility = View.VISIBLE
            tvYAxis.visibility = View.VISIBLE
            legendLayout.visibility = View.VISIBLE
            tvOverComparision.text = overWiseRunComparison.graphConfig!!.name
            tvXAxis.text = overWiseRunComparison.graphConfig!!.xAxisText
            tvYAxis.text = overWiseRunComparison.graphConfig!!.yAxisText

            setTeamNameAndColor(tvTeamA, tvTeamB, ivTeamA, ivTeamB, overWiseRunComparison.graphConfig!!)
            //render statement
            if (overWiseRunComparison.statement.size > 0) {
                // Statements show only when the list is non-empty. A new adapter is set on each
                // bind.
                rvStatements.visibility = View.VISIBLE
                rvStatements.isNestedScrollingEnabled = false
                rvStatements.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@LiveMatchInsightsActivityKt, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                val statementAdapter = StatmentAdaperKt(this@LiveMatchInsightsActivityKt, R.layout.raw_insights_statements, overWiseRunComparison.statement)
                rvStatements.adapter = statementAdapter
            }


        }
    }

    /**
     * The help icon goes back to the grey image once, and the reference is then dropped, so later
     * tooltips leave it alone.
     */
    override fun onHidden(response: ApiRequest.ApiResponse?) {
        if (helpIcon != null) {
            helpIcon!!.setImageResource(R.drawable.help_gray_18)
            helpIcon = null
        }
    }

    /**
     * Draws shareView into a branded image: centred logo at the top, a 120 px title band, the
     * card, then an 80 px footer with the website text. Any failure shows the progress views again
     * and returns null.
     */
    fun captureShareImage(): Bitmap? {
        try {
            // Share view dimensions
            val shareViewBitmap = Bitmap.createBitmap(
                shareView.width,
                shareView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvasShareView = Canvas(shareViewBitmap)
            var norviRexLogoBitmap: Bitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.norvirex_logo_white
            )
            // The card is drawn at its current size. A card with no width or height makes
            // createBitmap throw, which lands in the catch.
            shareView.draw(canvasShareView)

            // Web Site link footer
            val footerHeight = 80
            val footerBitmap = Bitmap.createBitmap(
                canvasShareView.width,
                footerHeight,
                Bitmap.Config.ARGB_8888
            )
            val footerCanvas = Canvas(footerBitmap)

            val paintLink = createTextPaint(
                R.color.white,
                40f,
                getString(R.string.font_sourcesans_pro_regular)
            )
            footerCanvas.drawText(
                getString(R.string.website_link),
                (footerCanvas.width / 2).toFloat(),
                30f,
                paintLink
            )

            // Title header
            val titleHeight = 120
            val titleBitmap = Bitmap.createBitmap(
                canvasShareView.width,
                titleHeight,
                Bitmap.Config.ARGB_8888
            )
            val titleCanvas = Canvas(titleBitmap)

            titleCanvas.drawColor(ContextCompat.getColor(this, R.color.dark_gray))

            val paintTitle = createTextPaint(
                R.color.white,
                binding.tvBattingOrder.textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )

            titleCanvas.drawText(
                getString(R.string.menu_match_insight),
                (footerCanvas.width / 2).toFloat(),
                70f,
                paintTitle
            )

            // Combined view (Logo + Title + Share end bitmap + Footer)
            val combinedHeight = footerBitmap.height + titleBitmap.height + shareViewBitmap.height + norviRexLogoBitmap.height
            // The canvas height is the sum of the four parts, and its width is the card's width.
            val combinedBitmap = Bitmap.createBitmap(
                shareViewBitmap.width,
                combinedHeight,
                Bitmap.Config.ARGB_8888
            )
            val combinedCanvas = Canvas(combinedBitmap)

            combinedCanvas.drawColor(ContextCompat.getColor(this, R.color.dark_bold_text))
            combinedCanvas.drawBitmap(
                norviRexLogoBitmap,
                ((shareViewBitmap.width / 2) - (norviRexLogoBitmap.width / 2)).toFloat(),
                10f,
                null
            )

           // The title band starts 25 px under the logo, and the card starts 10 px after the logo
           // and title heights.
           combinedCanvas.drawBitmap(titleBitmap,0f, (norviRexLogoBitmap.height + 25).toFloat(), null)

            combinedCanvas.drawBitmap(
                shareViewBitmap,
                0f,
                (titleBitmap.height + norviRexLogoBitmap.height + 10).toFloat(),
                null
            )
            // The footer starts 25 px after the logo, title and card heights.
            combinedCanvas.drawBitmap(
                footerBitmap,
                0f,
                (titleBitmap.height + norviRexLogoBitmap.height + shareViewBitmap.height + 25).toFloat(),
                null
            )
            return combinedBitmap
        } catch (e: Exception) {
            // Shows the progress views again, since the share flow hid them before capture.
            e.printStackTrace()
            setProgressVisible(true)
        }
        return null
    }

    /**
     * Starts the live match detail request, then hides the five reveal cards and tags them 1 as
     * not yet shown. It then hooks scroll listeners that load cards as they come into view and
     * track which title the user stops on.
     */
    fun initScrollAnimations() {
        getLiveMatchDetail()
        binding.revealView2.visibility=View.INVISIBLE
        binding.revealView5.visibility=View.INVISIBLE
        binding.revealView4.visibility=View.INVISIBLE
        binding.revealView1.visibility=View.INVISIBLE
        binding.revealView3.visibility=View.INVISIBLE
        // Tag 1 lets isFullyVisibleOnce report each card once; updateVisibleCards shows a card
        // after its tag becomes 0.
        binding.revealView2.setTag(1)
        binding.revealView5.setTag(1)
        binding.revealView4.setTag(1)
        binding.revealView1.setTag(1)
        binding.revealView3.setTag(1)

        // Every scroll change rechecks the lazy cards.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener{
            override fun onScrollChanged() {
                updateVisibleCards(binding, this@LiveMatchInsightsActivityKt)
            }
        })

        // When scrolling stops, the first title found on screen is animated
        binding.nestedScrollView.setScrollStateListener { isScrolling ->
            if (!isScrolling) {
                // On scroll stop, the titles are checked in a fixed order. Only the first one on
                // screen is scheduled for view tracking.
                Logger.log("event----  stop scrolling")

                if (isViewOnScreen(binding.tvTargetScore)) {
                    scheduleTooltipHide(binding.tvTargetScore)
                }

                else if (isViewOnScreen(binding.tvQuickInsightsTitle)) {
                    scheduleTooltipHide(binding.tvQuickInsightsTitle)
                }

                else if (isViewOnScreen(binding.tvOverComparision)) {
                    scheduleTooltipHide(binding.tvOverComparision)
                }
                else if (isViewOnScreen(binding.tvFightingTotal)) {
                    scheduleTooltipHide(binding.tvFightingTotal)
                }

                else if (isViewOnScreen(binding.tvBatsmanAnalysisTitle)) {
                    scheduleTooltipHide(binding.tvBatsmanAnalysisTitle)
                }

                else if (isViewOnScreen(binding.tvBowlerAnalysisTitle)) {
                    scheduleTooltipHide(binding.tvBowlerAnalysisTitle)
                }
                else if (isViewOnScreen(binding.tvBattingOrder)) {
                    scheduleTooltipHide(binding.tvBattingOrder)
                }

                else if (isViewOnScreen(binding.tvBowlingOrder)) {
                    scheduleTooltipHide(binding.tvBowlingOrder)
                }
            }
        }

    }



    /**
     * Loads each lazy card's section once the card is fully in view, and shows the card. The
     * fighting total (revealView5) loads its first, unfiltered figures the same way.
     */
    fun updateVisibleCards(binding: LiveMatchInsightsBinding, activity: LiveMatchInsightsActivityKt) {
        // Runs the per-section loads, then the fighting total's first load when its reveal card is
        // first fully shown.
        loadVisibleSections(binding)
        if (activity.isFullyVisibleOnce(binding.revealView5)) {
            activity.loadFightingTotal(null)
        }
        for (card in listOf(binding.revealView1, binding.revealView2, binding.revealView3, binding.revealView4, binding.revealView5)) {
            // Any reveal card whose tag has become 0 is made visible. Tags still at 1 stay hidden.
            if (card.tag == 0) card.visibility = View.VISIBLE
        }
    }

    /**
     * Shows or hides all five progress views together. The share flow hides them before capturing
     * and shows them again afterwards.
     */
    fun setProgressVisible(isVisible: Boolean) {
        binding.progressView1.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView2.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView4.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView3.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView5.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


}
