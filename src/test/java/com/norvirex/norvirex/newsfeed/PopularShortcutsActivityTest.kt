/*
 * Robolectric tests for PopularShortcutsActivityKt against a PaymentTestServer that is created
 * once for the class and shared by every test. setUp clears the recorded requests and resets the
 * canned answers for loading and saving shortcuts. proOnly logs in, optionally marks the user pro
 * and stores premium settings. launch builds the activity, waits for its adapter and lays out the
 * list so that row views exist. Tests then drive drags or the done button and check row colors,
 * the saved request body, the result code or the pro dialog.
 */
package com.norvirex.norvirex.newsfeed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.insights.ProFeatureDialogFragment
import com.norvirex.norvirex.model.PremiumFeaturesSettings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopularShortcutsActivityTest {
    companion object {
        /**
         * lateinit because JUnit runs start, which assigns it, before any test reads it.
         */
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

    /**
     * Builds a JSON array of six shortcut objects, from {"name":"Shortcut 1","action":"action_1"}
     * through number 6, comma-joined inside square brackets.
     */
    private val six = (1..6).joinToString(",", "[", "]") { """{"name":"Shortcut $it","action":"action_$it"}""" }

    @Before
    fun setUp() {
        // Drops requests from the previous test, so last and body only see this test's calls.
        server.requests.clear()
        // Both answers are set again before each test because aFailedSaveKeepsTheScreenOpen
        // removes the save answer.
        server.answers["feed/get-popular-action"] = six
        server.answers["feed/set-popular-action"] = "{}"
    }

    private fun proOnly(isPro: Int) {
        login()
        // Only the value 1 marks the user as pro; any other value leaves the user as login set it.
        if (isPro == 1) NorviRex.getInstance().currentUser.setIsPro(1)
        // Premium settings with popular_action 1 are stored before launch, so the activity reads
        // them when it starts.
        NorviRex.getInstance().savePremiumFeaturesSettings(Gson().fromJson("""{"popular_action":1}""", PremiumFeaturesSettings::class.java))
    }

    private fun launch(): PopularShortcutsActivityKt {
        val activity = Robolectric.buildActivity(PopularShortcutsActivityKt::class.java).setup().get()
        // The adapter is set only after the canned feed/get-popular-action answer arrives, so the
        // test cannot read it right after setup.
        waitFor { activity.adapter != null }
        val list = activity.findViewById<RecyclerView>(R.id.shortcutsList)
        // A 720 px wide, up to 4000 px tall measure gives room for all six rows, so
        // findViewHolderForAdapterPosition finds each one instead of returning null, which the !!
        // in rowColor would throw on.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        return activity
    }

    private fun rowColor(activity: Activity, position: Int): Int {
        val row = activity.findViewById<RecyclerView>(R.id.shortcutsList).findViewHolderForAdapterPosition(position)!!.itemView
        // The cast assumes that the lnrMain background is a plain ColorDrawable.
        return (row.findViewById<View>(R.id.lnrMain).background as ColorDrawable).color
    }

    @Test
    fun theListLoadsWithTheFirstFourHighlighted() {
        proOnly(1)
        val activity = launch()
        assertEquals(6, activity.adapter.itemCount)
        val white = ContextCompat.getColor(activity, R.color.white)
        // Rows 0 to 3 are white and rows 4 and 5 are not, so exactly the first four are
        // highlighted.
        assertEquals(listOf(true, true, true, true, false, false), (0..5).map { rowColor(activity, it) == white })
        val first = activity.findViewById<RecyclerView>(R.id.shortcutsList).findViewHolderForAdapterPosition(0)!!.itemView
        // The shown name has a 1-based position prefix in front of the server name.
        assertEquals("1. Shortcut 1", first.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun doneSavesTheFourShownFirstAfterADragForAProUser() {
        proOnly(1)
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.shortcutsList)
        val source = list.findViewHolderForAdapterPosition(4)!!
        // Calls the adapter's drag callbacks directly in start, move, end order, moving row 4 onto
        // row 3, so the order becomes 1, 2, 3, 5, 4, 6.
        activity.adapter.onItemDragStart(source)
        activity.adapter.onItemDragMoving(source, list.findViewHolderForAdapterPosition(3)!!)
        activity.adapter.onItemDragEnd(source)
        // A pro user's drag opens no ProFeatureDialogFragment.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ProFeatureDialogFragment })
        activity.findViewById<View>(R.id.doneButton).performClick()
        // The activity finishes only after the save answer returns, so this wait also makes sure
        // the save request was recorded.
        waitFor { activity.isFinishing }
        val actions = server.body("feed/set-popular-action").getAsJsonArray("action").map { it.asJsonObject.get("action").asString }
        assertEquals(listOf("action_1", "action_2", "action_3", "action_5"), actions)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The token set by login is sent as the Authorization header of the save.
        assertEquals("tok-7", server.last("feed/set-popular-action")!!.getHeader("Authorization"))
    }

    @Test
    fun aUserWhoIsNotProGetsTheProDialogAndNothingIsSaved() {
        proOnly(0)
        val activity = launch()
        activity.findViewById<View>(R.id.doneButton).performClick()
        // Idling the main looper commits the dialog fragment transaction before the fragment list
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ProFeatureDialogFragment })
        assertNull(server.last("feed/set-popular-action"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedSaveKeepsTheScreenOpen() {
        proOnly(1)
        // With no canned answer for the save path, the save request does not succeed.
        server.answers.remove("feed/set-popular-action")
        val activity = launch()
        activity.findViewById<View>(R.id.doneButton).performClick()
        // Waits a fixed 500 ms so the failed save has time to come back before the test checks
        // that the activity is still open.
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
        assertFalse(activity.isFinishing)
    }
}
