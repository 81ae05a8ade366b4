/*
 * Robolectric tests for the live match insights screen of match 7, run on a 360 by 900 dp screen.
 * setUp registers a reply for each call the screen makes: the match score built by detail(), the
 * target card, batsman and bowler analysis, batting and bowling orders, fighting total and over
 * comparison. launch() waits until the target card's call is made and, unless loaded is false,
 * until its reply has filled the card. The lazy cards load only when scrollTo delivers a scroll
 * that reaches them. Other tests drive the target calculator, filters, pro locks and the local
 * broadcasts that carry live match messages.
 */
package com.norvirex.norvirex.insights

import adapters.StoryPagerAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.snackbar.SnackBar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.user.ActivityChooseProPlan
import core.app.main.insights.FilterDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class LiveMatchInsightsActivityTest {
    companion object {
        lateinit var server: PaymentTestServer
        /**
         * A bare match_info member, without braces, spliced into the other replies; its team ids
         * 11 and 12 end up in the lazy card request paths.
         */
        const val TEAMS = """"match_info":{"team_a_id":11,"team_b_id":12,"team_a_name":"Lions","team_b_name":"Tigers"}"""
        /**
         * The suggested batting order reply. The actual order reuses it with the title and first
         * name swapped, and the lock tests insert lock fields before titles.
         */
        const val BATTING = """{"graph_config":{"name":"Batting order","titles":["Player","SR"]},$TEAMS,"graph_data_suggested_batting":{"team_a":[{"name":"Ravi","value":"140"}],"team_b":[{"name":"Sam","value":"120"}]}}"""

        /**
         * Builds the match score reply: the batting side has 90 runs after the given overs out of
         * 20. The other side gets a second-innings entry only when inning is 2; otherwise its
         * innings list is empty.
         */
        fun detail(inning: Int, summary: String = "Lions batting", overs: String = "12.3") =
            """{"current_inning":$inning,"match_inning":1,"overs":20,"rrr":"8.5","tournament_name":"City Cup","city_name":"Pune","start_datetime":"2026-12-01T10:00:00","match_summary":"$summary",""" +
                """"team_a_score":{"id":11,"name":"Lions","summary":"90/3","overs_played":"$overs","innings":[{"inning":1,"total_run":90,"overs_played":"$overs","revised_target":0,"revised_overs":0,"summary":{"rr":"7.2"}}]},""" +
                """"team_b_score":{"id":12,"name":"Tigers","summary":"40/1","overs_played":"5","innings":""" +
                (if (inning == 2) """[{"inning":2,"total_run":40,"overs_played":"5","revised_target":0,"revised_overs":0,"summary":{"rr":"8.0"}}]}}""" else "[]}}")

        @JvmStatic
        @BeforeClass
        fun start() {
            server = PaymentTestServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    @Before
    fun setUp() {
        server.requests.clear()
        server.answers.clear()
        // By default the match is in its first innings with 12.3 overs played.
        server.answers["get-match-score"] = detail(1)
        server.answers["set-target-score"] = """{"graph_config":{"name":"Set a target"}}"""
        server.answers["get-analyse-batsman-data"] = """{"graph_config":{"name":"Batsman analysis","help_video":"v1"},"graph_data_best_batsman":{"team_a":[{"name":"Ravi","value":"45"}],"team_b":[{"name":"Sam","value":"30"}]}}"""
        server.answers["get-analyse-bowler-data"] = """{"graph_config":{"name":"Bowler analysis"},"graph_data_best_batsman":{"team_a":[{"name":"Anil","value":"3"}],"team_b":[{"name":"Joe","value":"2"}]}}"""
        server.answers["get-suggested-batting-order"] = BATTING
        server.answers["get-actual-batting-order"] = BATTING.replace("Batting order", "Actual order").replace("Ravi", "Kiran")
        server.answers["get-suggested-bowling-order"] = """{"graph_config":{"name":"Bowling order"},$TEAMS,"graph_data_suggested_bowling":{"team_a":[{"title":"Powerplay","players":[{"name":"Anil","value":"2 ov"}]}],"team_b":[{"title":"Death","players":[{"name":"Joe","value":"4 ov"}]}]}}"""
        // The fighting total has three rows (ground and the two teams) and offers 6, 10 and -1 as
        // over filter values.
        server.answers["get-fighting-total"] = """{"graph_config":{"name":"Fighting total"},"graph_data":{"ground":{"score":"160"},"team_a":{"score":"170"},"team_b":{"score":"150"}},$TEAMS,"filter_data":{"overs":[6,10,-1]}}"""
        // Two overs for team 11 and one for team 12, which give the comparison chart its two data
        // sets.
        server.answers["get-over-wise-runs-comparison"] = """{$TEAMS,"graph_data":[{"team_id":11,"inning":1,"total_score":10,"over":1},{"team_id":11,"inning":1,"total_score":25,"over":2},{"team_id":12,"inning":2,"total_score":8,"over":1}],"graph_config":{"name":"Over comparison"},"statement":["Lions were ahead after 2 overs"]}"""
    }

    private fun launch(loaded: Boolean = true): LiveMatchInsightsActivityKt {
        val activity = Robolectric.buildActivity(LiveMatchInsightsActivityKt::class.java, Intent().putExtra("match_id", 7)).setup().get()
        // With loaded false only the request is awaited, for tests where the target card reply
        // fails and its text stays empty.
        waitFor { server.last("set-target-score") != null && (!loaded || activity.binding.tvTargetScore.text.isNotEmpty()) }
        return activity
    }

    /** Scrolls the card into view; the scroll reaches the screen's listener as the framework's scroll dispatch would. */
    private fun scrollTo(activity: LiveMatchInsightsActivityKt, card: View) {
        // card.top is the card's offset within its parent, used directly as the scroll offset.
        activity.binding.nestedScrollView.scrollTo(0, card.top)
        // Called by reflection because dispatchOnScrollChanged is not public; this makes
        // registered scroll listeners see the scroll.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(activity.binding.nestedScrollView.viewTreeObserver)
        settle()
    }

    /** Lets the calls just made be answered: runs the main looper for about 300 ms. */
    private fun settle() = repeat(30) {
        // Each idle runs only what is already queued, so the sleeps let work from other threads be
        // queued before the next pass.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun bottomMessage(activity: LiveMatchInsightsActivityKt): String {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Takes the last SnackBar among the content view's children, or returns an empty string
        // when none is shown.
        val bar = (0 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it is SnackBar } as SnackBar? ?: return ""
        // Joins the text of the bar's TextView children so tests can search it for a message.
        return (0 until bar.childCount).mapNotNull { (bar.getChildAt(it) as? TextView)?.text }.joinToString()
    }

    @Test
    fun headerAndTargetCalculator() {
        val activity = launch()
        val b = activity.binding
        assertEquals("Lions", b.tvTeamAName.text.toString())
        assertEquals("City Cup", b.tvTournamentName.text.toString())
        assertEquals("Total overs: 20", b.tvTotalOvers.text.toString())
        assertEquals("90", b.tvScore.text.toString())
        // 90 scored in 12.3 of 20 overs: 90 more runs in 7.5 overs.
        b.edtTarget.setText("180")
        // 12.3 overs is 75 of 120 balls, leaving 45 balls; 90 runs needed over 7.5 overs gives
        // 12.0.
        assertEquals("12.0", b.tvRequiredRunRate.text.toString())
        // A target of 80 is below the 90 already scored, so once the edit is confirmed the rate is
        // blank and the error shows.
        b.edtTarget.setText("80")
        b.edtTarget.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("", b.tvRequiredRunRate.text.toString())
        assertTrue(bottomMessage(activity).contains(activity.getString(R.string.error_target_must_grater)))
    }

    @Test
    fun aTargetTypedBeforeTheBattingSideHasAScoreShowsNoRate() {
        // The regex removes the batting side's first-innings entry, so that side has no score yet.
        server.answers["get-match-score"] = detail(1).replace(Regex(""""innings":\[\{"inning":1.*?\}\}\]"""), """"innings":[]""")
        val activity = launch()
        val b = activity.binding
        assertEquals("", b.tvScore.text.toString())
        b.edtTarget.setText("150")
        // Without a score no rate is shown, either while typing or after confirming.
        assertEquals("", b.tvRequiredRunRate.text.toString())
        b.edtTarget.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("", b.tvRequiredRunRate.text.toString())
    }

    @Test
    fun noBallsLeftIsReported() {
        // 20 of 20 overs played leaves no balls, so the target gives no rate and the no-balls
        // error appears.
        server.answers["get-match-score"] = detail(1, overs = "20")
        val activity = launch()
        activity.binding.edtTarget.setText("200")
        assertEquals("", activity.binding.tvRequiredRunRate.text.toString())
        assertTrue(bottomMessage(activity).contains(activity.getString(R.string.error_no_balls_left)))
    }

    @Test
    fun secondInningsComparesTheOvers() {
        server.answers["get-match-score"] = detail(2)
        val activity = launch()
        val b = activity.binding
        waitFor { b.chartRunComparison.data != null }
        assertEquals(View.VISIBLE, b.scoreView.visibility)
        // One data set per team, built from the three comparison points.
        assertEquals(2, b.chartRunComparison.data.dataSets.size)
        assertEquals("Over comparison", b.tvOverComparision.text.toString())
        // The chasing side's target (the other side's 90 + 1), fixed, and the server's required rate.
        assertEquals("91", b.edtTarget.text.toString())
        assertFalse(b.edtTarget.isEnabled)
        assertEquals("8.5", b.tvRequiredRunRate.text.toString())
    }

    @Test
    fun cardsLoadWhenScrolledIntoView() {
        val activity = launch()
        val b = activity.binding
        waitFor { b.recyclerFightingTotal.adapter != null }
        // The fighting total loads without scrolling and shows its three rows.
        assertEquals(3, b.recyclerFightingTotal.adapter!!.itemCount)
        scrollTo(activity, b.revealView1)
        // Two pages, one per team, in the batsman analysis pager.
        waitFor { (b.viewPagerBatsmanAnalysis.adapter as StoryPagerAdapter?)?.count == 2 }
        // The lazy paths carry match 7 and team ids 11 and 12 from match_info.
        assertNotNull(server.last("get-analyse-batsman-data/7/11/12"))
        val batsmen = (b.viewPagerBatsmanAnalysis.adapter as StoryPagerAdapter).getFragment(0) as BatsmanAnalysisFragment
        assertTrue((batsmen.getMostBatsmanView() as ViewGroup).childCount == 1)
        scrollTo(activity, b.revealView2)
        waitFor { server.last("get-analyse-bowler-data/7/11/12") != null }
        assertNotNull(server.last("get-analyse-bowler-data/7/11/12"))
        scrollTo(activity, b.revealView3)
        waitFor { b.viewPagerBattingOrder.adapter != null }
        // The first batting page lists the team name, the titles row and the numbered player with
        // value 140.
        assertEquals(listOf("Lions", "Player   SR", "1. Ravi   140"), (activity.statesPagerAdapter.getFragment(0) as SectionAdapter).getLines())
        scrollTo(activity, b.revealView4)
        waitFor { b.pagerSuggestedBowling.adapter != null }
        // Bowling pages list each phase title followed by its indented players.
        assertEquals(listOf("Powerplay", "   Anil   2 ov"), (activity.statesPagerAdapterBowler.getFragment(0) as SectionAdapter).getLines())
    }

    @Test
    fun swapShowsTheActualOrderAndKeepsTheSuggestedOne() {
        val activity = launch()
        scrollTo(activity, activity.binding.revealView3)
        waitFor { activity.binding.viewPagerBattingOrder.adapter != null }
        activity.binding.ivSwapBattingOrder.performClick()
        // The wait checks the third line for the new name because the old page stays until the
        // actual order reply is applied.
        waitFor { server.last("get-actual-batting-order") != null && (activity.statesPagerAdapter.getFragment(0) as SectionAdapter).getLines().size == 3 && (activity.statesPagerAdapter.getFragment(0) as SectionAdapter).getLines()[2].contains("Kiran") }
        assertEquals(listOf("Lions (actual)", "Player   SR", "1. Kiran   140"), (activity.statesPagerAdapter.getFragment(0) as SectionAdapter).getLines())
        // The two replies are kept apart: the suggested one keeps its title while the actual one
        // holds the new title.
        assertEquals("Batting order", activity.suggestedBattingOrder.graphConfig.name)
        assertEquals("Actual order", activity.actualSuggestedBattingOrder.graphConfig.name)
    }

    @Test
    fun fightingTotalOverFilterReloadsForTheChosenOvers() {
        login()
        val activity = launch()
        waitFor { activity.binding.recyclerFightingTotal.adapter != null }
        activity.binding.ivFilterFightingTotal.performClick()
        settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("fragment_alert") as FilterDialog
        // Tapping the second option sends the request again with overs=10, and the assertion
        // expects overCount to equal the tapped row position, 1.
        tapRow(dialog.requireView().findViewById(R.id.rvFilterOptions), 1)
        waitFor { server.last("overs=10") != null }
        assertEquals(1, activity.overCount)
    }

    @Test
    fun afterAFailedLoadTheTargetAndFightingTotalIconsDoNothing() {
        // Removing both replies makes those calls fail, so launch cannot wait for the target text.
        server.answers.remove("set-target-score")
        server.answers.remove("get-fighting-total")
        val activity = launch(loaded = false)
        waitFor { server.last("get-fighting-total") != null }
        settle()
        activity.binding.ivShareTargetScore.performClick()
        activity.binding.ivShareFightingTotal.performClick()
        activity.binding.ivFilterFightingTotal.performClick()
        // After these failed loads none of the three icons opens a filter dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("fragment_alert"))
    }

    @Test
    fun quickInsightsShareUnderTheirTitle() {
        // Quick insights arrive as an extra, and sharing them sets the share label to Quick
        // Insights.
        val activity = Robolectric.buildActivity(LiveMatchInsightsActivityKt::class.java, Intent().putExtra("match_id", 7)
            .putStringArrayListExtra("extra_quick_insights", arrayListOf("Lions won 3 of 4"))).setup().get()
        activity.binding.ivShareQuickInsights.performClick()
        assertEquals("Quick Insights", activity.matchLabel)
    }

    @Test
    fun aLockedCardShowsItsLockAndOpensThePlans() {
        // Adds is_locked 1 and a lock text to the batting order's graph config.
        server.answers["get-suggested-batting-order"] = BATTING.replace("\"titles\"", "\"is_locked\":1,\"lock_text\":\"Go pro\",\"titles\"")
        val activity = launch()
        scrollTo(activity, activity.binding.revealView3)
        waitFor { activity.binding.proLockBattingOrder.root.visibility == View.VISIBLE }
        assertEquals("Go pro", activity.binding.proLockBattingOrder.tvLockText.text.toString())
        // While locked, the share icon opens the pro plans with the LIVE_MATCH_INSIGHTS_NUDGE tag
        // instead of sharing, and the unlock button opens them too.
        activity.binding.ivShareBattingOrder.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityChooseProPlan::class.java.name, started.component!!.className)
        assertEquals("LIVE_MATCH_INSIGHTS_NUDGE", started.getStringExtra("pro_from_tag"))
        activity.binding.proLockBattingOrder.btnUnlock.performClick()
        assertEquals(ActivityChooseProPlan::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProUserSeesNoLock() {
        // A pro user sees the card unlocked even though the reply marks it locked.
        com.norvirex.norvirex.NorviRex.getInstance().saveCurrentUser(com.google.gson.JsonParser.parseString(
            """{"user_id":7,"name":"Asha","is_pro":1,"access_token":"tok-7"}""").asJsonObject)
        server.answers["get-suggested-batting-order"] = BATTING.replace("\"titles\"", "\"is_locked\":1,\"titles\"")
        val activity = launch()
        scrollTo(activity, activity.binding.revealView3)
        waitFor { activity.binding.viewPagerBattingOrder.adapter != null }
        assertEquals(View.GONE, activity.binding.proLockBattingOrder.root.visibility)
    }

    @Test
    fun matchMessagesRefreshTheScreen() {
        val activity = launch()
        // A live message bundles a new match score, both batting orders and an empty over
        // comparison.
        val message = """{"match_score":${detail(1, "Lions 120/4")},"suggested_batting_order":$BATTING,"actual_batting_order":$BATTING,"over_wiser_run_comparison":{}}"""
        // Messages are local broadcasts whose topic names the match; matchinsights-7 refreshes the
        // screen's data.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("intent_filter_mqtt_data").putExtra("extra_topic", "matchinsights-7").putExtra("extra_mqtt_msg", message))
        settle()
        assertEquals("Lions 120/4", activity.binding.tvMatchSummary.text.toString())
        assertEquals("Batting order", activity.binding.tvBattingOrder.text.toString())
        // A matchevent message of type 3 shows a dialog whose action opens the past match insights
        // for match 7 and finishes this screen.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("intent_filter_mqtt_data").putExtra("extra_topic", "matchevent-7").putExtra("extra_mqtt_msg", """{"type":3}"""))
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PastMatchInsightActivityKT::class.java.name, started.component!!.className)
        assertEquals(7, started.getIntExtra("match_id", 0))
        assertTrue(activity.isFinishing)
    }
}
