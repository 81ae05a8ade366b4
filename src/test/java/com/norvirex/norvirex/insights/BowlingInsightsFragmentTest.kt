/*
 * Robolectric tests for the bowling insights fragment inside the player insights activity, run on
 * a 360 by 900 dp screen. One shared test server is started per class. setUp clears its recorded
 * requests and replies, then registers the main insights reply from a bundled JSON resource plus
 * replies for the two cards that load on scroll. launch() starts the activity, finds the fragment
 * and runs the main looper past the load and drawing delays; helpers then read views, chart entry
 * counts and filter dialogs. Several tests sign in a pro user first because the filter and share
 * icons are shown only to such users.
 */
package com.norvirex.norvirex.insights

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonParser
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import core.app.main.insights.FilterDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class BowlingInsightsFragmentTest {
    companion object {
        lateinit var server: PaymentTestServer
        /**
         * The insights reply is read once from the test resources, and the card counts asserted
         * below come from that file.
         */
        val INSIGHTS = BowlingInsightsFragmentTest::class.java.getResource("/insights/bowling_insights.json")!!.readText()

        @JvmStatic
        @BeforeClass
        fun start() {
            server = PaymentTestServer()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    private lateinit var activity: PlayerInsighsActivity
    private lateinit var fragment: BowlingInsightsFragment

    @Before
    fun setUp() {
        server.requests.clear()
        server.answers.clear()
        // Reply keys are parts of request paths; the performance key also serves the longer path
        // checked in the lazy card test.
        server.answers["get-player-bowling-insights"] = INSIGHTS
        server.answers["get-ball-wise-boundary-percentage"] = """{"graph_config":{"name":"Boundary %"},"graph_data":[{"title":"Ball 1","value":"20%","percentage":20}]}"""
        server.answers["performance-against-batsman"] = """{"graph_config":{"name":"Against batsmen"},"graph_data":[{"title":"Ravi","value":"2 wkts","percentage":40},{"title":"Sam","value":"1 wkt","percentage":20}]}"""
    }

    /**
     * Saves a signed-in user whose is_pro flag is the argument: 1 shows the card icons and 0 hides
     * them, as cardIconsAreForAProUserOnly checks.
     */
    private fun pro(isPro: Int) = NorviRex.getInstance().saveCurrentUser(
        JsonParser.parseString("""{"user_id":7,"name":"Asha","is_pro":$isPro,"access_token":"tok-7"}""").asJsonObject)

    private fun launch() {
        // The overs and match_inning extras become the overs and matchInning query parameters of
        // the insights request.
        val intent = Intent().putExtra("player_id", 5).putExtra("player_name", "Asha").putExtra("overs", "T20").putExtra("match_inning", "1")
        activity = Robolectric.buildActivity(PlayerInsighsActivity::class.java, intent).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.playerInsightsContainer) as BowlingInsightsFragment
        // applyFilters loads 400 ms after it runs; the wagon wheel draws 500 ms after the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        // Waiting for both the recorded request and the fragment's parsed insights makes sure the
        // reply has been applied, not only sent.
        waitFor { server.last("get-player-bowling-insights") != null && fragment.getBowlingInsights() != null }
        // 600 ms is past the 500 ms drawing delay, so the wagon wheel's shots are set before any
        // test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /**
     * A chart with no data counts as zero entries instead of failing.
     */
    private fun entries(chart: Int) = view<com.github.mikephil.charting.charts.Chart<*>>(chart).data?.entryCount ?: 0

    /** Scrolls the section into view; the scroll reaches the fragment's listener as the framework's scroll dispatch would. */
    private fun scrollTo(id: Int) {
        val scroll = view<NestedScrollView>(R.id.nestedScrollView)
        // Adds each view's top up the parent chain until it reaches the scroll view, giving the
        // section's offset inside the scroll content; scrolling there puts the section at the top.
        var top = 0
        var v: View = view(id)
        while (v !== scroll) { top += v.top; v = v.parent as View }
        scroll.scrollTo(0, top)
        // dispatchOnScrollChanged is not public, so it is called by reflection to deliver the
        // scroll to registered listeners.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
        // Idling with short sleeps for about 300 ms gives the lazy card's request time to be
        // answered and its reply posted.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun pickFilter(icon: Int, row: Int, list: Int = R.id.rvFilterOptions) {
        view<View>(icon).performClick()
        // Idling lets the dialog fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("fragment_alert") as FilterDialog
        // Rows are tapped in the options list by default; the wagon wheel hand test passes the
        // hand list instead.
        tapRow(dialog.requireView().findViewById(list), row)
    }

    @Test
    fun loadsTheInsightsAndShowsEveryCard() {
        launch()
        val request = server.last("get-player-bowling-insights/5")!!
        assertEquals("T20", request.requestUrl!!.queryParameter("overs"))
        assertEquals("1", request.requestUrl!!.queryParameter("matchInning"))
        assertEquals("Stats", view<TextView>(R.id.tvStats).text.toString())
        assertEquals(3, view<RecyclerView>(R.id.rvStates).adapter!!.itemCount)
        assertEquals(1, view<RecyclerView>(R.id.rvLastMatches).adapter!!.itemCount)
        assertEquals(2, entries(R.id.chartTypeOfWicket))
        assertEquals(2, view<TableLayout>(R.id.chartTypeOfWicketLegend).childCount)
        assertEquals(2, entries(R.id.chartMatchWicket))
        assertEquals(6, entries(R.id.chartTypesOfRuns))
        assertEquals(2, entries(R.id.chartExtras))
        assertEquals(2, entries(R.id.chartOverCount))
        assertEquals(1, entries(R.id.chartPositionWiseWickets))
        // The wagon wheel starts with all 3 shots, the number that the reset in
        // filtersRedrawTheirCharts returns to.
        assertEquals(3, view<WagonWheelView>(R.id.ivGround).shots.size)
    }

    @Test
    fun lazyCardsLoadTheirOwnCallWhenScrolledIntoView() {
        launch()
        // Scrolling to the card is what triggers its call; the title is checked only after the
        // reply has filled it.
        scrollTo(R.id.lnrBallWiseBoundaryPercentage)
        waitFor { view<TextView>(R.id.tvBallWiseBoundaryPercentage).text.isNotEmpty() }
        assertNotNull(server.last("get-ball-wise-boundary-percentage/5"))
        assertEquals("Boundary %", view<TextView>(R.id.tvBallWiseBoundaryPercentage).text.toString())
        scrollTo(R.id.lnrPerformanceAgainstBatsmen)
        waitFor { view<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).adapter != null }
        assertNotNull(server.last("get-player-bowling-performance-against-batsman/5"))
        assertEquals(2, view<RecyclerView>(R.id.rvPerformanceAgainstBatsmen).adapter!!.itemCount)
    }

    @Test
    fun filtersRedrawTheirCharts() {
        // A pro user is needed because the filter icons are hidden otherwise.
        pro(1)
        launch()
        pickFilter(R.id.ivFilterWickets, 1)
        // Picking the second wickets filter row leaves one entry in the match wicket chart, and
        // the type filter does the same for its chart.
        assertEquals(1, entries(R.id.chartMatchWicket))
        pickFilter(R.id.ivFilterTypeOfWickets, 1)
        assertEquals(1, entries(R.id.chartTypeOfWicket))
        view<View>(R.id.tvRunsLHB).performClick()
        // Tapping tvRunsLHB sets the third bar of the runs chart to zero.
        assertEquals(0f, view<BarChart>(R.id.chartTypesOfRuns).data.dataSets[0].getEntryForIndex(2).y)
        view<View>(R.id.tvExtraLHB).performClick()
        assertEquals(1, entries(R.id.chartExtras))
        view<View>(R.id.radioBowlingPositionSlotWise).performClick()
        // Slot-wise mode relabels the over count chart so that its first label is Powerplay.
        assertEquals("Powerplay", view<BarChart>(R.id.chartOverCount).xAxis.getFormattedLabel(0f))
        // Tapping the first legend row narrows the wheel from 3 shots to 1 and sets the count text
        // to one out; the reset brings back all 3.
        tapRow(view(R.id.recycleWagonLegend), 0)
        assertEquals(1, view<WagonWheelView>(R.id.ivGround).shots.size)
        assertEquals("Outs : 1", view<TextView>(R.id.tvShotsCount).text.toString())
        view<View>(R.id.tvWagonWheelReset).performClick()
        assertEquals(3, view<WagonWheelView>(R.id.ivGround).shots.size)
    }

    @Test
    fun theWagonWheelHandKeepsTheInnings() {
        pro(1)
        launch()
        // Uses row 2 of the hand options list in the filter dialog, which leaves one shot on the
        // wheel.
        pickFilter(R.id.ivFilterWagonWheel, 2, R.id.rvHandOptions)
        assertEquals(1, view<WagonWheelView>(R.id.ivGround).shots.size)
    }

    @Test
    fun aLastMatchOpensItsScorecardAfterTheConfirm() {
        launch()
        // Tapping a last match first shows a confirm dialog, and only its action button starts the
        // scorecard for match 91 with showHeroes set.
        tapRow(view(R.id.rvLastMatches), 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScoreBoardActivity::class.java.name, started.component!!.className)
        assertEquals(91, started.getIntExtra("match_id", 0))
        assertTrue(started.getBooleanExtra("showHeroes", false))
    }

    @Test
    fun shareBuildsTheCardImage() {
        pro(1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        view<View>(R.id.ivShareWagonWheel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one share sheet must be added; single() fails if there are none or several.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().single()
        assertEquals("Player Bowling Insights", sheet.requireArguments().getString("extra_share_content_type"))
        assertEquals("My wheel", sheet.requireArguments().getString("extra_share_text"))
        assertNotNull(fragment.createShareBitmap())
        // The share icon is still visible after the bitmap is built.
        assertEquals(View.VISIBLE, view<View>(R.id.ivShareWagonWheel).visibility)
    }

    @Test
    fun anErrorShowsTheEmptyStateAndTryAgainReloads() {
        // Without a reply for the insights path the request fails, and the server's "No answer
        // for" text reaches the empty state title.
        server.answers.remove("get-player-bowling-insights")
        launch()
        assertEquals(View.VISIBLE, view<View>(R.id.viewEmpty).visibility)
        assertTrue(view<TextView>(R.id.tvTitle).text.startsWith("No answer for"))
        // The reply is restored before the empty state's action button is tapped, so the retry
        // succeeds and the insight content shows.
        server.answers["get-player-bowling-insights"] = INSIGHTS
        view<View>(R.id.btnAction).performClick()
        waitFor { view<View>(R.id.lnrInsightData).visibility == View.VISIBLE }
        assertEquals("Stats", view<TextView>(R.id.tvStats).text.toString())
    }

    @Test
    fun cardIconsAreForAProUserOnly() {
        pro(0)
        launch()
        assertEquals(View.GONE, view<View>(R.id.ivShareWagonWheel).visibility)
        assertEquals(View.GONE, view<View>(R.id.ivFilterWickets).visibility)
        assertEquals(View.GONE, view<View>(R.id.ivFilterBowlingPosition).visibility)
        // Switching to slot-wise mode must not reveal the share icon for a non-pro user.
        view<View>(R.id.radioBowlingPositionSlotWise).performClick()
        assertEquals(View.GONE, view<View>(R.id.ivShareBowlingPosition).visibility)
    }
}
