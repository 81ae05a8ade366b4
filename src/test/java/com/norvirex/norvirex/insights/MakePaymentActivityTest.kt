/*
 * Drives the payment screen under Robolectric against a PaymentTestServer, whose answers map
 * (keyed by path) sets the replies and whose requests, body and last show what the screen sent.
 * Each test runs answers() first, which resets the server, loads default replies for a yearly Pro
 * plan and signs a user in; a test then replaces entries before launch. launch builds the activity
 * and waits for its payment client, payByCard fills the card form and pays, and the assertions
 * read the create and confirm bodies, the binding and the signed-in user. Tests that call
 * Razorpay.reportNextPaidForTest see TXN_SUCCESS in the confirm call; the others see TXN_FAILURE.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.view.View
import app.helpers.AppConstants
import app.helpers.PreferenceHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.login
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.tapRow
import com.norvirex.norvirex.insights.PaymentTestServer.Companion.waitFor
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.razorpay.Razorpay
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
class MakePaymentActivityTest {
    companion object {
        /**
         * Shared by all tests and created once per class; the per-test state lives in its requests
         * and answers, which answers() clears.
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

        /**
         * The reply of every create endpoint: the confirm bodies are checked to carry its order_id
         * "order_1".
         */
        const val ORDER = """{"amount":"49900","order_id":"order_1","currency":"INR","cust_id":"c7","checksum":"sum","payment_transaction_id":"t1","slot_book_payment_id":"3","slot_book_user_id":"4"}"""
    }

    @Before
    fun answers() {
        // Clearing first keeps calls and replies of the test before from satisfying last or body
        // here; the later-running payment of the last test is waited out inside that test for the
        // same reason.
        server.requests.clear()
        server.answers.clear()
        server.answers["payment/get-payment-screen-setting"] = """{"is_enable_upi":1,"upi":{"title":"UPI","is_upi_enable":1},
            "card":{"title":"Card","is_enable":1},"wallets":{"title":"Wallets","is_enable":1,"wallets":[{"code":"wallet_a","title":"Wallet A"}]},
            "net_banking":{"title":"Net banking","is_enable":1,"banks":[{"code":"BANK_A","title":"Bank A"}]},"razorpay_settings":{"key_id":"rzp_test_key"}}"""
        // The path ends in 5, the planId that details gives by default, so a details call with
        // another planId gets no plan reply from these defaults.
        server.answers["insights/get-payment-screen-plan-data/5"] = """{"price":"499","title":"Pro yearly","currency":"₹","product_id":"pro_year",
            "features_data":["Insights","No ads"],"is_promocode_applicable":1,"is_subscription_enabled_for_plan":0}"""
        // Only SAVE50 lists plan 5 among its valid_plans "5,6", so the offers list of the first
        // test holds one row, not two.
        server.answers["payment/get-pro-active-offers"] = """[{"coupon_code":"SAVE50","valid_plans":"5,6"},{"coupon_code":"OTHER","valid_plans":"9"}]"""
        server.answers["special/apply-coupon-code"] = """{"message":"Applied","discount_amount":"449","coupon_master_id":11,"user_coupon_mapping_id":22}"""
        server.answers["cricinsightspayment/add-cricinsights-payment"] = ORDER
        server.answers["cricinsightspayment/update-payment-status"] = """{"message":"Welcome to Pro","plan_type":"yearly"}"""
        // Runs last, so the signed-in user exists before any test launches; tests that need an
        // empty email or mobile call login again with that field.
        login()
    }

    private fun details(paymentFor: String, planId: Int = 5) = PaymentRequestDetails().apply {
        this.paymentFor = paymentFor
        this.planId = planId
        title = "Pro"
        price = "499"
        currency = "₹"
    }

    /**
     * extras runs on the intent before the activity is built, so its extras reach onCreate.
     */
    private fun launch(details: PaymentRequestDetails, extras: Intent.() -> Unit = {}): MakePaymentActivityKt {
        val intent = Intent(NorviRex.getInstance(), MakePaymentActivityKt::class.java).putExtra("extra_payment_details", details)
        intent.extras()
        val activity = Robolectric.buildActivity(MakePaymentActivityKt::class.java, intent).setup().get()
        // Returns only once the activity holds its payment client, so a pay tap right after launch
        // has a client to use.
        waitFor { activity.razorpay != null }
        return activity
    }

    /** Fills the card form and taps the card's pay button. */
    private fun payByCard(activity: MakePaymentActivityKt, number: String = "4111111111111111") {
        // The number defaults to 4111111111111111, which meets the Luhn check-digit rule.
        val binding = activity.getBinding()
        binding.creditCardInput.cardNumberInput.setText(number)
        binding.creditCardInput.cardExpirationDateInput.setText("12/35")
        binding.creditCardInput.cardCvvNumberInput.setText("123")
        binding.etCardHolderName.setText("Asha Rao")
        binding.btnPayCard.performClick()
    }

    @Test
    fun goProLoadsThePlanAppliesACouponAndAnUnpaidAnswerFailsWithoutPro() {
        val activity = launch(details("go_pro"))
        val binding = activity.getBinding()
        waitFor { binding.rvActiveOffers.adapter != null && binding.rvPlanFeatures.adapter != null }
        // The features list of the plan reply has two entries, Insights and No ads, hence 2 rows.
        assertEquals("₹499", binding.tvPlanPrice.text.toString())
        assertEquals(2, binding.rvPlanFeatures.adapter!!.itemCount)
        assertEquals(1, binding.rvActiveOffers.adapter!!.itemCount)

        binding.etPromoCode.setText("SAVE50")
        binding.btnApplyCoupon.performClick()
        waitFor { binding.layoutAppliedPromo.visibility == View.VISIBLE }
        assertEquals("SAVE50", server.body("special/apply-coupon-code")["coupon_code"].asString)
        assertEquals("SAVE50", binding.tvAppliedCode.text.toString())
        // The payable amount shown is the reply's discount_amount "449" with the plan's currency
        // sign "₹".
        assertEquals("₹449", binding.tvPayableAmount.text.toString())

        payByCard(activity)
        // Without reportNextPaidForTest the payment ends unpaid, so the status is reported as
        // TXN_FAILURE and Pro stays 0.
        waitFor { server.last("update-payment-status") != null }
        waitFor { binding.layoutPaymentStatus.root.visibility == View.VISIBLE }
        val order = server.body("add-cricinsights-payment")
        assertEquals(5, order["plan_id"].asInt)
        // The coupon ids 11 and 22 come from the apply-coupon reply and go into the order, so the
        // coupon step must finish before paying.
        assertEquals(11, order["coupon_master_id"].asInt)
        assertEquals(22, order["user_coupon_mapping_id"].asInt)
        val confirm = server.body("update-payment-status")
        assertEquals("TXN_FAILURE", confirm["status"].asString)
        assertEquals("order_1", confirm["order_id"].asString)
        assertEquals(activity.getString(R.string.retry_payment), binding.layoutPaymentStatus.btnSecondary.text.toString())
        assertEquals(0, NorviRex.getInstance().currentUser.isPro)
    }

    @Test
    fun aPaidAnswerConfirmedByTheServerShowsSuccessAndGrantsPro() {
        val activity = launch(details("go_pro"))
        // Called before paying; the id given, "pay_1", comes back as TXNID in the confirm body.
        Razorpay.reportNextPaidForTest("pay_1")
        payByCard(activity)
        waitFor { NorviRex.getInstance().currentUser.isPro == 1 }
        val confirm = server.body("update-payment-status")
        assertEquals("TXN_SUCCESS", confirm["status"].asString)
        assertEquals("pay_1", confirm["payment_response"].asJsonObject["TXNID"].asString)
        assertEquals("yearly", NorviRex.getInstance().currentUser.proPlanType)
        // A confirmed paid plan sets the trial flag to 0 besides isPro 1 and the plan type
        // "yearly" from the confirm reply.
        assertEquals(0, PreferenceHelper.getInstance(activity, AppConstants.PREF_NAME).getInteger("pref_is_trial_pro"))
        assertEquals(View.VISIBLE, activity.getBinding().layoutPaymentStatus.root.visibility)
    }

    @Test
    fun aConfirmCallErrorShowsTheFailureAndGrantsNothing() {
        // Without a reply for the confirm path the confirm call fails, and the screen must show
        // the failure with the retry button though the payment itself was paid.
        server.answers.remove("cricinsightspayment/update-payment-status")
        val activity = launch(details("go_pro"))
        Razorpay.reportNextPaidForTest("pay_2")
        payByCard(activity)
        waitFor { activity.getBinding().layoutPaymentStatus.root.visibility == View.VISIBLE }
        assertEquals("TXN_SUCCESS", server.body("update-payment-status")["status"].asString)
        assertEquals(0, NorviRex.getInstance().currentUser.isPro)
        assertEquals(activity.getString(R.string.retry_payment), activity.getBinding().layoutPaymentStatus.btnSecondary.text.toString())
    }

    @Test
    fun eachPaymentKindCreatesAndConfirmsThroughItsOwnEndpoints() {
        val kinds = listOf(
            Triple("market_place", "marketplace/add-marketplace-payment", "marketplace/update-marketplace-payment-status"),
            Triple("LIVE_STREAM", "youtube/add-live-streaming-payment", "youtube/update-live-streaming-payment-status"),
            Triple("SCORE_TICKER", "youtube/obsticker/add-ticker-streaming-payment", "youtube/obsticker/update-ticker-streaming-payment"),
            Triple("SUPER_SPONSOR", "tournament/sponsor/add-sponsor-payment", "tournament/sponsor/update-sponsor-payment"),
            Triple("BOOK_A_GROUND", "booking/add-booking-app-ground-payment-data", "booking/update-booking-app-ground-payment-data"),
            Triple("BUY_T_SHIRTS", "insights/tshirtoffer/add-tshirt-payment", "insights/tshirtoffer/update-tshirt-payment"),
            Triple("GIFT_PRO", "cricinsightspayment/add-cricinsights-payment", "cricinsightspayment/update-payment-status")
        )
        // Each kind gets its own create and confirm replies, a fresh activity and a finish at the
        // end, so screens of earlier kinds do not stay open across the loop.
        for ((kind, create, confirm) in kinds) {
            server.answers[create] = ORDER
            server.answers[confirm] = """{"message":"ok"}"""
            val details = details(kind).apply {
                planType = kind
                // Its slot_id 8 is expected inside the create body for BOOK_A_GROUND only.
                requestParams = """{"slot_id":8}"""
                marketPlaceOrJobOrTournamentId = 12
            }
            // match_id 9 is checked for LIVE_STREAM and playerId 42 as to_user_id in both calls of
            // GIFT_PRO.
            val activity = launch(details) { putExtra("match_id", 9); putExtra("playerId", 42) }
            payByCard(activity)
            waitFor { server.last(confirm) != null }
            assertEquals(kind, "TXN_FAILURE", server.body(confirm)["status"].asString)
            if (kind == "GIFT_PRO") {
                assertEquals(42, server.body(create)["to_user_id"].asInt)
                assertEquals(42, server.body(confirm)["to_user_id"].asInt)
            }
            if (kind == "LIVE_STREAM") assertEquals(9, server.body(create)["match_id"].asInt)
            if (kind == "BOOK_A_GROUND") assertEquals(8, server.body(create)["slot_id"].asInt)
            activity.finish()
        }
    }

    @Test
    fun aMissingEmailIsAskedForRefusedWhenEmptyAndSavedToTheProfile() {
        // An empty email makes the screen show the email row; the first pay tap below has the
        // field still empty.
        login(email = "")
        server.answers["user/v2/edit-profile"] = "{}"
        val activity = launch(details("go_pro"))
        val binding = activity.getBinding()
        assertEquals(View.VISIBLE, binding.lnrEmail.visibility)
        payByCard(activity)
        waitFor { false }
        // The empty email stopped the payment before any order was created.
        assertNull(server.last("add-cricinsights-payment"))

        binding.etEmail.setText("new@mail.example")
        binding.btnPayCard.performClick()
        // The second tap sends the typed email to edit-profile and, on its reply, stores it on the
        // signed-in user.
        waitFor { NorviRex.getInstance().currentUser.email == "new@mail.example" }
        assertEquals("new@mail.example", server.body("user/v2/edit-profile")["email"].asString)
        assertEquals("new@mail.example", NorviRex.getInstance().currentUser.email)
    }

    @Test
    fun aMissingMobileMustHaveTheCountrysLengthAndIsSaved() {
        login(mobile = "")
        // Both lengths are 10, so "12345" with 5 digits is refused and "9123456789" with 10 is
        // accepted.
        NorviRex.getInstance().offlineStore.insertOrUpdate("country", ContentValues().apply {
            put("pk_country_id", 1)
            put("mobile_min_length", 10)
            put("mobile_max_length", 10)
        })
        server.answers["user/update-user-mobile-number"] = "{}"
        val activity = launch(details("go_pro"))
        val binding = activity.getBinding()
        assertEquals(View.VISIBLE, binding.lnrMobile.visibility)
        binding.etMobile.setText("12345")
        payByCard(activity)
        waitFor { false }
        assertNull(server.last("add-cricinsights-payment"))

        binding.etMobile.setText("9123456789")
        binding.btnPayCard.performClick()
        waitFor { NorviRex.getInstance().currentUser.mobile == "9123456789" }
        assertEquals("9123456789", server.body("user/update-user-mobile-number")["mobile"].asString)
    }

    @Test
    fun anInvalidCardIsRefusedBeforeAnyOrder() {
        val activity = launch(details("go_pro"))
        // Differs from the default only in the last digit, which breaks the Luhn rule, so no order
        // may be created.
        payByCard(activity, number = "4111111111111112")
        waitFor { false }
        assertNull(server.last("add-cricinsights-payment"))
    }

    @Test
    fun theStorePriceIsShownOnlyForTheCachedProductOfThePlan() {
        val prefs = PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.APP_PREF)
        // The cached productId "other" is not the plan's product_id "pro_year", so the server's
        // price "₹499" is shown.
        prefs.putString("pref_key_pro_plan_and_price", """[{"productId":"other","productPrice":"$ 9"}]""")
        val first = launch(details("go_pro"))
        waitFor { first.getBinding().tvPlanPrice.text.isNotEmpty() }
        assertEquals("₹499", first.getBinding().tvPlanPrice.text.toString())

        // Now the cached product matches "pro_year", so its store price "$ 5.99" replaces the
        // server's price.
        prefs.putString("pref_key_pro_plan_and_price", """[{"productId":"pro_year","productPrice":"$ 5.99"}]""")
        val second = launch(details("go_pro"))
        waitFor { second.getBinding().tvPlanPrice.text.isNotEmpty() }
        assertEquals("$ 5.99", second.getBinding().tvPlanPrice.text.toString())
    }

    @Test
    fun aLiveStreamPaymentShowsItsPlanAndPrice() {
        // planTitle is set on the details, not taken from a server reply, and the price "₹499"
        // comes from the details' currency and price.
        val binding = launch(details("LIVE_STREAM").apply { planTitle = "Match stream" }).getBinding()
        assertTrue(binding.tvPlanTitle.isShown && binding.tvPrice.isShown)
        assertEquals("Match stream", binding.tvPlanTitle.text.toString())
        assertEquals("₹499", binding.tvPrice.text.toString())
    }

    @Test
    fun netBankingAndEnterUpiWorkAsTheFirstMethodTried() {
        val activity = launch(details("go_pro"))
        // Net banking as the first method opens the bank list screen rather than paying in place.
        activity.getBinding().netBankingSection.performClick()
        assertEquals(BankListActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        // A second screen is launched so UPI is also the first method tried there; tapping its
        // first UPI app row opens a dialog.
        tapRow(launch(details("go_pro")).getBinding().rvUpiApps, 0)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun backAfterAConfirmedLiveStreamReturnsItsTransaction() {
        server.answers["youtube/add-live-streaming-payment"] = ORDER
        // streaming_paid_transaction_id 77 is what back hands to the caller once the screen has
        // redirected.
        server.answers["youtube/update-live-streaming-payment-status"] = """{"message":"ok","streaming_paid_transaction_id":77,"live_streaming_purchased_plan_inning":1}"""
        val activity = launch(details("LIVE_STREAM"))
        Razorpay.reportNextPaidForTest("pay_3")
        payByCard(activity)
        // Back is pressed only after isRedirected holds, so the result carries the confirmed
        // transaction.
        waitFor { activity.isRedirected }
        activity.onBackPressed()
        val result = org.robolectric.Shadows.shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(77, result.resultIntent.getIntExtra("extra_transaction_id", 0))
    }

    @Test
    fun theEmailSavedIsTheOneSentEvenIfTheFieldChangesBeforeTheAnswer() {
        login(email = "")
        server.answers["user/v2/edit-profile"] = "{}"
        val activity = launch(details("go_pro"))
        val binding = activity.getBinding()
        binding.etEmail.setText("sent@mail.example")
        payByCard(activity)
        // Changed after the pay tap and before the edit-profile reply arrives, so the stored email
        // shows which value is kept.
        binding.etEmail.setText("typo@mail.example")
        waitFor { NorviRex.getInstance().currentUser.email.isNotEmpty() }
        assertEquals("sent@mail.example", server.body("user/v2/edit-profile")["email"].asString)
        assertEquals("sent@mail.example", NorviRex.getInstance().currentUser.email)
        // The payment started beside the update ends here, so none of its calls reach a later test.
        waitFor { server.last("cricinsightspayment/update-payment-status") != null }
    }
}
