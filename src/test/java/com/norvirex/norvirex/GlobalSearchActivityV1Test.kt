/*
 * Tests the global search screen against a stub server that the whole class shares, started once
 * and shut down after the last test. setUp clears recorded requests and answers, stubs the tab,
 * recent-search, suggestion and search endpoints, and signs in. Each test launches the activity,
 * advances the main looper clock until views settle, then checks the views and the recorded
 * requests. The tests cover tab and hint choice from extras or a link, searching on the current
 * tab, clearing recent searches and the search box, opening a trending match, and the guest case.
 */
package com.norvirex.norvirex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityV1Test {
    companion object {
        lateinit var server: PaymentTestServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // One server for all tests; setUp resets its state between them.
            server = PaymentTestServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    @Before
    fun setUp() {
        // Cleared so that last() and the request counts see only this test's traffic.
        server.requests.clear()
        server.answers.clear()
        // The three server tabs with their type codes; tab index 1 is Team with type "1".
        server.answers["search/global-search-tab"] = """[{"text":"Player","type":"2"},{"text":"Team","type":"1"},{"text":"Match","type":"4"}]"""
        server.answers["search/global-recent-search"] = "{}"
        // Two recent entries, a trending match (type 4, id 55) and two shortcuts feed the
        // suggestion assertions.
        server.answers["search/global-recent-search-all"] = """{"recent_search":["virat","pune"],"trending_search_title":"Trending now",
            "trending_search":[{"text":"Final","type":"4","id":55},{"text":"lions","type":"1","id":0}],
            "shortcuts":[{"name":"Start a match","action":"start_a_match"},{"name":"Leaderboard","action":"ch_leaderboard"}]}"""
        server.answers["search/global-search-all"] = """[{"name":"Virat K"}]"""
        login()
    }

    /** Runs the main looper, with its clock, until the condition holds or 5 s pass. */
    private fun waitFor(condition: () -> Boolean) {
        // A 5 s real-time deadline, with 200 ms of looper clock per pass so delayed posts such as
        // the hint rotation come due.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        // Re-checked after the loop, so a timeout fails here.
        assertTrue(condition())
    }

    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivityV1::class.java)) =
        Robolectric.buildActivity(GlobalSearchActivityV1::class.java, intent).setup().get()

    private fun tabs(activity: GlobalSearchActivityV1): List<String> {
        val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Reads each tab's label from its custom view; !! fails fast if a tab has none.
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabText).text.toString() }
    }

    /**
     * The hint is the text of the switcher's current view.
     */
    private fun hint(activity: GlobalSearchActivityV1) =
        (activity.findViewById<TextSwitcher>(R.id.hintSwitcher).currentView as TextView).text.toString()

    @Test
    fun theGeneralScreenLoadsTabsSuggestionsAndSearchesTheCurrentTab() {
        val activity = launch()
        waitFor { tabs(activity).size == 3 }
        assertEquals(listOf("Player", "Team", "Match"), tabs(activity))
        // The tab request carries the signed-in user's token.
        assertEquals("tok-7", server.last("global-search-tab")!!.getHeader("Authorization"))
        waitFor { activity.findViewById<RecyclerView>(R.id.rvTrendingSearch).adapter != null }
        // Two rows: "virat" and "pune".
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvRecentSearch).adapter!!.itemCount)
        assertEquals("Trending now", activity.findViewById<TextView>(R.id.tvTrendingTitle).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutShortcuts).visibility)
        // The hint follows the first tab, Player.
        waitFor { hint(activity) == "Search player" }

        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val box = activity.findViewById<EditText>(R.id.edtSearch)
        box.setText("virat")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { server.last("global-search-all") != null }
        // Both the tab index and the Team type are 1 here, so the 1 in the path matches either,
        // followed by the query.
        assertEquals("/search/global-search-all/1/virat", server.last("global-search-all")!!.path)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutSearchResults).visibility)
    }

    @Test
    fun anEmptyQueryIsNotSearched() {
        val activity = launch()
        waitFor { tabs(activity).size == 3 }
        // The box is empty when the search action fires.
        activity.findViewById<EditText>(R.id.edtSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // One second of looper clock plus real sleep gives any delayed or background request time
        // to land before asserting there was none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(server.last("global-search-all"))
    }

    @Test
    fun clearingRecentSearchesHidesThem() {
        val activity = launch()
        waitFor { activity.findViewById<View>(R.id.layoutRecentSearch).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.tvClearRecent).performClick()
        waitFor { activity.findViewById<View>(R.id.layoutRecentSearch).visibility == View.GONE }
        // Clearing sends DELETE to the recent-search endpoint.
        assertEquals("DELETE", server.requests.last { it.path!!.endsWith("global-recent-search") }.method)
    }

    @Test
    fun clearingTheSearchDropsShortcutsTheReloadedSuggestionsLack() {
        val activity = launch()
        val chips = activity.findViewById<ViewGroup>(R.id.chipShortcuts)
        // One chip for each of the two stubbed shortcuts.
        waitFor { chips.childCount == 2 }
        val box = activity.findViewById<EditText>(R.id.edtSearch)
        box.setText("virat")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { activity.findViewById<View>(R.id.layoutSearchResults).visibility == View.VISIBLE }
        // Swapped before the clear, so the reload returns suggestions without shortcuts.
        server.answers["search/global-recent-search-all"] = """{"recent_search":["virat"]}"""
        activity.findViewById<View>(R.id.imgSearch).performClick()
        // The second suggestion request is the reload that the clear triggers.
        waitFor { server.requests.count { it.path!!.contains("global-recent-search-all") } == 2 }
        waitFor { activity.findViewById<View>(R.id.layoutShortcuts).visibility == View.GONE }
        // The old chips are removed, not kept.
        assertEquals(0, chips.childCount)
    }

    @Test
    fun aTrendingMatchAsksItsTypeAndOpensItsScoreboard() {
        server.answers["match/get-match-type"] = """{"type":1}"""
        val activity = launch()
        val trending = activity.findViewById<RecyclerView>(R.id.rvTrendingSearch)
        waitFor { trending.adapter != null }
        // Row 0 is "Final", type 4 with id 55.
        tapRow(trending, 0)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The match id goes to get-match-type before anything opens.
        assertTrue(server.last("get-match-type")!!.path!!.endsWith("/55"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScoreBoardActivity::class.java.name, started.component!!.className)
        assertEquals(55, started.getIntExtra("match_id", 0))
        // With type 1 answered, the scoreboard opens as live.
        assertTrue(started.getBooleanExtra("isLiveMatch", false))
    }

    @Test
    fun theSearchTypeExtraChoosesTheTabsAndTheRotatingHint() {
        // The ecosystem search type brings its own seven tabs.
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivityV1::class.java).putExtra("extra_search_type", "ecosystem")
        val activity = launch(intent)
        waitFor { tabs(activity).size == 7 }
        assertEquals(listOf("Scorer", "Umpire", "Grounds", "Commentator", "Organizers", "Academies", "Shops"), tabs(activity))
        // Those tabs come without a tab request to the server.
        assertNull(server.last("global-search-tab"))
        waitFor { hint(activity) == "Search scorer" }
        // The hint moves on from the first tab's text to the second's.
        waitFor { hint(activity) == "Search umpire" }
    }

    @Test
    fun aLinkOpensInsightsSearchOnItsTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivityV1::class.java).setData(Uri.parse("https://app.example/match/12"))
        val activity = launch(intent)
        // A link gives five tabs and selects index 1, Match, without loading suggestions.
        waitFor { tabs(activity).size == 5 }
        waitFor { activity.findViewById<ViewPager>(R.id.viewPager).currentItem == 1 }
        assertEquals("Match", tabs(activity)[1])
        assertNull(server.last("global-recent-search-all"))
    }

    @Test
    fun aGuestGetsNoSuggestionsAndASignInAlertToStartAMatch() {
        // Drops the login from setUp, so the screen opens as a guest.
        NorviRex.getInstance().clearUserData()
        val activity = launch()
        waitFor { tabs(activity).size == 3 }
        assertNull(server.last("global-recent-search-all"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutRecentSearch).visibility)
        // Called directly; a guest sees a sign-in dialog with please_login_msg instead of a
        // tournament request.
        activity.startMatchWithLoginCheck()
        val found = arrayListOf<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, activity.getString(R.string.please_login_msg), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        assertNull(server.last("get-tournaments-by-scorer"))
    }
}
