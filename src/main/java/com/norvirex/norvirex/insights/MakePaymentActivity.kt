package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.View
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.MakePaymentBinding
import app.helpers.ActivityUtils
import app.helpers.showBottomMessage
import app.listeners.ClickListener
import app.logging.Logger
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.razorpay.ValidationListener
import com.tenbis.library.models.CreditCard
import org.json.JSONException
import org.json.JSONObject

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener,
    ClickListener {

    private lateinit var binding: MakePaymentBinding

    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var planData: PaymentScreenPlanData? = null

    var progressDialog: Dialog? = null
    private var creditCard: CreditCard? = null
    var razorpay: Razorpay? = null
    private var responseJson: JSONObject? = null

    private var offersAdapter: ProActiveOffersAdapterKt? = null
    private var paymentId = 0
    private var planId: Int? = null
    private var planAmount: String? = null
    private var amount: String? = null
    private var selectedPlanId: Int? = null
    private var couponMasterId: Int? = null
    private var source: String = ""
    private var selectedUpiApp: UpiAppDetails? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var isPaymentPending: Boolean = false
    private var vpa: String? = null
    private var paymentMethod: String? = null
    private var retryCount: Int = 0

    private var upiList: ArrayList<PaymentDataModel>? = null
    private var netBankingList: ArrayList<PaymentDataModel>? = null
    private var promoCodes: ArrayList<PromoCodeModel>? = null

    private var upiAppsAdapter: UPIAppsAdapterKt? = null

    private var screenConfig: JSONObject? = null

    private var planIndex: Int = 0

    private val requestCode = 0


    private var country: Country? = null
    private var maxPhoneLength = 0
    private var count = 0


    fun submitRazorpayPayment(params: PayTmRequestParams?, isSubscription: Boolean = false) {
        try {

            // Set payment details
            val u = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("amount", params?.amount)
            // Exactly one of subscription_id or order_id is sent, chosen by isSubscription.
            if (isSubscription) {
                options.put("subscription_id", params?.subscriptionId)
            } else {
                options.put("order_id", params?.orderId)
            }
            options.put("currency", params?.currency)
            // The profile email wins; the text on screen is read only when the profile value is
            // empty. The contact number below follows the same rule.
            val email = if (ActivityUtils.isEmptyText(u.email)) binding.i.text.toString() else u.email
            options.put("email", email)
            val phone = if (ActivityUtils.isEmptyText(u.mobile)) binding.j.text.toString() else u.mobile
            options.put("contact", padToTenDigits(phone))
            options.put("method", paymentMethod)


            when (paymentMethod) {
                "card" -> {
                    options.put("card[name]", binding.h.text.toString())
                    options.put("card[number]", creditCard?.f())
                    options.put("card[expiry_month]", creditCard?.j())
                    options.put("card[expiry_year]", creditCard?.k())
                    options.put("card[cvv]", creditCard?.h())
                }

                "wallet" -> {
                    options.put("wallet", selectedPaymentData?.code)
                }

                "netbanking" -> {
                    options.put("bank", selectedPaymentData?.code)
                }

                "upi" -> {
                    // A null or empty package name means no app was picked, so the payment is
                    // collected by VPA; otherwise the intent flow opens that app's package.
                    if (selectedUpiApp?.packageName.isNullOrEmpty())
                        options.put("vpa", vpa)
                    else {
                        options.put("_[flow]", "intent")
                        options.put("upi_app_package_name", selectedUpiApp?.packageName)
                    }
                }
            }

            // Any other or null paymentFor, GIFT_PRO included, falls back to the pro title.
            val title = when (paymentRequestDetails?.paymentFor) {
                "market_place" -> getString(R.string.norvirex_market)
                "go_pro" -> getString(R.string.norvirex_pro)
                "BUY_T_SHIRTS" -> getString(R.string.norvirex_pro_t_shirt)
                "SCORE_TICKER" -> getString(R.string.score_ticker)
                "LIVE_STREAM" -> getString(R.string.menu_live_stream)
                "BOOK_A_GROUND" -> getString(R.string.menu_ground)
                "SUPER_SPONSOR" -> getString(R.string.super_sponsor)
                else -> getString(R.string.norvirex_pro)
            }

            options.put("description", title)

            // Card number and CVV are left out of the log
            val loggedOptions = JSONObject(options.toString()).apply {
                remove("card[number]")
                remove("card[cvv]")
            }
            Logger.debug("razorpay payment request ----$loggedOptions")
            // The web view is attached before validation, so it is already in place when submit
            // runs on success.
            razorpay?.setWebView(binding.C)
            // Submit runs only after Razorpay accepts the fields; on rejection the error's
            // description is shown, or an empty message when it has none.
            razorpay?.validateFields(options, object : ValidationListener {
                override fun onValidationSuccess() {
                    try {
                        binding.C.visibility = View.VISIBLE
                        razorpay?.submit(options, this@MakePaymentActivityKt)
                    } catch (e: Exception) {
                        Logger.debug("com.example", "Exception: ", e)
                    }
                }

                override fun onValidationError(error: Map<String, String>) {
                    Logger.debug("com.exampleValidation failed: ${error["field"]} ${error["description"]}")
                    showBottomMessage(this@MakePaymentActivityKt, error["description"] ?: "")
                }
            })
        } catch (e: Exception) {
            // Catches failures while building the options or calling validateFields, and shows the
            // message to the user.
            showBottomMessage(this, "Error in payment: " + e.message)
            e.printStackTrace()
        }
    }

    fun addUpiAppPaymentRequest() {
        progressDialog = ActivityUtils.showProgressDialog(this, true)

        val param = JsonObject().apply {
            addProperty("payment_id", paymentId)
            addProperty("amount", paymentRequestDetails?.price)
            addProperty("package_name", selectedUpiApp?.packageName)
        }
        Logger.debug("AddPaymentRequestKt $param")

        ApiClient.enqueue(
            "AddPaymentRequestKt",
            NorviRex.apiClient.addPayment(ActivityUtils.getRequestContext(this), NorviRex.getInstance().accessToken2, param),
            object :
                ApiCallback {
                override fun onResponse(err: com.norvirex.norvirex.api.response.ErrorResponse?, baseResponse: com.norvirex.norvirex.api.response.BaseResponse?) {
                    // On error the dialog is dismissed before returning, so it never stays open.
                    if (err != null) {
                        Logger.debug("err $err")
                        showBottomMessage(this@MakePaymentActivityKt, err.message)
                        ActivityUtils.dismissDialog(progressDialog)
                        return
                    }
                    val response = baseResponse?.jsonObject
                    Logger.debug("AddPaymentRequestKt $response")
                    // A JSONException from processing is swallowed; the dialog below is still
                    // dismissed.
                    try {
                        processPaymentRequestResponse(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ActivityUtils.dismissDialog(progressDialog)
                }
            })
    }

    fun addPlanPaymentRequest() {
        progressDialog = ActivityUtils.showProgressDialog(this, true)

        val param = JsonObject().apply {
            addProperty("plan_id", paymentRequestDetails?.planId)
            addProperty("payment_id", paymentId)
            addProperty("market_place_id", paymentRequestDetails?.marketPlaceOrJobOrTournamentId)
            addProperty("amount", paymentRequestDetails?.price)
            addProperty("seller_id", paymentRequestDetails?.sellerOrJobUserId)
            addProperty("package_name", selectedUpiApp?.packageName)
        }
        Logger.debug("AddPaymentRequestKt $param")

        ApiClient.enqueue(
            "AddPaymentRequestKt",
            NorviRex.apiClient.addPlanPayment(ActivityUtils.getRequestContext(this), NorviRex.getInstance().accessToken2, param),
            object : ApiCallback {
                override fun onResponse(err: com.norvirex.norvirex.api.response.ErrorResponse?, baseResponse: com.norvirex.norvirex.api.response.BaseResponse?) {
                    if (err != null) {
                        Logger.debug("err $err")
                        showBottomMessage(this@MakePaymentActivityKt, err.message)
                        ActivityUtils.dismissDialog(progressDialog)
                        return
                    }
                    val response = baseResponse?.jsonObject
                    Logger.debug("AddPaymentRequestKt $response")
                    try {
                        processPaymentRequestResponse(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ActivityUtils.dismissDialog(progressDialog)
                }
            })
    }

    fun checkEmailVisibility(): Boolean {
        // Returns false only when a logged-in user has no email and the field is shown; logged-out
        // users never see it.
        return if (!NorviRex.getInstance().isLoggedOut && ActivityUtils.isEmptyText(NorviRex.getInstance().currentUser.email)) {
            binding.v.visibility = View.VISIBLE
            false
        } else {
            binding.v.visibility = View.GONE
            true
        }
    }

    fun checkMobileVisibility(): Boolean {
        // Same rule as checkEmailVisibility, applied to the mobile number.
        return if (!NorviRex.getInstance().isLoggedOut && ActivityUtils.isEmptyText(NorviRex.getInstance().currentUser.mobile)) {
            binding.w.visibility = View.VISIBLE

            // A null countryId falls back to id 1.
            country = NorviRex.getInstance().offlineStore.getCountryById(NorviRex.getInstance().currentUser?.countryId ?: 1)

            // If no country is found, no length filter or input type is applied, and
            // maxPhoneLength and count keep their earlier values, which start at 0.
            country?.let {
                maxPhoneLength = it.mobileMaxLength
                count = it.mobileMinLength

                // The length filter caps typed input at the country's maximum; count holds its
                // minimum length.
                val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxPhoneLength))
                binding.j.filters = filters
                binding.j.inputType = InputType.TYPE_CLASS_NUMBER
            }

            false
        } else {
            binding.w.visibility = View.GONE
            true
        }
    }

    fun trackSelectionAndCheckout() {
        Logger.debug("paymentId $paymentId")


        try {
            // Tracking is skipped when no event name is set, and any analytics failure is caught
            // so it never blocks checkout.
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", planAmount,
                    "source", source

                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        submitCheckout(paymentId)

    }

    fun trackGoProSelection() {
        Logger.debug("paymentId $paymentId")
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", planAmount,
                    "source", source
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The subscription flow is used only for UPI or card with the matching toggle checked;
        // every other case takes the one-time payment request.
        if ((paymentMethod.equals("upi") && binding.f.isChecked) || (paymentMethod.equals("card") && binding.e.isChecked)) {
            // When planId is null this branch sends no request at all.
            planId?.let {
                requestSubscriptionId(paymentId, it)
            }
        } else {
            addPaymentRequest(paymentId, planId, amount, selectedPlanId, couponMasterId)
        }
    }


    fun trackMarketPlaceSelection() {
        Logger.debug("paymentId $paymentId")


        try {
            // This flow uses a fixed event name, so it is tracked even when paymentRequestDetails
            // is null.
            AnalyticsTracker.get(this).track(
                "market_plan_payment_gateway_selection",
                "selectedMerchant", getPaymentTitle(),
                "selectedGateway", paymentMethod,
                "planAmount", planAmount,
                "source", source
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addPlanPaymentRequest()
    }

    fun trackGiftProSelection() {
        Logger.debug("paymentId $paymentId")
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", planAmount,
                    "source", source

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addPaymentRequest(paymentId, planId, amount, selectedPlanId, couponMasterId)
    }

    fun trackSelectionAndFinish() {
        Logger.debug("paymentId $paymentId")

        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", planAmount,
                    "source", source

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        submitPaymentRequest()

    }

    fun onPayClicked() {
        // Validation runs before anything is sent; the profile updates for a visible email or
        // mobile field are fired before the payment flow starts.
        if (!validatePaymentForm()) return
        if (binding.v.visibility == View.VISIBLE) updateUserProfile()
        if (binding.w.visibility == View.VISIBLE) updateUserMobile()
        // A null paymentFor returns early, and a value not listed here does nothing.
        when (paymentRequestDetails?.paymentFor ?: return) {
            "SCORE_TICKER",
            "LIVE_STREAM",
            "SUPER_SPONSOR" -> trackSelectionAndCheckout()

            "go_pro" -> trackGoProSelection()
            "market_place" -> trackMarketPlaceSelection()
            "BOOK_A_GROUND" -> trackSelectionAndFinish()
            "BUY_T_SHIRTS" -> trackTShirtSelection()
            "GIFT_PRO" -> trackGiftProSelection()
        }
    }

    fun showGiftProScreen() {
        binding.p.root.visibility = View.GONE
        binding.y.visibility = View.GONE

        binding.n.root.visibility = View.VISIBLE
        binding.n.b.visibility = View.VISIBLE
        binding.n.c.visibility = View.VISIBLE
        binding.n.g.visibility = View.VISIBLE
        binding.n.m.visibility = View.GONE

        // optString returns an empty string for a missing key, so absent config entries show blank
        // text instead of failing.
        binding.n.r.text = screenConfig?.optString("gift_pro_screen_title")
        binding.n.n.text = Html.fromHtml(screenConfig?.optString("gift_pro_screen_body"))
        binding.n.b.text = screenConfig?.optString("gift_pro_screen_primary_button_text")
        binding.n.c.text = screenConfig?.optString("gift_pro_screen_secondary_button_text")
        ActivityUtils.loadImage(
            this,
            "https://media.app.example/android_resources/yay_you_did_it_graphic.png",
            binding.n.g,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )

        binding.n.b.setOnClickListener {

            // Sharing is aimed only at the WhatsApp package; a null result shows the not-installed
            // message instead.
            val pkg = NotificationUtils.getWhatsAppPackageName(this)

            if (pkg != null) {
                val intent = Intent(Intent.ACTION_SEND).setPackage(pkg)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, screenConfig?.optString("gift_pro_success_share_message"))
                // The package can resolve yet still have no activity for ACTION_SEND, so the
                // launch is guarded.
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Logger.e(ex)
                }

            } else {
                showBottomMessage(this, getString(R.string.error_whatsapp_not_installed))
            }
        }

        // The secondary button only closes the screen.
        binding.n.c.setOnClickListener {
            finish()
        }

        // Tapping the body text opens the gift pro terms dialog.
        binding.n.n.setOnClickListener {
            val dialog = BottomBuySavedPlanTCDialog.newInstance(
                title = getString(R.string.terms_condition_of_gift_pro),
                message = getString(R.string.gif_pro_terms_condition),
                positiveBtnTitle = getString(R.string.ok)
            )
            dialog.show(supportFragmentManager, "buy_saved_plan_tc")

        }

    }

    companion object
}
