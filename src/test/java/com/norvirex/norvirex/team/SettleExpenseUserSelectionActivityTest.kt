/*
 * Drives the screen that picks an expense's split users, in both of the modes chosen by the
 * isSendReminder extra. It runs against a PaymentTestServer that is started once for the class and
 * shut down after it. Before each test the server's recorded requests and canned answers are
 * cleared, the split-users call is answered with two users (Ravi 150, Kiran 90), and login runs.
 * launch waits until the activity has set its adapter. selectFirst checks that Next appears only
 * after a row is tapped. Settle mode passes the marked list to the settle screen and relays its
 * result, while reminder mode sends a chat message after a confirm dialog and stores the time.
 */
package com.norvirex.norvirex.team

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppConstants
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.model.ExpenseModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class SettleExpenseUserSelectionActivityTest {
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
        server.requests.clear()
        // Answers are cleared as well as requests, so the send-multiple-message answer set by the
        // reminder test does not carry into aFailedReminderKeepsTheScreenOpen, which depends on
        // that path having no canned answer.
        server.answers.clear()
        server.answers["cricpay/get-expense-split-users-details"] =
            """[{"split_user_id":11,"split_user_name":"Ravi","split_user_amount":"150"},{"split_user_id":12,"split_user_name":"Kiran","split_user_amount":"90"}]"""
        login()
    }

    private fun launch(reminder: Boolean): SettleExpenseUserSelectionActivityKt {
        val expense = ExpenseModel().apply { expenseId = 42; expenseTitle = "Balls" }
        val intent = Intent(RuntimeEnvironment.getApplication(), SettleExpenseUserSelectionActivityKt::class.java)
            .putExtra("expenseData", expense).putExtra("team_name", "Tigers").putExtra("isSendReminder", reminder)
        val activity = Robolectric.buildActivity(SettleExpenseUserSelectionActivityKt::class.java, intent).setup().get()
        // The split users load asynchronously, so rows and the Next button can only be used once
        // the adapter exists.
        waitFor { activity.adapter != null }
        return activity
    }

    private fun selectFirst(activity: Activity) {
        val next = activity.findViewById<View>(R.id.btnNext)
        // Next stays GONE until a row is selected, so this also checks the screen's starting
        // state.
        assertEquals(View.GONE, next.visibility)
        tapRow(activity.findViewById(R.id.recyclerView), 0)
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
    }

    @Test
    fun settleModeOpensTheSettleScreenAndPassesItsResultOn() {
        val activity = launch(false)
        // The expense id 42 must be the last segment of the split-users request path.
        assertEquals("42", server.last("get-expense-split-users-details")!!.path!!.substringAfterLast('/'))
        // In settle mode the title is built from the expense title, giving "Settle Balls".
        assertEquals("Settle Balls", activity.title.toString())
        selectFirst(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettleExpenseActivityKt::class.java.name, started.component!!.className)
        val sent = started.getSerializableExtra("expenseData") as ExpenseModel
        // Only the tapped first row (Ravi) is marked as selected in the expense that is passed on.
        assertEquals(listOf(true, false), sent.splitUsers.map { it.isSelected })
        // Feeding RESULT_OK back from the settle screen must finish this screen with the same
        // result code.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun reminderModeSendsTheMessagesAfterConfirmAndStoresTheTime() {
        server.answers["chat/player/send-multiple-message"] = """{"message":"Reminder sent"}"""
        val activity = launch(true)
        selectFirst(activity)
        // The latest dialog is the reminder confirmation. The message is sent only after its
        // btnAction is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        waitFor { activity.isFinishing }
        val message = server.body("send-multiple-message").getAsJsonArray("messages").single().asJsonObject
        // to_id is Ravi's split_user_id 11, because only the first row was selected.
        assertEquals(11, message.get("to_id").asInt)
        assertEquals(7, message.get("from_id").asInt)
        // The text must name the selected user, that user's amount and the team_name extra. The
        // message text is passed as the assertion message, so a failure shows it.
        assertTrue(message.get("text").asString, message.get("text").asString.contains("Ravi") && message.get("text").asString.contains("150") && message.get("text").asString.contains("Tigers"))
        // The topic is built as "playerChat-" followed by the message's conversation_id.
        assertEquals("playerChat-" + message.get("conversation_id").asString, message.get("topic").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val prefs = activity.getSharedPreferences(AppConstants.PREFERENCE_FILE, 0)
        // The key is the fixed prefix with the expense id appended directly, here 42. Any stored
        // time above the default of 0 passes.
        assertTrue(prefs.getLong("key_last_cric_pay_send_reminder_time42", 0) > 0)
    }

    @Test
    fun aFailedReminderKeepsTheScreenOpen() {
        val activity = launch(true)
        selectFirst(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        // This first waits until the send request has been recorded, and then lets about 300 ms of
        // wall time pass. A finish that the failed reply triggered within that window would make
        // the assertion fail.
        waitFor { server.last("send-multiple-message") != null }
        val end = System.currentTimeMillis() + 300
        waitFor { System.currentTimeMillis() > end }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anEmptyListShowsTheEmptyView() {
        // Overrides the two-user answer from setUp. This expense carries no id, no team_name and
        // no reminder flag.
        server.answers["cricpay/get-expense-split-users-details"] = "[]"
        val intent = Intent(RuntimeEnvironment.getApplication(), SettleExpenseUserSelectionActivityKt::class.java)
            .putExtra("expenseData", ExpenseModel())
        val activity = Robolectric.buildActivity(SettleExpenseUserSelectionActivityKt::class.java, intent).setup().get()
        waitFor { activity.findViewById<View>(R.id.viewEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutData).visibility)
        // The empty view's title must show the error_book_ground string, and the progress bar must
        // be hidden once loading ends.
        assertEquals(activity.getString(R.string.error_book_ground), activity.findViewById<View>(R.id.viewEmpty).findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
