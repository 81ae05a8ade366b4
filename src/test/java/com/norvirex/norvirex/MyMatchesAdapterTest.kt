/*
 * Drives MyMatchesAdapter through a real RecyclerView inside a NewsListingActivity and checks the
 * text, colours and visibility of each bound row. Live, upcoming, past and promotion rows are
 * built from JSON fixtures that share one block of match fields. bind parses a JSON array with
 * Gson and builds the adapter with a callback that records every sponsor it is handed. It then
 * runs an optional setUp on the adapter before attaching it, and lays the list out so every
 * position has a view holder. The tests read the resulting item views through small id-based
 * helpers.
 */
package com.norvirex.norvirex

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.model.Sponsor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyMatchesAdapterTest {
    /**
     * A bare field list with no braces, spliced into each match fixture; team_a is Tigers and
     * team_b is Lions.
     */
    private val common = """"tournament_name":"City Cup","ground_name":"Oval","city_name":"Pune","match_start_time":"2024-03-05T10:00:00","overs":20,"match_type":"T20","team_a":"Tigers","team_b":"Lions""""
    /**
     * current_inning 2 belongs to team B, so team B is the batting side whose score the live test
     * expects in green.
     */
    private val live = """{"type":1,$common,"match_inning":1,"is_watch_live":1,"current_inning":2,"match_summary":"Lions need 31",
        "team_a_summary":"150/6","team_b_summary":"120/3","team_a_innings":[{"inning":1,"over_summary":"(20 Ov)"}],"team_b_innings":[{"inning":2,"over_summary":"(14.2 Ov)"}]}"""
    private val upcoming = """{"type":2,$common,"match_inning":1}"""
    private val past = """{"type":3,$common,"match_inning":1,"winning_team":"Lions","match_summary":"Lions won by 7 wickets",
        "team_a_innings":[{"inning":1,"over_summary":"(20 Ov)","score_summary":"150/6"}],"team_b_innings":[{"inning":2,"over_summary":"(18.1 Ov)","score_summary":"151/3"}]}"""
    private val promotion = """{"type":4,"sponsor":{"sponsor_app_card_image":"https://img.example/s.png"}}"""
    /**
     * Filled by the adapter's sponsor callback; JUnit builds a new test instance per test, so
     * single() in the first test sees only that test's promotion row.
     */
    private val shownSponsors = arrayListOf<Sponsor>()

    /**
     * setUp runs before the adapter is attached, so flags it sets are already in force when the
     * rows first bind.
     */
    private fun bind(json: String, setUp: (MyMatchesAdapter) -> Unit = {}): List<View> {
        val activity = Robolectric.buildActivity(NewsListingActivity::class.java).setup().get()
        val items: ArrayList<MultipleMatchItem> = Gson().fromJson(json, object : TypeToken<ArrayList<MultipleMatchItem>>() {}.type)
        val adapter = MyMatchesAdapter(activity, items, false) { shownSponsors.add(it) }
        setUp(adapter)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        // Exactly 720 px wide and up to 20000 px tall leaves room for every fixture row.
        // LinearLayoutManager then creates a holder for each position; otherwise
        // findViewHolderForAdapterPosition would return null and the !! below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        // Rows come back in adapter order, which is the JSON array order, so the caller can
        // destructure them.
        return items.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.color(id: Int) = findViewById<TextView>(id).currentTextColor
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun liveUpcomingPastAndPromotionRowsBind() {
        val (liveRow, upcomingRow, pastRow, promoRow) = bind("[$live,$upcoming,$past,$promotion]")
        val context = liveRow.context
        val green = ContextCompat.getColor(context, R.color.green_background_color)

        assertEquals(context.getString(R.string.match_live), liveRow.text(R.id.tvMatchStatus))
        assertTrue(liveRow.shown(R.id.ivDot))
        assertEquals("City Cup", liveRow.text(R.id.tvTournamentTitle))
        // \W+ accepts any run of separator characters between venue, date and overs. The start
        // time 2024-03-05T10:00:00 must appear as 05-Mar-24, and overs 20 as "20 Ov.".
        assertTrue(liveRow.text(R.id.tvMatchInfo), liveRow.text(R.id.tvMatchInfo).matches(Regex("Oval, Pune\\W+05-Mar-24\\W+20 Ov\\.")))
        assertEquals(listOf("150/6", "(20 Ov)", "120/3", "(14.2 Ov)"), listOf(R.id.tvTeamAScore, R.id.tvTeamAOvers, R.id.tvTeamBScore, R.id.tvTeamBOvers).map { liveRow.text(it) })
        // The side batting in the current inning gets the green score, and the other side keeps
        // color_14212a.
        assertEquals(green, liveRow.color(R.id.tvTeamBScore))
        assertEquals(ContextCompat.getColor(context, R.color.color_14212a), liveRow.color(R.id.tvTeamAScore))
        assertEquals("Lions need 31", liveRow.text(R.id.tvSummary))

        assertEquals(context.getString(R.string.match_upcoming), upcomingRow.text(R.id.tvMatchStatus))
        // The upcoming summary is built from match_start_time, where 2024-03-05 10:00 becomes
        // "Tue, 05 Mar, 10:00 AM", and no score is shown.
        assertEquals("Match starts Tue, 05 Mar, 10:00 AM", upcomingRow.text(R.id.tvSummary))
        assertEquals("", upcomingRow.text(R.id.tvTeamAScore))

        assertEquals(context.getString(R.string.match_past), pastRow.text(R.id.tvMatchStatus))
        assertEquals(listOf("150/6", "(20 Ov)", "151/3", "(18.1 Ov)"), listOf(R.id.tvTeamAScore, R.id.tvTeamAOvers, R.id.tvTeamBScore, R.id.tvTeamBOvers).map { pastRow.text(it) })
        // In a past match the winning_team (Lions, team B) has its name in green, and the other
        // name uses color_2a373f.
        assertEquals(green, pastRow.color(R.id.tvTeamBName))
        assertEquals(ContextCompat.getColor(context, R.color.color_2a373f), pastRow.color(R.id.tvTeamAName))

        // A promotion row shows its sponsor image and hides the whole match layout.
        assertTrue(promoRow.shown(R.id.ivPramotion) && !promoRow.shown(R.id.layMatch))
        assertEquals("https://img.example/s.png", shownSponsors.single().sponsorAppCardImage)
    }

    @Test
    fun aMultiInningsLiveMatchShowsTheOversOfTheCurrentInnings() {
        // match_inning 2 with current_inning 3 means team A is batting its second innings. Only
        // that innings' overs "(25.3 Ov)" appear, and team B's finished inning 2 leaves its overs
        // blank.
        val twoInnings = """{"type":1,$common,"match_inning":2,"current_inning":3,"team_a_summary":"210 & 80/2","team_b_summary":"250",
            "team_a_innings":[{"inning":1,"over_summary":"(70 Ov)"},{"inning":3,"over_summary":"(25.3 Ov)"}],"team_b_innings":[{"inning":2,"over_summary":"(81 Ov)"}]}"""
        val row = bind("[$twoInnings]").single()
        assertEquals(listOf("210 & 80/2", "(25.3 Ov)", "250", ""), listOf(R.id.tvTeamAScore, R.id.tvTeamAOvers, R.id.tvTeamBScore, R.id.tvTeamBOvers).map { row.text(it) })
        // The venue part of the info text ends at the first non-breaking space.
        assertEquals("Oval, Pune", row.text(R.id.tvMatchInfo).substringBefore('\u00a0').trim())
    }

    @Test
    fun theIconsAndTheStatusFollowTheFlags() {
        // Adds is_in_review to the upcoming fixture by plain string replacement just after its
        // type field.
        val inReview = upcoming.replace("\"type\":2", "\"type\":2,\"is_in_review\":1")
        // The three icon flags are set before attaching, so the single row binds with them.
        val row = bind("[$inReview]") { it.showInfoIcon = true; it.showNotificationIcon = false; it.showInsightsIcon = true }.single()
        // The in-review status replaces the upcoming label.
        assertEquals(row.context.getString(R.string.in_review), row.text(R.id.tvMatchStatus))
        assertEquals(listOf(true, false, true), listOf(R.id.ivInfo, R.id.imgNotification, R.id.imgInsightsIcon).map { row.shown(it) })
    }
}
