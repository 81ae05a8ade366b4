/*
 * Robolectric tests for LiveStreamPlansActivityKt opened for match 9 with 20 overs, against a
 * PaymentTestServer shared by the class. The canned landing answer has a paid single-match plan at
 * row 0 and a free trial plan with transaction 55 at row 1. buyFirstPlan selects row 0, accepts
 * the terms, purchases and confirms, then returns the started intent. The
 * key_pref_alternate_billing_enabled preference decides whether MakePaymentActivityKt or
 * MakePaymentGooglePlayActivityKt opens, and results from that screen are passed back to the
 * caller.
 */
package com.norvirex.norvirex.scorecard

import android.app.Activity
import android.content.Intent
import android.widget.Button
import app.helpers.AppConstants
import app.helpers.PreferenceHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.MakePaymentActivityKt
import com.norvirex.norvirex.insights.MakePaymentGooglePlayActivityKt
import com.norvirex.norvirex.insights.PaymentTestServer
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.model.PaymentRequestDetails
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LiveStreamPlansActivityTest {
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
    fun answers() {
        server.requests.clear()
        // The path contains the overs 20 from the intent; the answer fills the plans list, a
        // one-item FAQ and the current trial dates.
        server.answers["youtube/get-live-streaming-landing-data/20/0"] = """{"title":"Go live","cards":[{"title":"HD"}],
            "examples_section":{"title":"Examples","description":"See","youtube_media":[{"title":"Final","video_id":"v1"}]},
            "need_section":{"title":"Why","description":"Reach","cards":[{"title":"Family"}]},
            "plan_section":{"title":"Plans","description":"Go Pro for more","plans":[
              {"plan_id":1,"title":"One match","plan_type":"single_match","plan_price":"99","currency":"₹","is_free_plan":0},
              {"plan_id":2,"title":"Trial","plan_type":"trial","is_free_plan":1,"transaction_id":55}]},
            "faq_section":[{"question":"Which camera?","answer":"Any phone."}],
            "current_plan_type":"trial","current_plan_data":{"header_title":"Trial","start_date":"2026-01-01T00:00:00","end_date":"2026-01-08T00:00:00"},
            "is_enable_for_payment":1}"""
        login()
    }

    private fun launch(): LiveStreamPlansActivityKt {
        val intent = Intent(NorviRex.getInstance(), LiveStreamPlansActivityKt::class.java).putExtra("match_id", 9).putExtra("overs", 20)
        val activity = Robolectric.buildActivity(LiveStreamPlansActivityKt::class.java, intent).setup().get()
        // landingModel is set once the landing answer has been parsed.
        waitFor { activity.landingModel != null }
        return activity
    }

    private fun buyFirstPlan(activity: LiveStreamPlansActivityKt): Intent? {
        tapRow(activity.findViewById(R.id.rvPlans), 0)
        // The terms box has to be checked, or purchase does nothing, as
        // withoutTheTermsNothingIsBought shows.
        activity.findViewById<android.widget.CheckBox>(R.id.chkTerms).isChecked = true
        activity.findViewById<Button>(R.id.btnPurchase).performClick()
        // Purchase opens a confirmation dialog, and its btnAction starts the payment screen.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction).performClick()
        // Returns null if nothing was started, so the return type is nullable.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theLandingLoadsAndAPlanIsBoughtOnTheRazorpayScreenWhenAlternateBillingIsOn() {
        // With the preference set to 1, a paid plan goes to MakePaymentActivityKt.
        PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.PREF_NAME).putValue("key_pref_alternate_billing_enabled", 1)
        val activity = launch()
        assertEquals(2, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPlans).adapter!!.itemCount)
        assertEquals(1, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.faqAnsList).adapter!!.itemCount)
        // The trial start_date from current_plan_data is shown after a label, without its time
        // part.
        assertEquals("Start Date: 01/01/2026", activity.findViewById<android.widget.TextView>(R.id.tvTrialStartDate).text.toString())

        val started = buyFirstPlan(activity)!!
        assertEquals(MakePaymentActivityKt::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val details = started.getSerializableExtra("extra_payment_details") as PaymentRequestDetails
        // The payment details carry LIVE_STREAM and the plan_id 1 of row 0, and the intent also
        // carries the screen's match id.
        assertEquals("LIVE_STREAM", details.paymentFor)
        assertEquals(1, details.planId)
        assertEquals(9, started.getIntExtra("match_id", 0))
    }

    @Test
    fun withAlternateBillingOffThePlanGoesToTheStoreScreen() {
        // With the preference set to 0, a paid plan goes to MakePaymentGooglePlayActivityKt.
        PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.PREF_NAME).putValue("key_pref_alternate_billing_enabled", 0)
        val started = buyFirstPlan(launch())!!
        assertEquals(MakePaymentGooglePlayActivityKt::class.java.name, started.component!!.className)
    }

    @Test
    fun aFreePlanReturnsItsTransactionWithoutPayment() {
        val activity = launch()
        // Row 1 is the trial plan with is_free_plan 1, so buying it opens no confirmation dialog.
        tapRow(activity.findViewById(R.id.rvPlans), 1)
        activity.findViewById<android.widget.CheckBox>(R.id.chkTerms).isChecked = true
        activity.findViewById<Button>(R.id.btnPurchase).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The free plan's transaction_id 55 is returned directly, and no payment activity is
        // started.
        assertEquals(55, shadowOf(activity).resultIntent.getIntExtra("extra_transaction_id", 0))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutTheTermsNothingIsBought() {
        val activity = launch()
        tapRow(activity.findViewById(R.id.rvPlans), 0)
        activity.findViewById<Button>(R.id.btnPurchase).performClick()
        // Without the terms, no confirmation dialog with btnAction is shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnAction))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPaidResultOfThePaymentScreenIsPassedBack() {
        PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.PREF_NAME).putValue("key_pref_alternate_billing_enabled", 1)
        val activity = launch()
        val started = buyFirstPlan(activity)!!
        // Simulates the payment screen returning transaction 77 with extra_is_start_streaming
        // false.
        val paid = Intent().putExtra("extra_is_start_streaming", false).putExtra("extra_transaction_id", 77)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, paid)
        // The received transaction id is passed on in this activity's own result, and the activity
        // then finishes.
        assertEquals(77, shadowOf(activity).resultIntent.getIntExtra("extra_transaction_id", 0))
        assertTrue(activity.isFinishing)
    }
}
