/*
 * Robolectric tests for HowToUseScoreTickerActivityKt opened for match 9 with the classic theme,
 * against a PaymentTestServer shared by the class. Before each test, answers clears all requests
 * and canned answers, sets the three answers the screen uses and logs in. Tests that need a
 * failure remove one answer before launch. launch waits for the embed URL text, which is filled
 * from the ticker data answer. Tests then click buttons and check the clipboard, the share sheet,
 * request bodies, dialogs and the activity's result.
 */
package com.norvirex.norvirex.premium

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HowToUseScoreTickerActivityTest {
    companion object {
        /**
         * lateinit because start assigns it before any test runs.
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

    @Before
    fun answers() {
        server.requests.clear()
        // Clearing every answer first means only the three set below exist, so a removal in one
        // test cannot carry over.
        server.answers.clear()
        // The path contains the match id 9 and the theme classic that launch puts in the intent.
        server.answers["youtube/obsticker/get-how-to-use-ticker-data/9/classic"] = """{"button_text":"Link","note":"Keep the app open",
            "embed_link_section":{"title":"Embed","url":"https://ticker.example/embed/9","primary_button_text":"Copy","secondary_button_text":"Share"},
            "admin_section":{"title":"Admin","url":"https://ticker.example/admin/9"},
            "youtube_link_section":{"description":"Your stream","primary_button_text":"Submit","url":""}}"""
        server.answers["match/set-match-social-media-streaming-url"] = """{"message":"Saved"}"""
        server.answers["youtube/obsticker/start-ticker-streaming"] = """{"message":"Linked"}"""
        login()
    }

    private fun launch(): HowToUseScoreTickerActivityKt {
        val intent = Intent(NorviRex.getInstance(), HowToUseScoreTickerActivityKt::class.java)
            .putExtra("match_id", 9).putExtra("tickerTheme", "classic").putExtra("afterPaymentScreen", 1)
        val activity = Robolectric.buildActivity(HowToUseScoreTickerActivityKt::class.java, intent).setup().get()
        // An empty embed URL means the ticker data has not been applied yet.
        waitFor { activity.findViewById<android.widget.TextView>(R.id.tvEmbedUrl).text.isNotEmpty() }
        return activity
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<android.view.View>(id).performClick()

    @Test
    fun theSectionsLoadAndTheEmbedLinkIsCopiedAndShared() {
        val activity = launch()
        assertEquals("https://ticker.example/admin/9", activity.findViewById<android.widget.TextView>(R.id.tvAdminUrl).text.toString())
        click(activity, R.id.btnCopyEmbedLink)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the embed URL from embed_link_section into the clipboard as the first clip
        // item.
        assertEquals("https://ticker.example/embed/9", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(activity, R.id.btnShareEmbedLink)
        // Idling commits the share sheet fragment before the fragment list is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().single()
        // The sheet gets the embed URL under extra_share_text.
        assertEquals("https://ticker.example/embed/9", sheet.requireArguments().getString("extra_share_text"))
    }

    @Test
    fun aYoutubeLinkIsCheckedBeforeItIsSent() {
        val activity = launch()
        val field = activity.findViewById<android.widget.EditText>(R.id.edtYoutubeUrl)
        field.setText("not a link")
        click(activity, R.id.btnSubmitYoutubeLink)
        // The condition never holds, so this runs for waitFor's full wait and gives a rejected
        // submit time to send a request before the check below.
        waitFor { false }
        assertNull(server.last("set-match-social-media-streaming-url"))
        field.setText("https://www.youtube.com/watch?v=abcdefghijk")
        click(activity, R.id.btnSubmitYoutubeLink)
        waitFor { server.last("set-match-social-media-streaming-url") != null }
        val body = server.body("set-match-social-media-streaming-url")
        // An accepted watch link is sent with url_type youtube and the match id from the intent.
        assertEquals("youtube", body["url_type"].asString)
        assertEquals(9, body["match_id"].asInt)
    }

    @Test
    fun doneLinksTheTickerToTheMatchAndReturnsOk() {
        val activity = launch()
        click(activity, R.id.btnDone)
        // Done first shows a dialog, and its btnAction starts the link request.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction).performClick()
        waitFor { server.last("start-ticker-streaming") != null }
        // Waits for a new dialog that has btnAction and is showing, which appears only after the
        // link request is answered.
        waitFor { ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction) != null && ShadowDialog.getLatestDialog().isShowing }
        val body = server.body("start-ticker-streaming")
        assertEquals(9, body["matchId"].asInt)
        assertEquals(1, body["is_after_purchase_plan"].asInt)
        // Pressing the success dialog's action sets RESULT_OK and finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedLinkShowsNoSuccessAndReturnsNothing() {
        // Without this answer the start-ticker request fails.
        server.answers.remove("youtube/obsticker/start-ticker-streaming")
        val activity = launch()
        click(activity, R.id.btnDone)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction).performClick()
        waitFor { server.last("start-ticker-streaming") != null }
        waitFor { false }
        // After the failure, no showing dialog has btnAction, so no success dialog is open.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<Button>(R.id.btnAction) != null })
        assertFalse(activity.isFinishing)
    }
}
