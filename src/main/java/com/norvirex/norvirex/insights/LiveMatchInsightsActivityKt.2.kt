package com.norvirex.norvirex.insights

import adapters.StoryPagerAdapter
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.LiveMatchInsightsBinding
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.norvirex.norvirex.user.ActivityChooseProPlan
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import display.DisplayUtils
import fragments.BatsmanAnalysisFragment
import fragments.SectionAdapter
import app.helpers.AppUtils
import java.util.ArrayList
import logging.Logger
import org.json.JSONObject
import tooltip.ApiRequest

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost, ApiRequest.ClickActionListener {

    private lateinit var binding: LiveMatchInsightsBinding
    lateinit var gson: Gson
    private var matchId = 0
    private var overCount = 0
    private var graphConfig: GraphConfig? = null
    private var overWiseRunComparison: OverWiseRunComparision? = null
    private var matchDetail: UpcomingMatchDetail? = null
    private var bowlerAnalysis: TopThreeBatsman? = null
    private lateinit var batsmanAnalysisAdapter: StoryPagerAdapter
    private var filterType = ""
    private var typeface: Typeface? = null
    private var lastUpdateTime: Long = 0
    private var handler: Handler? = null
    private var lastCardPosition: Int = -1
    private var cardTrackingEnabled = true
    private var battingOrderSwapped = false
    private var filterModels: ArrayList<FilterModel>? = null
    private var shareText: String? = null
    private var matchLabel: String? = null
    private var helpIcon: SquaredImageView? = null
    private var insightsFragment: SectionAdapter? = null

    fun shareLiveMatchInsights() {
        try {
            // The image is captured before the dialog is built. Any exception thrown along the way
            // is caught and logged here.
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
     * Debounces card tracking: only the last card passed in within a 5 second window is tracked.
     * Each call cancels the pending one and restarts the delay.
     */
    fun scheduleTooltipHide(card: TextView) {
        if (!cardTrackingEnabled) {
            return
        }

        try {
            // The handler is created on first use and bound to the main looper, so the tracking
            // callback always runs on the UI thread.
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }

            // Remove previously scheduled calls
            handler?.removeCallbacksAndMessages(null)

            // Schedule a new call after 5 sec
            handler?.postDelayed({
                trackCardClick(card)
            }, 5000)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun shareUpcomingMatchInsights() {
        try {
            val shareDialog = ShareBottomSheetFragment.newInstance(captureUpcomingShareImage())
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
     * Reports a view only the first time it becomes fully visible. The view's tag must be an Int:
     * 1 means not yet reported, and any other tag value returns false. The view must not be null.
     */
    fun isFullyVisibleOnce(view: View?): Boolean {
        val visibleRect = Rect()
        if (view!!.getLocalVisibleRect(visibleRect)) {
            // Full visibility means every pixel row is showing. For example, a 200 px card whose
            // visible rect is 180 px tall does not count yet.
            if ((view.tag as Int) == 1 && visibleRect.height() >= view.height) {
                // Clearing the tag here means later scrolls past the same card return false.
                view.tag = 0 // reset so it is reported only once
                return true
            }
        }
        return false
    }

    fun isViewOnScreen(view: View?): Boolean {
        if (view == null) return false
        if (!view.isShown) return false  // means view is hidden or removed

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // intersect returns false when the view's global rect lies entirely outside the screen
        // bounds. A view that is not shown returns false before this check.
        return rect.intersect(Rect(0, 0, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()))
    }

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

    fun showToolTip(view: View, message: String?, time: Long) {
        // The icon is remembered even when the message is empty, so onTooltipClose can restore its
        // image.
        if (view is SquaredImageView) {
            helpIcon = view
        }
        // With no message there is no tooltip, and therefore no close callback either.
        if (message.isNullOrEmpty()) {
            return
        }
        ApiRequest.make(
            this,
            ApiRequest.Builder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, ApiRequest.Position.BOTTOM)
                .closePolicy(ApiRequest.Timer.AUTO_HIDE, time)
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
     * Once a status of type 3 has been seen, every later message is ignored. This keeps the "match
     * is over" dialog from showing more than once.
     */
    fun handleMatchStatus(data: String) {
        if (lastCardPosition == 3) return

        val obj = JSONObject(data)
        // The type is stored before the check, so any status other than 3 is still recorded but
        // shows nothing.
        lastCardPosition = obj.getInt("type")

        when (lastCardPosition) {
            3 -> {
                val listener = View.OnClickListener { view ->
                    openPastInsights(view)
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

    fun startTimer() {
        // Repeated calls while the timer is running keep the first start time, so time spent is
        // measured from the earliest call.
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis()
        }
        Logger.debug("timer--- Start")
    }

    override fun onTooltipClose(response: ApiRequest.ApiResponse?) {
        helpIcon?.setImageResource(R.drawable.ic_help_green_18)
    }

    fun parseMatchData(data: String) {
        gson = Gson()
        val obj = JSONObject(data)

        // Parse nested objects
        val matchScoreObj = obj.optJSONObject("match_score")
        val suggestedBattingObj = obj.optJSONObject("suggested_batting_order")
        val actualBattingObj = obj.optJSONObject("actual_batting_order")
        val overWiseObj = obj.optJSONObject("over_wiser_run_comparison")

        // The header is bound from matchDetail before the innings check below reads currentInning.
        matchDetail = gson.fromJson(matchScoreObj.toString(), UpcomingMatchDetail::class.java)
        bindMatchHeader()
        // When the order has been swapped, the actual batting order is shown instead of the
        // suggested one. Both are parsed into the same model type.
        if (!battingOrderSwapped) {
            val suggestedBattingOrder =
                gson.fromJson(
                    suggestedBattingObj.toString(),
                    SuggestedBattingOrder::class.java
                )
            setSuggestedBattingOrder2(suggestedBattingOrder)
            setupBattingView()
        } else {
            val actualBattingOrder = gson.fromJson(
                actualBattingObj.toString(),
                SuggestedBattingOrder::class.java
            )
            setSuggestedBattingOrder(actualBattingOrder)
            showBattingInsights()
        }

        // The over-wise comparison is shown only in innings 2 or 4. In every other innings it is
        // hidden, and overWiseObj is not parsed.
        if (matchDetail?.currentInning == 2 || matchDetail?.currentInning == 4) {
            binding.layOverWiseRunComparison.visibility = View.VISIBLE
            val overWiseRunComparison =
                gson.fromJson(overWiseObj.toString(), OverWiseRunComparision::class.java)
            renderOverWiseRuns(overWiseRunComparison)
            renderOverWiseChart()
        } else {
            binding.layOverWiseRunComparison.visibility = View.GONE
        }
    }

    fun openProPlan() {
        val intent = Intent(this, ActivityChooseProPlan::class.java)
        // This tag tells the plan screen which entry point opened it.
        intent.putExtra("pro_from_tag", "LIVE_MATCH_INSIGHTS_NUDGE")
        intent.putExtra("is_skip_screen", true)
        startActivity(intent)
    }

    fun setupLiveViewPager() {
        statesPagerAdapter = StoryPagerAdapter(supportFragmentManager, 2)
        // Both team names must be present, or the !! throws before any tab is built.
        statesPagerAdapter.addFragment(SectionAdapter(), suggestedBattingOrder.matchInfo?.teamAName!!)
        statesPagerAdapter.addFragment(SectionAdapter(), suggestedBattingOrder.matchInfo?.teamBName!!)

        // Setting the limit to the page count keeps both team pages alive when switching tabs.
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
                    // The selected tab text gets 10 px padding on every side. The unselected
                    // handler does not change the padding.
                    textView.setPadding(
                        10, 10, 10,
                        10
                    )
                }
                onInningsSelected(tab.getPosition())
            }
        })

        // setupWithViewPager rebuilds the tabs from the adapter. That is why the custom tab views
        // are set only after this call.
        binding.tabLayoutBattingOrder.setupWithViewPager(binding.viewPagerBattingOrder)
        //Iterate over all tabs and set the custom view
        for (i in 0 until binding.tabLayoutBattingOrder.getTabCount()) {
            val tab: TabLayout.Tab? = binding.tabLayoutBattingOrder.getTabAt(i)
            if (tab != null) run {
                tab.setCustomView(statesPagerAdapter.getTabView(i, this))

            }
        }
    }

    fun showOverFilterDialog(type: String, selectedPos: Int) {
        populateFilterList()
        val dialog = OverFilterDialogFragment.newInstance()
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, 0)
        val b = Bundle()
        b.putString("dialog_title", getString(R.string.select_over_type))
        b.putString("filterType", type)
        // populateFilterList must leave filterModels non-null, or this cast throws. Every item
        // must be Parcelable to go into the bundle.
        b.putParcelableArrayList("filter_data", filterModels as ArrayList<out Parcelable>)
        b.putInt("selectedFilter",selectedPos)
        dialog.setArguments(b)
        dialog.setCancelable(true)
        dialog.show(supportFragmentManager, "fragment_alert")
    }
    fun setupUpcomingViewPager() {
        batsmanAnalysisAdapter = StoryPagerAdapter(supportFragmentManager, 2)
        // Both team score names must be present, or the !! throws here.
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
        // The tabs are rebuilt here, before the listener and custom views below are attached.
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
                onBattingTabSelected(tab.getPosition())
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

    fun stopTimer() {
        if (lastUpdateTime > 0) {
            try {
                // Integer division drops partial seconds. For example, 2,500 ms gives 2, and a
                // visit under one second gives 0 and is not logged.
                val sec = ((System.currentTimeMillis() - lastUpdateTime) / 1000).toInt()
                Logger.debug("timer--- Sec $sec")
                if (sec > 0) {
                    AnalyticsTracker.getInstance(this).logEvent("live_match_insights_time_spent", "timeSpent", sec.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Resetting to 0 lets the next startTimer record a fresh start time.
        lastUpdateTime = 0
    }


}
