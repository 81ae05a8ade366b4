package com.norvirex.norvirex.insights

import adapters.StoryPagerAdapter
import android.app.Dialog
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.api.ApiClient
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.FightingTotalAdapterKt
import com.norvirex.norvirex.model.FightingTotal
import com.norvirex.norvirex.model.FightingTotalTeamGround
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.norvirex.norvirex.model.TopThreeBatsman
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import com.google.gson.Gson
import app.binding.LiveMatchInsightsBinding
import fragments.BowlerAnalysisFragment
import fragments.SectionAdapter
import g0.b_2
import listeners.ActionHandler
import utils.ActivityUtils

/**
 * Screen that shows live-match insight cards (suggested batting, bowler analysis, top batsmen,
 * fighting total), each loaded by its own API call and shown by a matching show* method.
 */
class LiveMatchInsightsActivityKt() : BaseActivity(), View.OnClickListener, InsightsHost, ActionHandler.ActionListener {
    var matchId: Int = 0

    var matchDetail: UpcomingMatchDetail? = null

    /**
     * The lateinit fields below must be assigned from API responses before the show* method that
     * reads them runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var fightingTotal: FightingTotal
    var filterType: String = ""
    var filterModels: ArrayList<FilterModel>? = null
    var overWiseRunComparison: OverWiseRunComparision? = null
    var matchLabel: String? = null
    var insightsFragment: SectionAdapter? = null
    var batsmanSectionAdapter: SectionAdapter? = null
    var battingFragmentTeamB: SectionAdapter? = null

    lateinit var actualSuggestedBattingOrder: SuggestedBattingOrder

    lateinit var batsmanAnalysis: TopThreeBatsman

    lateinit var bowlerAnalysis: TopThreeBatsman

    var graphConfig: GraphConfig? = null
    lateinit var fightingTotalAdapter: FightingTotalAdapterKt
    var battingAdapter: StoryPagerAdapter? = null
    lateinit var bowlerAnalysisAdapter: StoryPagerAdapter

    lateinit var gson: Gson
    var overCount: Int = 0
    internal lateinit var binding: LiveMatchInsightsBinding

    /**
     * Builds two tabs, one per team, named from the suggested order's match info; both names must
     * be non-null or the !! calls throw.
     */
    fun setupBattingTabs() {
        setStatesPagerAdapterBowler(StoryPagerAdapter(getSupportFragmentManager(), 2))
        getStatesPagerAdapterBowler().addFragment(SectionAdapter(), getSuggestedBowlingOrder().matchInfo!!.teamAName!!)
        getStatesPagerAdapterBowler().addFragment(SectionAdapter(), getSuggestedBowlingOrder().matchInfo!!.teamBName!!)
        // Keeping as many offscreen pages as there are tabs (two) keeps both team pages alive when
        // switching.
        binding.pagerSuggestedBowling.setOffscreenPageLimit(getStatesPagerAdapterBowler().getCount())
        val pager = binding.pagerSuggestedBowling
        pager.addOnPageChangeListener(TabLayoutOnPageChangeListener(binding.tabLayoutSuggestedBowling))
        binding.pagerSuggestedBowling.setAdapter(getStatesPagerAdapterBowler())
        // Gravity 1 is TabLayout.GRAVITY_CENTER and mode 1 is MODE_FIXED, so the two team tabs
        // share the width.
        binding.tabLayoutSuggestedBowling.setTabGravity(1)
        binding.tabLayoutSuggestedBowling.setTabMode(1)
        binding.tabLayoutSuggestedBowling.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_gray_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(b_2.c(this@LiveMatchInsightsActivityKt, R.color.black_text))
                }
            }

            override fun onTabSelected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(b_2.c(this@LiveMatchInsightsActivityKt, R.color.white))
                    // Padding is in raw pixels, not dp.
                    tvTabText.setPadding(10, 10, 10, 10)
                }

                selectBattingTab(tab.getPosition())
            }

            override fun onTabReselected(tab: Tab) {
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views have to be set
        // after this call or they are lost.
        binding.tabLayoutSuggestedBowling.setupWithViewPager(binding.pagerSuggestedBowling)
        val tabsCount: Int = binding.tabLayoutSuggestedBowling.getTabCount()

        // Replace each tab with the adapter's custom tab view
        var i: Int = 0
        while (i < tabsCount) {
            val tab: Tab? = binding.tabLayoutSuggestedBowling.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(getStatesPagerAdapterBowler().getTabView(i, this))
            }

            ++i
        }

    }

    /**
     * Needs matchDetail with both team scores and names set; the !! calls throw otherwise.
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
                    tvTabText.setTextColor(b_2.c(this@LiveMatchInsightsActivityKt, R.color.black_text))
                }
            }

            override fun onTabSelected(tab: Tab) {
                val tabView: View? = tab.getCustomView()
                if (tabView != null) {
                    tabView.setBackgroundResource(R.drawable.round_corner_green_fill)
                    val tvTabText: TextView = tabView.findViewById(R.id.tvTabText)
                    tvTabText.setTextColor(b_2.c(this@LiveMatchInsightsActivityKt, R.color.white))
                    tvTabText.setPadding(10, 10, 10, 10)
                }

                onBowlingTabSelected(tab.getPosition())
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
     * Does nothing when matchDetail is null; the team score ids must still be non-null.
     */
    fun loadSuggestedBattingOrder() {
        if (matchDetail != null) {
            val dialog: Dialog = ActivityUtils.showProgressDialog(this, true)
            ApiClient.execute("get_suggested_batting_order_insights", NorviRex.apiClient.getAnalyseBatsmanData(
                ActivityUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, matchId, matchDetail!!.teamAScore!!.id!!, matchDetail!!.teamBScore!!.id!!
            ), SuggestedBattingOrderCallback(dialog, this))
        }

    }

    fun loadActualBattingOrder() {
        val dialog: Dialog = ActivityUtils.showProgressDialog(this, true)
        ApiClient.execute("get_live_actual_batting_order_insights", NorviRex.apiClient.getActualBattingOrderInsights(
            ActivityUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, matchId
        ), ActualBattingOrderCallback(dialog, this))
    }

    /**
     * Unlike loadSuggestedBattingOrder, there is no null check here, so matchDetail and both team
     * score ids must already be set.
     */
    fun loadBowlerInsights() {
        val dialog: Dialog = ActivityUtils.showProgressDialog(this, true)
        ApiClient.execute("get_suggested_batting_order_insights", NorviRex.apiClient.getAnalyseBowlerData(
            ActivityUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, matchId, matchDetail!!.teamAScore!!.id!!, matchDetail!!.teamBScore!!.id!!
        ), BowlerAnalysisCallback(dialog, this))
    }

    fun loadFightingTotal(matchInfoId: String?) {
        val dialog: Dialog = ActivityUtils.showProgressDialog(this, true)
        ApiClient.execute("get_fighting_total_insights", NorviRex.apiClient.getFightingTotalInsights(
            ActivityUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, matchId, matchInfoId
        ), FightingTotalCallback(dialog, this))
    }

    /**
     * The pager adapter is built only once; later calls reuse it and just reload the current page.
     */
    fun showBattingInsights() {
        binding.imgSuggestedBatting.setColorFilter(b_2.c(this, R.color.green_color), PorterDuff.Mode.SRC_IN)
        binding.layoutSuggestedBatting.setVisibility(0)
        // The tag set to 1 here and in the other show* methods marks the section as displayed.
        binding.layoutSuggestedBatting.setTag(1)
        binding.tvSuggestedBattingTitle.setText(actualSuggestedBattingOrder.graphConfig!!.name)
        binding.tvSuggestedBattingTeamA.setText(actualSuggestedBattingOrder.matchInfo!!.teamAName)
        binding.tvSuggestedBattingTeamB.setText(actualSuggestedBattingOrder.matchInfo!!.teamBName)
        if (battingAdapter == null) {
            setupLiveViewPager()
        }

        // Both page references are cleared so the current page is loaded again instead of reusing
        // an old one.
        battingFragmentTeamB = null
        batsmanSectionAdapter = battingFragmentTeamB
        loadSuggestedBattingPage(binding.pagerSuggestedBatting.getCurrentItem())
    }

    fun showBowlingInsights() {
        binding.layoutBowlerAnalysis.setVisibility(0)
        binding.layoutBowlerAnalysis.setTag(1)
        binding.tvBowlerAnalysisTitle.setText(bowlerAnalysis.graphConfig!!.name)
        setupBowlingTabs()
        loadBowlerPage(0)
    }

    fun showTopBatsmanInsights() {
        binding.layoutTopBatsmen.setVisibility(0)
        binding.layoutTopBatsmen.setTag(1)
        binding.tvTopBatsmenTitle.setText(batsmanAnalysis.graphConfig!!.name)
        setupUpcomingViewPager()
        loadBatsmanPage(0)
    }

    fun showFightingTotalInsights() {
        binding.layoutFightingTotal.setVisibility(0)
        binding.layoutFightingTotal.setTag(0)
        binding.tvFightingTotalTitle.setText(fightingTotal.graphConfig!!.name)
        // Cards are listed as ground, team A, team B; the titles are written onto the response
        // objects themselves.
        val temp: ArrayList<FightingTotalTeamGround> = ArrayList<FightingTotalTeamGround>()
        val ground: FightingTotalTeamGround = fightingTotal.graphData!!.ground!!
        ground.title = getString(R.string.ground_title)
        (fightingTotal.graphData!!.teamA!!).title = fightingTotal.matchInfo!!.teamAName
        (fightingTotal.graphData!!.teamB!!).title = fightingTotal.matchInfo!!.teamBName
        temp.add(fightingTotal.graphData!!.ground!!)
        temp.add(fightingTotal.graphData!!.teamA!!)
        temp.add(fightingTotal.graphData!!.teamB!!)
        // A new adapter is made on every call, so repeated calls replace the list instead of
        // adding to it.
        fightingTotalAdapter = FightingTotalAdapterKt(R.layout.raw_fighting_total_card, temp, this)
        binding.recyclerFightingTotal.setAdapter(fightingTotalAdapter)
    }

    fun tintImageOrange(imageView: SquaredImageView) {
        imageView.setColorFilter(b_2.c(this, R.color.orange), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; at a display density of 2.0, 8dp gives 16px.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(1, dp, this.getResources().getDisplayMetrics())
    }

    /**
     * Analytics failures are caught and printed so a logging error never breaks the screen.
     */
    fun logInsightAction(matchLabel: String?, actionType: String?) {
        try {
            AnalyticsTracker.getInstance(this).logEvent("live_match_insights_action", "cardName", matchLabel, "matchId", matchId.toString(), "actionType", actionType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the progress indicator, reloads the batting insights, then logs a share action for the
     * current card label.
     */
    fun shareInsights() {
        setProgressVisible(false)
        reloadBattingInsights()
        logInsightAction(matchLabel, "share")
    }
}
