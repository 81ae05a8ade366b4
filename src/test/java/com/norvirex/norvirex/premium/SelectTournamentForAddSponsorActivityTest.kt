/*
 * Robolectric tests for SelectTournamentForAddSponsorActivityKt against a PaymentTestServer shared
 * by the class. Each test sets the tournament list answer before launch, because the activity
 * requests the list as part of setup. One test selects a row and checks the started sponsor
 * activity and its extra. The other checks that an empty list shows the error view.
 */
package com.norvirex.norvirex.premium

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.tournament.AddTournamentSponsorActivityKt
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectTournamentForAddSponsorActivityTest {
    companion object {
        lateinit var server: PaymentTestServer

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
        // Requests are cleared before login, so last only sees this test's list request.
        server.requests.clear()
        login()
    }

    private fun launch() = Robolectric.buildActivity(SelectTournamentForAddSponsorActivityKt::class.java).setup().get()

    @Test
    fun aChosenTournamentOpensTheSponsorScreen() {
        // Must be set before launch because the list request is sent during setup.
        server.answers["tournament/get-tournaments-list-for-add-sponsors"] = """[{"tournament_id":3,"name":"City Cup","city_name":"Pune"}]"""
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter != null }
        // The token set by login is sent as the Authorization header.
        assertEquals("tok-7", server.last("get-tournaments-list-for-add-sponsors")!!.getHeader("Authorization"))
        // Selecting a row makes the selection bar visible, and that bar holds the add sponsor
        // button.
        tapRow(list, 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.selectionBar).visibility)
        activity.findViewById<View>(R.id.addSponsorButton).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddTournamentSponsorActivityKt::class.java.name, started.component!!.className)
        // The selected row's tournament_id 3 is passed on as the tournament_id extra.
        assertEquals(3, started.getIntExtra("tournament_id", 0))
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        server.answers["tournament/get-tournaments-list-for-add-sponsors"] = "[]"
        val activity = launch()
        // An empty array shows errorView, whose message is the error_book_ground string.
        waitFor { activity.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_book_ground), activity.findViewById<android.widget.TextView>(R.id.errorMessage).text.toString())
    }
}
