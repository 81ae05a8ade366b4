/*
 * Runs a search screen whose mode comes from the launching intent: an https link or the
 * extra_search_type extra selects a fixed tab set, a single tab, or a tab list fetched from the
 * server. readIntentAndSetup picks the tabs, setupTabs builds one SearchResultFragment per tab in
 * a ViewPager tied to a TabLayout, and performSearch waits 500 ms before selectTab asks the shown
 * tab's fragment to load the query. Tabs, fragment caches and trending items share string type
 * codes such as "1" team, "2" player and "8" ground. The screen also shows server-sent recent
 * searches, trending items and shortcut chips, and rotates per-tab hints.
 */
package com.norvirex.norvirex

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.association.AssociationActivity
import com.norvirex.norvirex.booking.BookGroundDetailActivity
import com.norvirex.norvirex.leaderboard.GlobalLeaderBoardActivityKt
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.marketplace.adapter.RecentSearchAdapterKt
import com.norvirex.norvirex.model.DressingRoomConfig
import com.norvirex.norvirex.model.PopularShortcutModel
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.TrendingModel
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.team.ArrangeMatchActivityKt
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.norvirex.norvirex.tournament.TournamentMatchesActivity
import com.norvirex.norvirex.tournament.TournamentOnboardingActivityKt
import com.norvirex.norvirex.user.BarcodeScannerActivityKt
import com.norvirex.norvirex.user.ConnectionsActivityKt
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.api.ApiCallback
import app.api.ApiClient
import api.ApiConstants
import chips.ChipListener
import databinding.ActivityGlobalSearchBinding
import app.helpers.AppUtils
import app.helpers.AppConstants
import app.helpers.PreferenceHelper
import app.helpers.showBottomError
import logging.Logger
import org.json.JSONException
import pager.SearchTabsPagerAdapter
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Implements TabLayout.OnTabSelectedListener so setupTabs can register the activity itself on the
 * tab bar; tab selections then drive selectTab and the per-tab styling.
 */
class GlobalSearchActivityV1 : BaseActivity2(), TabLayout.OnTabSelectedListener {

    /**
     * Inflated in onCreate before readIntentAndSetup runs; listeners and API callbacks reach the
     * views through it.
     */
    private lateinit var binding: ActivityGlobalSearchBinding

    /**
     * One slot per search type code, for example "2" for the player tab and "1" for the team tab.
     * A non-null slot means selectTab has already asked that tab's fragment to load the current
     * query; clearTabFragments empties them all so the next selection loads again.
     */
    private var playerTabFragment: SearchResultFragment? = null
    private var teamTabFragment: SearchResultFragment? = null
    private var tournamentTabFragment: SearchResultFragment? = null
    private var matchTabFragment: SearchResultFragment? = null
    private var fiveTabFragment: SearchResultFragment? = null
    private var sixTabFragment: SearchResultFragment? = null
    private var scorerTabFragment: SearchResultFragment? = null
    private var commentatorTabFragment: SearchResultFragment? = null
    private var sevenTabFragment: SearchResultFragment? = null
    private var groundTabFragment: SearchResultFragment? = null
    private var shopTabFragment: SearchResultFragment? = null
    private var organizerTabFragment: SearchResultFragment? = null
    private var thirteenTabFragment: SearchResultFragment? = null
    private var fourteenTabFragment: SearchResultFragment? = null
    private var fifteenTabFragment: SearchResultFragment? = null

    /**
     * Rebuilt by each setupTabs run with one fragment per entry of searchTabs in the same order,
     * so a pager position is also an index into searchTabs.
     */
    private var tabsPagerAdapter: SearchTabsPagerAdapter? = null
    /**
     * Resolved once in readIntentAndSetup and forwarded to the news listing screen by both the
     * shortcut list and the news chip.
     */
    var cityId = 0
    /**
     * Parsed from stored JSON by loadDressingRoomBanner; the banner click reads its redirection
     * URL at click time, so it must still be set while the banner is visible.
     */
    private var dressingRoomConfig: DressingRoomConfig? = null

    /**
     * Replaced on each successful recent-search load; the row click listeners read its data by
     * position and ignore clicks while it is still null.
     */
    var recentSearchAdapter: RecentSearchAdapterKt? = null
    var trendingSearchAdapter: TrendingSearchAdapterKt? = null

    /**
     * Ordered tab definitions, each a title and a type code. It starts empty, which is what makes
     * loadSearchTabs go to the server in the general mode; the "player", "teams", "tournaments"
     * and "matches" modes add one entry to this empty list.
     */
    var searchTabs: ArrayList<TitleValueModel>? = arrayListOf()
    /**
     * The same list instance is handed to the chip view, so a position from onChipClicked indexes
     * straight into it; the two must be replaced together.
     */
    var popularShortcuts = arrayListOf<PopularShortcutModel>()
    /**
     * One entry per tab, built by setupTabs as "Search " followed by the lowercased tab title;
     * rotateHint cycles through it.
     */
    private var tabHints = arrayListOf<String>()
    /**
     * Screen mode: "ecosystem", "player", "teams", "tournaments", "matches", "cricInsights", or
     * any other value for the general search. It is also sent with the recent-search request and
     * the shortcut analytics event.
     */
    private var searchType = ""
    /**
     * Type code of the tab to open first; setupTabs turns it into a pager position and falls back
     * to position 0 when no tab carries that code.
     */
    private var selectedTabType = ""
    /**
     * State of the search-bar icon: 0 shows the QR icon and a tap opens the scanner, 1 shows the
     * search icon and a tap runs a search, and any other value (2 once results load) makes a tap
     * clear the query.
     */
    var tabMode = 0
    /**
     * When true, performSearch accepts empty text; every caller here resets it to false just
     * before calling, so an empty box leads to the validation message.
     */
    private var ignoreEmptyQuery = false
    /**
     * Filled by buildShortcutItems with a title, a tag and an optional intent per entry; entries
     * whose intent is null carry no destination of their own.
     */
    private var shortcutTrendingItems = arrayListOf<TrendingModel>()

    /**
     * Position in tabHints of the hint currently shown; wraps back to 0 when it reaches tabCount.
     */
    private var currentHintIndex = 0
    /**
     * Number of hints set by setupTabs; with fewer than two tabs the hint is shown once and never
     * rotated.
     */
    private var tabCount = 0

    /**
     * Created on the first scheduleHintChange call; it only ever carries hintRunnable, so clearing
     * all its callbacks stops the rotation without touching other posted work.
     */
    private var hintHandler: Handler? = null

    /**
     * clearTimer is only cancelled, in onStop; searchTimer is replaced on every performSearch call
     * because a cancelled java.util.Timer refuses new tasks.
     */
    private var clearTimer = Timer()
    private var searchTimer = Timer()
    /**
     * Debounce delay in milliseconds between a search request and the moment selectTab loads the
     * tab.
     */
    private val searchDelayMillis = 500L

    /**
     * Reads and writes the results container's visibility directly and keeps no state of its own,
     * so it reflects whatever selectTab, performSearch or the text watcher last set.
     */
    var searchResultsVisibility: Int
        get() = binding.layoutSearchResults.visibility
        set(value) {
            binding.layoutSearchResults.visibility = value
        }

    /**
     * Order matters: the binding must exist before readIntentAndSetup touches views, and
     * readIntentAndSetup fixes searchType and cityId before the banner and listeners are set up.
     * The tabs themselves are built later, from handlers posted 500 ms ahead or from the tab-list
     * API callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntentAndSetup()
        loadDressingRoomBanner()
        setupListeners()
    }

    /**
     * Factory for the hint switcher's child views; inflated without a parent so the switcher
     * attaches it itself.
     */
    private fun createHintView(activity: GlobalSearchActivityV1): View {
        return LayoutInflater.from(activity).inflate(R.layout.raw_text_view_item_hint, null)
    }

    /**
     * Advances to the next hint and wraps around: with three tabs the index goes 0, 1, 2, then 3
     * equals tabCount and resets to 0. The size check keeps a stale tabCount from reading past
     * tabHints. Called from hintRunnable, so each run schedules the next through
     * scheduleHintChange.
     */
    private fun rotateHint(activity: GlobalSearchActivityV1) {
        currentHintIndex++

        if (currentHintIndex == tabCount) {
            currentHintIndex = 0
        }

        if (currentHintIndex < tabHints.size) {
            scheduleHintChange(tabHints[currentHintIndex])
        }
    }

    /**
     * Posts two independent delays: the next rotation after 3000 ms, only when there is more than
     * one tab, and the display of the given hint after 1200 ms. Removing pending callbacks first
     * keeps a single rotation queued even when setupTabs calls this again. The 1200 ms post goes
     * to a fresh Handler that onDestroy does not clear.
     */
    private fun scheduleHintChange(hint: String) {

        if (hintHandler == null) {
            hintHandler = Handler()
        }

        if (tabCount > 1) {
            hintHandler?.removeCallbacksAndMessages(null)
            hintHandler?.postDelayed(hintRunnable, 3000)
        }

        Handler().postDelayed({
            showHintHtml(hint)
        }, 1200)
    }

    /**
     * Hints are parsed as HTML before display; API 24 and later take the mode flag, older versions
     * only have the one-argument form.
     */
    private fun showHintHtml(hint: String) {

        // Guards the 1200 ms post from scheduleHintChange, which can still fire after the activity
        // starts finishing.
        if (isFinishing) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.layoutSearchBar.hintSwitcher.setText(
                Html.fromHtml(
                    hint,
                    Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            binding.layoutSearchBar.hintSwitcher.setText(Html.fromHtml(hint))
        }
    }

    /**
     * Each run advances the hint and, through scheduleHintChange, re-posts itself 3000 ms later,
     * forming a loop that ends only when onDestroy clears hintHandler.
     */
    private val hintRunnable = Runnable { rotateHint(this) }

    /**
     * Appends a fixed set of entries to whatever shortcutTrendingItems already holds; it does not
     * clear the list first. The arrange-match entry is left out for guest users, and several
     * entries carry a null intent.
     */
    private fun buildShortcutItems() {
        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.global_leaderboard),
                "CHLeaderBoard",
                Intent(this, GlobalLeaderBoardActivityKt::class.java).also {
                    // Tags the leaderboard launch with the same source value the leaderboard chip
                    // sends.
                    it.putExtra("isFromSource", "SEARCH_SHORTCUT")
                }
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.cricket_associations),
                "Association",
                Intent(this, AssociationActivity::class.java)
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.menu_scorer),
                "Association",
                null
            )
        )

        if (!NorviRex.getApp().isGuestUser()) {
            shortcutTrendingItems.add(
                TrendingModel(
                    getString(R.string.menu_arrange_match),
                    "Association",
                    Intent(this, ArrangeMatchActivityKt::class.java)
                )
            )
        }

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.menu_umpire),
                "Association",
                null
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.menu_commentator),
                "Association",
                null
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.cricket_shops),
                "Association",
                null
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.menu_academies),
                "Association",
                null
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.menu_ground),
                "Association",
                null
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.nav_news),
                "Association",
                Intent(this, NewsListingActivity::class.java).apply {
                    // Captures cityId when the entry is built; this runs from the recent-search
                    // callback, after readIntentAndSetup has resolved the value.
                    putExtra("cityId", cityId)
                }
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.cricket_tips),
                "Association",
                Intent(this, WebViewActivity::class.java).apply {
                    putExtra("extra_url", ApiConstants.CRICKET_TIPS_URL)
                }
            )
        )

        shortcutTrendingItems.add(
            TrendingModel(
                getString(R.string.title_find_friends),
                "Association",
                Intent(this, ConnectionsActivityKt::class.java).apply {
                    putExtra("isFromSource", "Global Search")
                }
            )
        )
    }

    /**
     * Wires every input of the screen: the text watcher that tracks icon state and hint
     * visibility, the keyboard search action, the back, search-icon and QR buttons, taps on recent
     * and trending rows, the clear-recent link, the shortcut chips and the view-all link.
     */
    private fun setupListeners() {

        binding.tvScanQr.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppUtils.getDrawableCompat(R.drawable.ic_qr_code_red_18, this),
            null,
            null,
            null
        )

        binding.layoutSearchBar.edtSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val text = binding.layoutSearchBar.edtSearch.text.toString()
            }

            // Any edit puts the bar back into search mode (tabMode 1, search icon), even after
            // results are shown. Text of two characters or fewer hides results and the error:
            // deleting down to "ab" hides the results view, while "abc" leaves it as it was.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val len = s.toString().length

                if (len <= 2) {
                    binding.layoutSearchResults.visibility = View.GONE
                    binding.tvSearchError.visibility = View.GONE
                }

                binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.search_btn)

                tabMode = 1
            }

            // The animated hint sits over the input, so it is shown only while the field is empty.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    binding.layoutSearchBar.hintSwitcher.visibility = View.GONE
                } else {
                    binding.layoutSearchBar.hintSwitcher.visibility = View.VISIBLE
                }
            }
        })

        // The keyboard's search key runs a search on the tab the pager currently shows.
        binding.layoutSearchBar.edtSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }

        binding.layoutSearchBar.imgBack.setOnClickListener { view ->
            onBackButtonClick(view)
        }

        binding.layoutSearchBar.imgSearch.setOnClickListener { view ->
            onSearchIconClick(view)
        }

        binding.tvScanQr.setOnClickListener { view ->
            onQrScanClick(view)
        }

        // Copies the tapped recent query into the box, moves the cursor to its end and searches on
        // whatever tab the pager currently shows.
        binding.rvRecentSearch.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (recentSearchAdapter == null) {
                    return
                }
                binding.layoutSearchBar.edtSearch.setText(recentSearchAdapter?.data?.get(position) ?: "")
                binding.layoutSearchBar.edtSearch.setSelection(binding.layoutSearchBar.edtSearch.text.toString().length)
                ignoreEmptyQuery = false
                performSearch(binding.viewPager.currentItem)
            }
        })

        // Items with a positive id open a detail screen by type code: "1" team, "2" player, "3"
        // tournament, "4" match through loadMatchType, "8" ground; other codes with a positive id
        // do nothing. Items without one are treated as a query: the text is searched and the pager
        // moves to the tab with the item's code, or tab 0 when none matches.
        binding.rvTrendingSearch.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (trendingSearchAdapter == null) {
                    return
                }
                val item = trendingSearchAdapter?.data?.get(position)
                if (item != null && item.id > 0) {
                    when (item.type) {
                        "1" -> {
                            startActivity(
                                Intent(this@GlobalSearchActivityV1, TeamDetailProfileActivity::class.java)
                                    .also { it.putExtra("teamId", item.id) }
                            )
                            AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                        }

                        "2" -> {
                            startActivity(
                                Intent(this@GlobalSearchActivityV1, PlayerProfileActivity::class.java)
                                    .also { it.putExtra("playerId", item.id) }
                            )
                            AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                        }

                        "3" -> {
                            startActivity(
                                Intent(this@GlobalSearchActivityV1, TournamentMatchesActivity::class.java)
                                    .also { it.putExtra("tournamentId", item.id) }
                            )
                            AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                        }

                        "4" -> loadMatchType(item.id, false)
                        "8" -> {
                            startActivity(
                                Intent(this@GlobalSearchActivityV1, BookGroundDetailActivity::class.java)
                                    .also {
                                        it.putExtra("groundId", item.id)
                                        it.putExtra("title", item.text)
                                    }
                            )
                            AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                        }
                    }
                } else {
                    binding.layoutSearchBar.edtSearch.setText(trendingSearchAdapter?.data?.get(position)?.text ?: "")
                    binding.layoutSearchBar.edtSearch.setSelection(binding.layoutSearchBar.edtSearch.text.toString().length)
                    ignoreEmptyQuery = false
                    val selectedTabIndex =
                        findTabIndexByType(trendingSearchAdapter?.data?.get(position)?.type)
                    performSearch(selectedTabIndex)
                }
            }
        })

        binding.tvClearRecent.setOnClickListener { view ->
            onClearRecentClick(view)
        }

        // Dispatches on the chip's action string; several actions share one destination and an
        // unknown action opens nothing. The analytics event is sent for every tap, unknown actions
        // included, and its failure is caught so it cannot affect the navigation already started.
        binding.chipShortcuts.setChipListener(object : ChipListener {
            override fun onChipClicked(position: Int) {
                when (popularShortcuts[position].action) {
                    "start_a_match" -> startMatchWithLoginCheck()
                    "find_friends" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, ConnectionsActivityKt::class.java)
                            .also { it.putExtra("isFromSource", "Global Search") }
                    )
                    "news" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsListingActivity::class.java)
                            .also { it.putExtra("cityId", cityId) }
                    )
                    "ch_leaderboard" -> {
                        startActivity(
                            Intent(this@GlobalSearchActivityV1, GlobalLeaderBoardActivityKt::class.java)
                                .also { it.putExtra("isFromSource", "SEARCH_SHORTCUT") }
                        )
                        AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                    }
                    "add_a_tournament" -> openTournamentOnboarding()
                    "participate_in_a_tournament",
                    "participate_in_a_match",
                    "looking",
                    "join_a_team" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            // These actions open NewsFeedActivity with a link as the intent data
                            // rather than with extras.
                            data = Uri.parse("https://home-screen.in/looking/")
                        }
                    )
                    "challenge_a_team",
                    "teams_near_me" -> {
                        startActivity(Intent(this@GlobalSearchActivityV1, ArrangeMatchActivityKt::class.java))
                        AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                    }
                    "book_umpires" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/umpires")
                        }
                    )
                    "book_a_ground" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/grounds")
                        }
                    )
                    "book_a_commentator" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/commentators")
                        }
                    )
                    "book_a_scorer" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/scorers")
                        }
                    )
                    "cricket_associations" -> {
                        startActivity(Intent(this@GlobalSearchActivityV1, AssociationActivity::class.java))
                        AppUtils.activityChangeAnimation(this@GlobalSearchActivityV1, true)
                    }
                    "cricket_tips" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, WebViewActivity::class.java).apply {
                            putExtra("extra_url", ApiConstants.CRICKET_TIPS_URL)
                        }
                    )
                    "find_cricket_shops" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/shops")
                        }
                    )
                    "find_cricket_academies" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/academies")
                        }
                    )
                    "find_organizer" -> startActivity(
                        Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                            data = Uri.parse("https://home-screen.in/ecosystem/organisers")
                        }
                    )
                }
                try {
                    AnalyticsTracker.getInstance(this@GlobalSearchActivityV1).logEvent(
                        "search_shortcuts",
                        "type",
                        searchType,
                        "action",
                        popularShortcuts[position].action
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onChipsCleared() {}

            override fun onChipRemoved(position: Int) {}
        })

        binding.tvViewAll.setOnClickListener { view ->
            onFeedLinkClick(view)
        }

        // Clears the plain hint set in readIntentAndSetup, which ran earlier, so only the hint
        // switcher supplies hint text.
        binding.layoutSearchBar.edtSearch.hint = ""
    }

    /**
     * Returns true only for the search action, leaving the keyboard's other actions to their
     * default handling.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ignoreEmptyQuery = false
            performSearch(binding.viewPager.currentItem)
            return true
        }
        return false
    }

    /**
     * Hides the keyboard before leaving, then goes through the overridden onBackPressed.
     */
    private fun onBackButtonClick(view: View) {
        AppUtils.hideKeyboard(this)
        onBackPressed()
    }

    /**
     * Behaviour follows tabMode. In QR mode (0) the icon opens the scanner exactly like the Scan
     * QR link. In search mode (1) it runs a search. Otherwise it clears: cached fragments are
     * dropped, the text is emptied, suggestions return and the keyboard opens; when searchType is
     * empty the icon also returns to QR mode and recent searches reload.
     */
    private fun onSearchIconClick(view: View) {
        if (tabMode == 0) {
            startActivity(
                Intent(this, BarcodeScannerActivityKt::class.java).also {
                    it.putExtra("isPlayer", true)
                    it.putExtra("barcodeScanType", "globalScan")
                }
            )
            AppUtils.activityChangeAnimation(this, true)
        } else if (tabMode == 1) {
            ignoreEmptyQuery = false
            performSearch(binding.viewPager.currentItem)
        } else {
            clearTabFragments()
            // setText fires the text watcher, which already sets tabMode to 1 and the search icon;
            // the lines below repeat that and may then switch to QR mode.
            binding.layoutSearchBar.edtSearch.setText("")
            tabMode = 1
            binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.search_btn)
            AppUtils.showKeyboard(view, this)
            binding.layoutSuggestions.visibility = View.VISIBLE
            if (AppUtils.isEmptyString(searchType)) {
                tabMode = 0
                binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.ic_qr_code_icon_gray_24)
                loadRecentSearches()
            }
        }
    }

    private fun onQrScanClick(view: View) {
        startActivity(
            Intent(this, BarcodeScannerActivityKt::class.java).also {
                it.putExtra("isPlayer", true)
                it.putExtra("barcodeScanType", "globalScan")
            }
        )
        AppUtils.activityChangeAnimation(this, true)
    }

    private fun onClearRecentClick(view: View) {
        clearRecentSearches()
    }

    /**
     * Only the tournaments and matches modes have a view-all destination; any other searchType
     * makes the tap a no-op.
     */
    private fun onFeedLinkClick(view: View) {
        when (searchType) {
            "tournaments" -> startActivity(
                Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                    data = Uri.parse("https://home-screen.in/my-cricket/all-tournaments")
                }
            )
            "matches" -> startActivity(
                Intent(this@GlobalSearchActivityV1, NewsFeedActivity::class.java).apply {
                    data = Uri.parse("https://home-screen.in/my-cricket/all-matches")
                }
            )
        }
    }

    /**
     * For guests no request is made and the section is only hidden locally. For signed-in users
     * the section hides only after the server answers without error; on error it stays and the
     * message is logged.
     */
    private fun clearRecentSearches() {

        if (NorviRex.getApp().isGuestUser()) {
            binding.layoutRecentSearch.visibility = View.GONE
            return
        }

        ApiClient.callApi(
            "clearRecentSearch",
            NorviRex.apiClient.clearGlobalRecentSearch(AppUtils.getDeviceId(this), NorviRex.getApp().getAccessToken()),
            object : ApiCallback() {
                override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {

                    if (err != null) {
                        Logger.log("err ${err.message}")
                    } else {
                        binding.layoutRecentSearch.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Decides the screen mode before anything is drawn. An https link in the intent data takes
     * precedence over extras; otherwise extra_search_type and extra_selected_tab_name are read.
     * Each mode then sets the input hint, the tab list and whether suggestions show, and schedules
     * the tab build. It ends by giving the three lists vertical layout managers.
     */
    private fun readIntentAndSetup() {

        // The user's own city is used only when the intent carries no cityId (0) and the user is
        // signed in; in every other case, a non-zero extra included, the stored preference value
        // is used.
        cityId =
            if (intent.getIntExtra("cityId", 0) == 0 &&
                !NorviRex.getApp().isGuestUser()
            ) {
                NorviRex.getApp().getCurrentUser().cityId
            } else {
                PreferenceHelper.getInstance(this, AppConstants.PREF_NAME)
                    .getInteger("pref_city_id")
            }
        binding.layoutSearchBar.imgBack.setImageResource(R.drawable.ic_back_arrow_dark)
        binding.layoutSearchBar.imgSearch.visibility = View.VISIBLE
        binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.search_btn)
        // Starts in search mode; only the default branch below switches to QR mode.
        tabMode = 1

        if (intent.data != null && intent.data.toString().startsWith("https")) {

            val url = intent.data
            Logger.log("URI $url")

            if (url != null) {
                // t holds the link's path segments. Matching is by whole segment, and the first
                // keyword found in the order player, match, tournament, team, ground wins:
                // segments ["player", "42"] give code "2", and ["match", "team"] give "4".
                // Segments matching none leave selectedTabType empty, so the first tab opens.
                val t = url.pathSegments
                Logger.log("URI size ${t.size}   $t")

                if (t.size > 0) {
                    searchType = "cricInsights"
                    when {
                        t.contains("player") -> selectedTabType = "2"
                        t.contains("match") -> selectedTabType = "4"
                        t.contains("tournament") -> selectedTabType = "3"
                        t.contains("team") -> selectedTabType = "1"
                        t.contains("ground") -> selectedTabType = "8"
                    }

                    // Writes the result back into the intent so later reads of these extras see
                    // the same mode as the link.
                    intent.putExtra("extra_search_type", searchType)
                    intent.putExtra("extra_selected_tab_name", selectedTabType)
                }
            }

        } else {
            if (intent.hasExtra("extra_search_type")) {
                searchType = intent.extras?.getString("extra_search_type", "") ?: "null"
            }
            if (intent.hasExtra("extra_selected_tab_name")) {
                selectedTabType = intent.extras?.getString("extra_selected_tab_name", "") ?: ""
            }
        }

        // Each branch posts setupTabs 500 ms later on the main thread, so tabs are built after
        // onCreate has returned and setupListeners has run. The player and cricInsights modes do
        // not load recent searches.
        when (searchType) {
            "ecosystem" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.global_search_ecosystem_hint)
                binding.layoutSuggestions.visibility = View.GONE
                searchTabs = buildEcosystemTabs()
                Handler().postDelayed({ refreshTabsForEcosystem() }, 500)
                loadRecentSearches()
            }
            "player" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.search_player)
                binding.layoutSuggestions.visibility = View.GONE
                // Adds to the initially empty list, giving a one-tab pager whose single hint is
                // never rotated.
                searchTabs?.add(TitleValueModel(getString(R.string.player), "2"))
                Handler().postDelayed({ refreshTabsForPlayers() }, 500)
                playerTabFragment = null
            }

            "teams" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.search_team)
                binding.layoutSuggestions.visibility = View.GONE
                searchTabs?.add(TitleValueModel(getString(R.string.team), "1"))
                Handler().postDelayed({ refreshTabsForTeams() }, 500)
                teamTabFragment = null
                loadRecentSearches()
            }

            "tournaments" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.global_search_tournaments_hint)
                binding.layoutSuggestions.visibility = View.GONE
                binding.tvViewAll.visibility = View.VISIBLE
                searchTabs?.add(TitleValueModel(getString(R.string.menu_tournament), "3"))
                Handler().postDelayed({ refreshTabsForTournaments() }, 500)
                tournamentTabFragment = null
                loadRecentSearches()
            }

            "matches" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.global_search_matches_hint)
                binding.layoutSuggestions.visibility = View.GONE
                binding.tvViewAll.visibility = View.VISIBLE
                searchTabs?.add(TitleValueModel(getString(R.string.match), "4"))
                Handler().postDelayed({ refreshTabsForMatchesList() }, 500)
                matchTabFragment = null
                loadRecentSearches()
            }

            "cricInsights" -> {
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.global_search_cric_insights_hint)
                binding.layoutSuggestions.visibility = View.GONE
                // Reuses the five-tab set whose codes match those the link parsing above can
                // choose.
                searchTabs = buildSearchTabsForPlayers()
                Handler().postDelayed({ refreshTabsForInsights() }, 500)
            }

            else -> {
                // General mode: QR icon, tabs from the server, and the recent, trending and
                // shortcut suggestions.
                binding.tvViewAll.visibility = View.VISIBLE
                tabMode = 0
                binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.ic_qr_code_icon_gray_24)
                binding.layoutSearchBar.edtSearch.hint = getString(R.string.global_search_hint)
                loadSearchTabs()
                loadRecentSearches()
            }
        }

        binding.tvSearchError.text = getString(R.string.search_error)

        binding.rvRecentSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvTrendingSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSearchList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Moving the pager to a new position changes the selected tab through the listeners added in
     * setupTabs, which leads to selectTab.
     */
    private fun selectDefaultTab(bind: ActivityGlobalSearchBinding, defaultPosition: Int) {
        bind.viewPager.currentItem = defaultPosition

    }

    /**
     * All six refresh entry points build the pager the same way; the modes differ only in what
     * searchTabs holds when setupTabs runs.
     */
    private fun refreshTabsForMatchesList() = setupTabs()

    private fun refreshTabsForEcosystem() = setupTabs()

    private fun refreshTabsForTournaments() = setupTabs()

    private fun refreshTabsForInsights() = setupTabs()

    private fun refreshTabsForTeams() = setupTabs()

    private fun refreshTabsForPlayers() = setupTabs()

    /**
     * Seven tabs whose list order is their pager position; grounds ("8") sits at position 2, which
     * is what findTabIndexByType returns for "8" in this mode.
     */
    private fun buildEcosystemTabs(): ArrayList<TitleValueModel> {
        val list = ArrayList<TitleValueModel>()
        list.add(TitleValueModel(getString(R.string.scorer), "11"))
        list.add(TitleValueModel(getString(R.string.umpire), "6"))
        list.add(TitleValueModel(getString(R.string.grounds), "8"))
        list.add(TitleValueModel(getString(R.string.commentator), "12"))
        list.add(TitleValueModel(getString(R.string.organizers), "10"))
        list.add(TitleValueModel(getString(R.string.academies), "7"))
        list.add(TitleValueModel(getString(R.string.shops_tab), "9"))
        return list
    }

    /**
     * Five tabs for the cricInsights mode; their order sets the pager positions, so "8" maps to
     * position 4 here.
     */
    private fun buildSearchTabsForPlayers(): ArrayList<TitleValueModel> {
        val list = ArrayList<TitleValueModel>()
        list.add(TitleValueModel(getString(R.string.player), "2"))
        list.add(TitleValueModel(getString(R.string.match), "4"))
        list.add(TitleValueModel(getString(R.string.team), "1"))
        list.add(TitleValueModel(getString(R.string.menu_tournament), "3"))
        list.add(TitleValueModel(getString(R.string.grounds), "8"))
        return list
    }

    /**
     * In the general mode the tab list comes from the server unless searchTabs already holds
     * entries, which are then reused as they are. Each array element is mapped to a
     * TitleValueModel by Gson; setupTabs runs only if at least one tab was parsed, so an empty
     * answer leaves the screen without a pager. On error the recent-search section is hidden.
     */
    private fun loadSearchTabs() {
        if (searchTabs.isNullOrEmpty()) {
            ApiClient.callApi(
                "getGlobalSearchTabs",
                NorviRex.apiClient.getGlobalSearchTab(AppUtils.getDeviceId(this), NorviRex.getApp().getAccessToken()),
                object : ApiCallback() {
                    override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {

                        if (err != null) {
                            Logger.log("getGlobalSearchTabs err $err")
                            binding.layoutRecentSearch.visibility = View.GONE
                        } else {
                            Logger.log("getGlobalSearchTabs  ${resp?.data}")

                            try {
                                val gson = Gson()
                                val jsonArray = resp?.jsonArray
                                // The list is replaced before parsing, so earlier entries never
                                // mix with the new answer.
                                searchTabs = arrayListOf()

                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (i in 0 until jsonArray.length()) {
                                        val item = gson.fromJson(
                                            jsonArray.optJSONObject(i).toString(),
                                            TitleValueModel::class.java
                                        )
                                        searchTabs?.add(item)
                                    }
                                }

                                if (!searchTabs.isNullOrEmpty()) {
                                    setupTabs()
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
        } else {
            setupTabs()
        }
    }

    /**
     * Fills the suggestion area from one response object with three optional arrays: recent_search
     * as plain strings, trending_search as title and type items with its own heading, and
     * shortcuts for the chips. Each section shows only when its array is non-empty, and any shown
     * section also makes the whole suggestion area visible. Guests get no request and no recent
     * section.
     */
    private fun loadRecentSearches() {

        if (NorviRex.getApp().isGuestUser()) {
            binding.layoutRecentSearch.visibility = View.GONE
            return
        }

        ApiClient.callApi(
            "getGlobalRecentSearch",
            NorviRex.apiClient.getGlobalRecentSearchAll(
                AppUtils.getDeviceId(this),
                NorviRex.getApp().getAccessToken(),
                searchType
            ),
            object : ApiCallback() {
                override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {

                    if (err != null) {
                        Logger.log("err $err")
                        binding.layoutRecentSearch.visibility = View.GONE
                    } else {
                        Logger.log("getGlobalRecentSearch  ${resp?.data}")

                        try {
                            val insightsArray =
                                resp?.jsonObject?.optJSONArray("recent_search")

                            val gson = Gson()

                            if (insightsArray != null && insightsArray.length() > 0) {

                                // The TypeToken subclass keeps the generic element type that
                                // erasure would drop, so Gson builds a list of strings.
                                val listType = object : TypeToken<ArrayList<String>>() {}.type

                                val list =
                                    gson.fromJson<ArrayList<String>>(
                                        insightsArray.toString(),
                                        listType
                                    )

                                binding.layoutRecentSearch.visibility = View.VISIBLE
                                binding.layoutSuggestions.visibility = View.VISIBLE

                                recentSearchAdapter = RecentSearchAdapterKt(
                                    R.layout.raw_recent_search,
                                    list
                                )

                                binding.rvRecentSearch.adapter = recentSearchAdapter
                                binding.rvRecentSearch.isNestedScrollingEnabled = false

                            } else {
                                binding.layoutRecentSearch.visibility = View.GONE
                            }

                            val trendingArray =
                                resp?.jsonObject?.optJSONArray("trending_search")

                            if (trendingArray != null && trendingArray.length() > 0) {

                                binding.tvTrendingTitle.text =
                                    resp?.jsonObject?.optString("trending_search_title")

                                val listType = object : TypeToken<ArrayList<TitleValueModel>>() {}.type

                                val list =
                                    gson.fromJson<ArrayList<TitleValueModel>>(
                                        trendingArray.toString(),
                                        listType
                                    )

                                binding.layoutTrendingSearch.visibility = View.VISIBLE
                                binding.layoutSuggestions.visibility = View.VISIBLE

                                trendingSearchAdapter =
                                    TrendingSearchAdapterKt(
                                        R.layout.raw_recent_search,
                                        list
                                    )

                                binding.rvTrendingSearch.adapter = trendingSearchAdapter
                                binding.rvTrendingSearch.isNestedScrollingEnabled = false

                            } else {
                                binding.layoutTrendingSearch.visibility = View.GONE
                            }

                            // Shortcuts
                            val shortcutsArray =
                                resp?.jsonObject?.optJSONArray("shortcuts")

                            // Cleared up front so a response without shortcuts still hands an
                            // empty list to the chip view, keeping chip positions and
                            // popularShortcuts in step.
                            popularShortcuts.clear()

                            if (shortcutsArray != null &&
                                shortcutsArray.length() > 0
                            ) {

                                val listType =
                                    object :
                                        TypeToken<ArrayList<PopularShortcutModel>>() {}.type

                                // Replaced with a new list that is passed straight to setChipList,
                                // so positions from onChipClicked keep matching.
                                popularShortcuts =
                                    gson.fromJson<ArrayList<PopularShortcutModel>>(
                                        shortcutsArray.toString(),
                                        listType
                                    )

                                binding.chipShortcuts.setChipList(popularShortcuts)

                                binding.layoutShortcuts.visibility = View.VISIBLE
                                binding.layoutSuggestions.visibility = View.VISIBLE
                                // Runs once per response that contains shortcuts, each time
                                // appending to shortcutTrendingItems.
                                buildShortcutItems()
                            } else {
                                binding.chipShortcuts.setChipList(popularShortcuts)
                                binding.layoutShortcuts.visibility = View.GONE
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    /**
     * Shows a banner from the dressing-room configuration stored in preferences, only for
     * signed-in users and only when its globalSearch section has isEnable equal to 1. Nothing is
     * fetched here; if the stored JSON is empty the banner keeps the visibility the layout gives
     * it.
     */
    private fun loadDressingRoomBanner() {

        if (NorviRex.getApp().isGuestUser()) return

        val json = PreferenceHelper
            .getInstance(
                this@GlobalSearchActivityV1,
                AppConstants.PREF_NAME
            )
            .getString("key_pref_dressing_room_config_data")

        if (!AppUtils.isEmptyString(json)) {

            dressingRoomConfig =
                Gson().fromJson(json, DressingRoomConfig::class.java)

            val isEnabled =
                dressingRoomConfig?.globalSearch?.isEnable == 1

            if (isEnabled) {

                binding.imgBanner.visibility = View.VISIBLE

                AppUtils.loadImage(
                    this@GlobalSearchActivityV1,
                    dressingRoomConfig?.globalSearch?.bannerImage,
                    binding.imgBanner,
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "",
                    ""
                )

                // The redirection link is read and formatted at tap time, then opened through
                // AppUtils; the analytics call runs afterwards inside a try block, so a tracking
                // failure cannot undo the redirect.
                binding.imgBanner.setOnClickListener {
                    val action =
                        AppUtils.formatDeepLink(
                            dressingRoomConfig
                                ?.globalSearch
                                ?.redirectionUrl
                        )

                    AppUtils.openDeepLink(
                        this@GlobalSearchActivityV1,
                        action
                    )

                    try {
                        AnalyticsTracker.getInstance(this)
                            .logEvent(
                                "dressing_room_search_banner_click"
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog and hands it, with the activity, to TournamentsByScorerCallback; the
     * dialog is not closed in this method, so the callback owns it from here.
     */
    private fun openScorerTournaments() {

        val dialog = AppUtils.showProgress(this@GlobalSearchActivityV1, true)

        ApiClient.callApi(
            "get-tournaments-by-scorer",
            NorviRex.apiClient.getTournamentsByScorer(
                AppUtils.getDeviceId(this),
                NorviRex.getApp().getAccessToken()
            ),
            TournamentsByScorerCallback(
                dialog,
                this@GlobalSearchActivityV1
            )
        )
    }

    /**
     * Fetches the match type for the given id and leaves the follow-up to MatchTypeCallback, which
     * receives the scoring flag, the activity and the id. The trending list calls it with scoring
     * off.
     */
    private fun loadMatchType(id: Int, isScoringEnable: Boolean) {
        ApiClient.callApi("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getDeviceId(this)
            , NorviRex.getApp().getAccessToken(), id), MatchTypeCallback(isScoringEnable, this@GlobalSearchActivityV1, id))
    }

    /**
     * Guests get a login prompt and never reach the analytics event or the onboarding screen.
     */
    fun openTournamentOnboarding() {
        if (NorviRex.getApp().isGuestUser()) {
            AppUtils.showLoginAlert(this, resources.getString(R.string.please_login_msg))
            return
        }

        try {
            AnalyticsTracker.getInstance(this).logEvent("register_tournament")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        startActivity(Intent(this, TournamentOnboardingActivityKt::class.java))
        AppUtils.activityChangeAnimation(this, true)
    }

    /**
     * Guests get a login prompt; signed-in users go on to the scorer's tournament lookup.
     */
    fun startMatchWithLoginCheck() {
        if (NorviRex.getApp().isGuestUser()) {
            AppUtils.showLoginAlert(this, resources.getString(R.string.please_login_msg))
        } else {
            openScorerTournaments()
        }
    }

    /**
     * Cancels any request tagged global_search and both timers when the screen stops, so a pending
     * debounced search does not fire in the background. performSearch creates a new searchTimer
     * before scheduling, so searching works again once the screen returns.
     */
    override fun onStop() {
        ApiClient.cancel("global_search")
        clearTimer.cancel()
        searchTimer.cancel()
        super.onStop()
    }

    /**
     * Stops the hint rotation loop; without this hintRunnable keeps re-posting itself on the main
     * looper.
     */
    override fun onDestroy() {
        super.onDestroy()

        hintHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The toolbar home button finishes through AppUtils; the call still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.finishActivity(this)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes through AppUtils instead of the default back handling, so the back arrow and the
     * system back key leave the same way.
     */
    override fun onBackPressed() {
        AppUtils.finishActivity(this)
    }

    /**
     * Loads the tab through selectTab first, then highlights its custom view with a green fill and
     * white text. The analytics event records the tab title in upper case together with the
     * current query, and failures there are swallowed.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        selectTab(tab.position)

        tab.customView?.let { customView ->
            customView.setBackgroundResource(R.drawable.round_corner_green_fill)
            customView.findViewById<com.norvirex.android.view.TextView>(R.id.tvTabText).setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        try {
            AnalyticsTracker.getInstance(this).logEvent("global_search_click", "type", tab.text.toString().uppercase(Locale.getDefault()), "searchString", binding.layoutSearchBar.edtSearch.text.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the custom view to the gray fill and dark text used for unselected tabs.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let { customView ->
            customView.setBackgroundResource(R.drawable.round_corner_gray_fill)
            customView.findViewById<com.norvirex.android.view.TextView>(R.id.tvTabText).setTextColor(ContextCompat.getColor(this, R.color.black_text))
        }
    }

    /**
     * Reselecting the current tab does nothing; a new query goes through performSearch.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Select tab and display fragment
     *
     * @param tabModeType position of the tab
     */
    private fun selectTab(tabModeType: Int) {

        // Outside cricInsights nothing loads while the results container is GONE or the box is
        // empty. INVISIBLE, as set by setupTabs, passes this check, and performSearch makes the
        // container VISIBLE just before calling here.
        if (searchType != "cricInsights") {
            if ((binding.layoutSearchResults.visibility == View.GONE) || !AppUtils.isNotEmpty(binding.layoutSearchBar.edtSearch)) {
                return
            }
        }
        // Afterwards tabMode is 2, except in cricInsights with an empty box, where it becomes 1;
        // in cricInsights the lookup below runs even with empty text.
        tabMode = when {
            searchType == "cricInsights" -> {
                if (AppUtils.isNotEmpty(binding.layoutSearchBar.edtSearch)) 2 else 1
            }

            else -> {
                2
            }
        }
        binding.layoutSearchResults.visibility = View.VISIBLE
        // Moving the pager here also moves the tab bar when the call comes from performSearch
        // rather than a tap.
        binding.viewPager.currentItem = tabModeType

        // getFragment works for any position because setupTabs keeps every page alive. The first
        // call for a code after clearTabFragments stores the fragment and, if it is attached, asks
        // it to load the current text. Later calls for that code load nothing, so returning to a
        // tab keeps its results. An unattached fragment is stored anyway and not asked again until
        // the slots are cleared; codes not listed load nothing.
        val fragment = tabsPagerAdapter?.getFragment(tabModeType)
        if (fragment != null && fragment is SearchResultFragment) {

            val fragment1: SearchResultFragment = fragment

            when {
                fragment1.getSearchType().equals("2") -> {
                    if (playerTabFragment == null) {
                        playerTabFragment = fragment1
                        if (fragment1.activity != null) playerTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("1") -> {
                    if (teamTabFragment == null) {
                        teamTabFragment = fragment1
                        if (fragment1.activity != null) teamTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("3") -> {
                    if (tournamentTabFragment == null) {
                        tournamentTabFragment = fragment1
                        if (fragment1.activity != null) tournamentTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("4") -> {
                    if (matchTabFragment == null) {
                        matchTabFragment = fragment1
                        if (fragment1.activity != null) matchTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("5") -> {
                    if (fiveTabFragment == null) {
                        fiveTabFragment = fragment1
                        if (fragment1.activity != null) fiveTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("6") -> {
                    if (sixTabFragment == null) {
                        sixTabFragment = fragment1
                        if (fragment1.activity != null) sixTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("11") -> {
                    if (scorerTabFragment == null) {
                        scorerTabFragment = fragment1
                        if (fragment1.activity != null) scorerTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("12") -> {
                    if (commentatorTabFragment == null) {
                        commentatorTabFragment = fragment1
                        if (fragment1.activity != null) commentatorTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("7") -> {
                    if (sevenTabFragment == null) {
                        sevenTabFragment = fragment1
                        if (fragment1.activity != null) sevenTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("8") -> {
                    if (groundTabFragment == null) {
                        groundTabFragment = fragment1
                        if (fragment1.activity != null) groundTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("9") -> {
                    if (shopTabFragment == null) {
                        shopTabFragment = fragment1
                        if (fragment1.activity != null) shopTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("10") -> {
                    if (organizerTabFragment == null) {
                        organizerTabFragment = fragment1
                        if (fragment1.activity != null) organizerTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("13") -> {
                    if (thirteenTabFragment == null) {
                        thirteenTabFragment = fragment1
                        if (fragment1.activity != null) thirteenTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("14") -> {
                    if (fourteenTabFragment == null) {
                        fourteenTabFragment = fragment1
                        if (fragment1.activity != null) fourteenTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
                fragment1.getSearchType().equals("15") -> {
                    if (fifteenTabFragment == null) {
                        fifteenTabFragment = fragment1
                        if (fragment1.activity != null) fifteenTabFragment?.loadSearchResults(binding.layoutSearchBar.edtSearch.text.toString(), true)
                    }
                }
            }
        }
    }

    /**
     * Find tab index based on search type
     *
     * @param searchType selected search type
     */
    private fun findTabIndexByType(searchType: String?): Int {
        // Returns the first position whose type code matches: "8" gives 2 in ecosystem mode and 4
        // in cricInsights mode. An unknown or null code, an empty tab list or a pager not yet
        // built all give 0, the first tab.
        if (searchTabs.isNullOrEmpty() || tabsPagerAdapter == null) return 0

        for (i in searchTabs!!.indices) {
            if (searchTabs?.get(i)?.type == searchType) {
                return i
            }
        }
        return 0
    }

    /**
     * Setup tabs and pager and selected tab based on search type
     */
    private fun setupTabs() {
        // INVISIBLE rather than GONE keeps the container in layout while tabs are built and still
        // passes the GONE check in selectTab.
        binding.layoutSearchResults.visibility = View.INVISIBLE

        // A fresh adapter replaces any earlier one; pages are added below in searchTabs order, so
        // page i shows the fragment for searchTabs[i].type.
        tabsPagerAdapter = SearchTabsPagerAdapter(supportFragmentManager, binding.tabLayout.tabCount)
        var defaultPosition = 0
        searchTabs?.let {
            tabHints = arrayListOf()
            for (item in 0 until it.count()) {
                tabHints.add("Search ${searchTabs!![item].text.lowercase()}")
                tabsPagerAdapter?.addFragment(
                    SearchResultFragment.newInstance(searchTabs!![item].type), searchTabs!![item].text)

                // Tab codes are compared as strings; when none matches, defaultPosition stays 0.
                if (selectedTabType == searchTabs!![item].type) {
                    defaultPosition = item
                }
            }
            setupHintSwitcher()


            // Hint rotation restarts from the first tab; scheduleHintChange shows it after 1200 ms
            // and starts rotating only when there are at least two tabs.
            currentHintIndex = 0
            tabCount = tabHints.size

            if (currentHintIndex < tabHints.size) {
                scheduleHintChange(tabHints[currentHintIndex])
            }

        }
        binding.viewPager.adapter = tabsPagerAdapter
        // Turning off state saving makes the pager start from the freshly built adapter instead of
        // restoring saved pages.
        binding.viewPager.isSaveEnabled = false

        //this will help to select appropriate tab when swiping
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        // Keeping every page alive lets selectTab fetch any tab's fragment and keeps loaded
        // results when swiping away and back.
        binding.viewPager.offscreenPageLimit = tabsPagerAdapter!!.count

        //listen for the tab selection event
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER

        // More than three tabs scroll, as with the seven ecosystem tabs; one to three tabs share
        // the bar's width.
        if ((tabsPagerAdapter?.count ?: 0) > 3)
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
         else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }

        // setupWithViewPager recreates the tabs from the adapter, so the custom views are attached
        // afterwards; onTabSelected and onTabUnselected restyle these views.
        for (item in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(item)?.customView = tabsPagerAdapter?.getTabView(item, this)
        }

        // The default tab is selected a further 500 ms later, once the pager has its adapter and
        // the tabs their views.
        Handler().postDelayed({
            selectDefaultTab(binding, defaultPosition)

        },500)
    }

    /**
     * Gives the switcher a factory for its children and slide-up animations for the outgoing and
     * incoming hint, then makes it visible.
     */
    private fun setupHintSwitcher() {

        binding.layoutSearchBar.hintSwitcher.setFactory {
            createHintView(this)
        }

        binding.layoutSearchBar.hintSwitcher.inAnimation =
            AnimationUtils.loadAnimation(this, R.anim.slide_up)

        binding.layoutSearchBar.hintSwitcher.outAnimation =
            AnimationUtils.loadAnimation(this, R.anim.slide_up_out)

       binding.layoutSearchBar.hintSwitcher.visibility = View.VISIBLE
    }

    /**
     * Forgetting every cached fragment makes the next selectTab for each tab load again with the
     * current text.
     */
    private fun clearTabFragments() {
        playerTabFragment = null
        teamTabFragment = null
        tournamentTabFragment = null
        matchTabFragment = null
        fiveTabFragment = null
        sixTabFragment = null
        scorerTabFragment = null
        commentatorTabFragment = null
        sevenTabFragment = null
        groundTabFragment = null
        shopTabFragment = null
        organizerTabFragment = null
        thirteenTabFragment = null
        fourteenTabFragment = null
        fifteenTabFragment = null
    }

    /**
     * Perform global search with delay
     *
     * @param tabModeType position of the tab
     */
    private fun performSearch(tabModeType: Int) {
        // Every caller resets ignoreEmptyQuery first, so empty text stops here with a bottom error
        // message.
        if (AppUtils.isEmptyString(binding.layoutSearchBar.edtSearch.text.toString()) && !ignoreEmptyQuery) {
            showBottomError(this, resources.getString(R.string.search_validation))
            return
        }

        // Cached fragments are dropped so every tab reloads for the new text; the visible tab
        // loads below, the others when they are next selected.
        clearTabFragments()

        // Cancelling and replacing the timer debounces repeated requests: calls at 0 ms and 300 ms
        // leave only the second, which runs at 800 ms.
        searchTimer.cancel()
        searchTimer = Timer()

        binding.tvSearchError.visibility = View.GONE
        // Results stay hidden during the wait; the task below shows them again just before
        // selectTab, which needs them not to be GONE.
        binding.layoutSearchResults.visibility = View.GONE

        AppUtils.hideKeyboard(this)
        searchTimer.schedule(
            object : TimerTask() {
                // TimerTask runs on the timer's own background thread, so every view change is
                // posted to the main thread.
                override fun run() {
                    runOnUiThread {
                        binding.rvSearchList.visibility = View.GONE
                        binding.layoutSuggestions.visibility = View.GONE
                        binding.layoutSearchResults.visibility = View.VISIBLE
                        // The clear icon goes with the tabMode of 2 that selectTab sets, so the
                        // next icon tap clears the query.
                        binding.layoutSearchBar.imgSearch.setImageResource(R.drawable.ic_clear_enabled)
                        selectTab(tabModeType)
                    }
                }
            },
            searchDelayMillis
        )
    }
}
