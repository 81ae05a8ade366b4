package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.MakePaymentBinding
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import helpers.showBottomMessage
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import logging.Logger
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import org.json.JSONObject
import listeners.ClickListener

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener,
    PaymentActionListener, ClickListener {

    private lateinit var binding: MakePaymentBinding
    var progressDialog: Dialog? = null
    private var razorpay: Razorpay? = null
    private var payTmParams: PayTmRequestParams? = null
    var isRedirected = false
    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var paymentId: Int = 0
    private var responseJson: JSONObject? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var selectedCountry: Country? = null
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private val requestCode: Int = 0
    private var paymentMode: String? = null
    private var planId: Int? = null
    private var planType: String? = null
    private var couponMasterId: Int? = null
    private var paymentMethod: String? = null
    var subscriptionJson: JSONObject? = null
    private var selectedPosition: Int = 0

    override fun onBackPressed() {
        Logger.log("onPaymentError ---")
        // The card form is hidden and the back press is forwarded to Razorpay, so its checkout can
        // close; the activity stays open.
        if (binding.layoutStripeCardPayment.visibility == View.VISIBLE) {
            binding.layoutStripeCardPayment.visibility = View.GONE
            razorpay?.onBackPressed()
        } else {
            // A result is returned only once a payment call has completed (isRedirected).
            // Otherwise the activity finishes without calling setResult.
            if (isRedirected) {
                val resultIntent = Intent()

                // For marketplace payments, the button label decides which extra the caller gets:
                // one to open the add-posting option, or one to go to the marketplace.
                if (paymentRequestDetails?.paymentFor.equals("market_place")) {
                    if (binding.includeButton.btnBuyNow.text.toString()
                            .equals(getString(R.string.btn_post_your_first_ad), true)
                    ) {
                        resultIntent.putExtra("hasAddOption", true)
                    } else if (binding.includeButton.btnBuyNow.text.toString()
                            .equals(getString(R.string.btn_take_me_to_market_place), true)
                    ) {
                        resultIntent.putExtra("is_market_place", true)
                    }
                } else if (paymentRequestDetails?.paymentFor.equals("LIVE_STREAM")) {
                    resultIntent.putExtra("extra_is_start_streaming", false)
                    // optInt gives 0 when the key is missing from the server response.
                    resultIntent.putExtra(
                        "extra_transaction_id",
                        subscriptionJson?.optInt("streaming_paid_transaction_id")
                    )
                    resultIntent.putExtra(
                        "extra_streaming_purchased_plan_inning",
                        subscriptionJson?.optInt("live_streaming_purchased_plan_inning")
                    )
                }

                setResult(RESULT_OK, resultIntent)
            }
            AppUtils.finishActivity(this)
        }
    }

    /**
     * on activity result
     *
     * @param requestCode  request code
     * @param resultCode   result code
     * @param data         extra in return
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with resultCode other than RESULT_OK are ignored, including ones meant for
        // Razorpay.
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Request code 0 is the bank picker. Its result selects netbanking and starts payment
            // right away, with no further tap.
            if (requestCode == this.requestCode) {
                selectedPaymentData = data?.extras?.get("selectedBank") as PaymentDataModel?
                onPaymentMethodSelected("netbanking")
                onPayClicked()
            } else {
                // Any other request code belongs to Razorpay's checkout, so the result is handed
                // back to it.
                razorpay?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun onPaymentMethodSelected(paymentMethod: String) {
        this.paymentMethod = paymentMethod
        // paymentId is 2 for every method set here. It is later sent as "payment_id" in the super
        // sponsor update.
        paymentId = 2
    }

    /**
     * Missing request details fall back to planId 0 and isRenewPlan 0.
     */
    fun loadPaymentPlanData() {
        // view data
        val progressDialog = AppUtils.showProgressDialog(this, true, false)

        ApiClient.enqueue(
            "getPaymentScreenPlanData",
            NorviRex.apiClient.getPaymentScreenPlanData(
                AppUtils.getDeviceId(this),
                NorviRex.instance.accessToken2,
                paymentRequestDetails?.planId ?: 0,
                paymentRequestDetails?.isRenewPlan ?: 0
            ), PaymentPlanCallback(
                progressDialog,
                this
            )
        )
    }

    fun loadPaymentSettings() {
        val progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue(
            "getPaymentScreenSetting",
            NorviRex.apiClient.getPaymentScreenSetting(
                AppUtils.getDeviceId(this),
                NorviRex.instance.accessToken2,
                paymentRequestDetails?.paymentFor
            ), PaymentSettingsCallback(
                progressDialog,
                this
            )
        )
    }

    fun upgradeToPro() {
        // Throws if no user is logged in. The user is changed in memory, then saved as JSON so the
        // pro state survives a restart.
        val user = NorviRex.instance.currentUser!!
        user.isPro = 1
        user.isValidDevice = 1
        user.proPlanType = planType
        // Clears both trial flags so the trial state no longer applies once the user is pro.
        PreferenceHelper.getInstance(this, AppConstants.PREF_FILE)
            .putValue("pref_is_trial_pro", 0)
        PreferenceHelper.getInstance(this, AppConstants.PREF_FILE)
            .putValue("pref_is_trial_check", 0)
        NorviRex.instance.saveCurrentUser(user.toJson())
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?, data: PaymentData) {
        binding.layoutStripeCardPayment.visibility = View.GONE
        Logger.log("success ${razorpayPaymentID}")
        Logger.log("success data ${data.data}")
        // Razorpay's data is re-parsed into a Gson JsonObject. STATUS and TXNID are added so the
        // server gets the outcome inside the same payload.
        val p = JsonParser()
        val razorPayData = p.parse(data.data.toString()) as JsonObject
        razorPayData.addProperty("STATUS", "TXN_SUCCESS")
        razorPayData.addProperty("TXNID", razorpayPaymentID)
        dispatchPaymentResult("TXN_SUCCESS", razorPayData)
    }

    /**
     * Routes the result by paymentFor, and the first matching branch wins. A null paymentFor
     * matches no branch, so nothing is sent and no status is shown.
     */
    fun dispatchPaymentResult(status: String, razorPayData: JsonObject) {
        when {
            paymentRequestDetails?.paymentFor.equals("go_pro") -> {
                // Go pro with UPI plus btnPay checked, or card plus btnPayGoogle checked,
                // activates a subscription. Every other go pro case updates the payment request.
                if (((paymentMethod.equals("upi") &&
                            binding.btnPay.isChecked) ||
                            (paymentMethod.equals("card") &&
                                    binding.btnPayGoogle.isChecked))
                ) {
                    updateSubscriptionPayment(razorPayData, status == "TXN_SUCCESS")
                } else {
                    updatePaymentRequest(status, razorPayData)
                }
            }
            paymentRequestDetails?.paymentFor.equals("BUY_T_SHIRTS") -> {
                updatePaymentStatus(status, razorPayData)
            }
            paymentRequestDetails?.paymentFor.equals("market_place") -> {
                updateMarketPlacePayment(status, razorPayData)
            }
            paymentRequestDetails?.paymentFor.equals("GIFT_PRO") -> {
                updatePaymentRequest(status, razorPayData)
            }
            paymentRequestDetails?.paymentFor.equals(
                "LIVE_STREAM"
            ) || paymentRequestDetails?.paymentFor.equals(
                "SCORE_TICKER"
            ) -> {
                updateLiveStreamPayment(status, razorPayData)
            }
            paymentRequestDetails?.paymentFor.equals(
                "SUPER_SPONSOR"
            ) -> {
                sendSuperSponsorPayment(status, razorPayData)
            }
            paymentRequestDetails?.paymentFor.equals("BOOK_A_GROUND") -> {
                updateGroundPayment(status, razorPayData)
            }
        }
    }

    override fun onPaymentError(code: Int, response: String?, data: PaymentData) {
        binding.layoutStripeCardPayment.visibility = View.GONE
        Logger.log("onPaymentError ${code}  Strig ${response}")
        Logger.log("Error data ${data.data}")

        // The error response is not always JSON. When parsing fails, an empty object is used so
        // the failure still reaches the server.
        val razorPayData = try {
            JsonParser().parse(response.toString()) as JsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            JsonObject()
        }
        razorPayData.addProperty("STATUS", "TXN_FAILURE")
        // A failed payment has no Razorpay ID, so TXNID is sent as an empty string.
        razorPayData.addProperty("TXNID", "")
        dispatchPaymentResult("TXN_FAILURE", razorPayData)
    }

    fun sendSuperSponsorPayment(mTxnStatus: String, razorPayData: JsonObject) {
        val data = JsonObject()
        // If payTmParams is null, Gson stores these fields as JSON null rather than leaving them
        // out.
        data.addProperty("cust_id", payTmParams?.customerId)
        data.addProperty("payment_transaction_id", payTmParams?.paymentTransactionId)
        data.addProperty("order_id", payTmParams?.orderId)
        data.add("payment_response", razorPayData)
        data.addProperty("plan_id", paymentRequestDetails?.planId)
        data.addProperty("payment_id", paymentId)
        data.addProperty("tournament_id", paymentRequestDetails?.marketPlaceOrJobOrTournamentId)
        data.addProperty("status", mTxnStatus)

        Logger.log("updateSuperSponsorPayment $data")
        val call = NorviRex.apiClient.updateSponsorPayment(
            AppUtils.getDeviceId(this),
            NorviRex.instance.accessToken2,
            data
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue("updateSuperSponsorPayment", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("updateSuperSponsorPaymenterr $error")
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        false,
                        getString(R.string.payment_fail),
                        error.message
                    )
                    // The progress dialog is dismissed on both the error path and the response
                    // path.
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                Logger.log("updateLiveStreamPayment Response $resp")
                subscriptionJson = resp!!.jsonObject

                if (mTxnStatus.equals("TXN_SUCCESS", true)) {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        true,
                        getString(R.string.payment_successful),
                        subscriptionJson?.optString("message")
                    )
                    // Only a successful sponsor payment marks the activity as redirected. After a
                    // failure, back exits without a result.
                    isRedirected = true
                } else {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        false,
                        getString(R.string.payment_fail),
                        getString(R.string.payment_fail_msg)
                    )
                }
                AppUtils.dismissProgress(progressDialog)
            }
        })
    }

    override fun onStop() {
        // Pending calls with these tags are cancelled when the screen leaves the foreground, so
        // their callbacks do not touch a stopped activity.
        ApiClient.cancel("getUserPaymentDetails")
        ApiClient.cancel("removeRegisteredDevice")
        ApiClient.cancel("premiumFeatureAddPaymentRequest")
        super.onStop()
    }

    /**
     * Settings are requested only after the binding is set, because the callback fills in views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MakePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsTracker.setup(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        loadPaymentSettings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The toolbar home button goes through onBackPressed, so it returns the same result
            // extras.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun updateMarketPlacePayment(mTxnStatus: String, razorPayData: JsonObject) {
        // Throws if payTmParams has not been loaded. Missing seller or item IDs are sent as "-1".
        val updatePayment =
            UpdatePaymentRequestKt(
                payTmParams!!.customerId,
                payTmParams!!.orderId,
                0,
                payTmParams!!.checksum,
                razorPayData,
                mTxnStatus,
                paymentRequestDetails?.sellerOrJobUserId?.toString() ?: "-1",
                paymentRequestDetails?.marketPlaceOrJobOrTournamentId?.toString() ?: "-1",
                AppUtils.getCurrentDate("yyyy-MM-dd")
            )
        Logger.log("updateMarketPlacePaymentRequest $updatePayment")
        val call = NorviRex.apiClient.updateMarketplacePaymentStatus(
            AppUtils.getDeviceId(this),
            NorviRex.instance.accessToken2,
            updatePayment
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue("updatePaymentRequest", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        false,
                        getString(R.string.payment_fail),
                        error.message
                    )
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                Logger.log("updatePaymentRequest $resp")
                val jsonObject = resp?.jsonObject
                if (mTxnStatus.equals("TXN_SUCCESS", true)) {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        true,
                        getString(R.string.payment_successful),
                        jsonObject?.optString("message")
                    )
                } else {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        false,
                        getString(R.string.payment_fail),
                        getString(R.string.payment_fail_msg)
                    )
                }
                // Unlike the sponsor flow, the activity counts as redirected here whether the
                // transaction succeeded or failed.
                isRedirected = true
                AppUtils.dismissProgress(progressDialog)
            }
        })
    }

    fun updateSubscriptionPayment(razorPayData: JsonObject?, isTxnSuccess: Boolean) {
        // Adds plan_id to the gateway payload itself, so the same object now holds both the
        // Razorpay fields and the plan.
        razorPayData?.addProperty("plan_id", planId)

        val call = NorviRex.apiClient.activateSubscription(
            AppUtils.getDeviceId(this),
            NorviRex.instance.accessToken2,
            razorPayData
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue("updateSubcriptionPaymentRequest", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    // On error only a bottom message is shown. isRedirected stays unchanged, so
                    // back exits without a result.
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                Logger.log("updateSubcriptionPaymentRequest $resp")
                subscriptionJson = resp!!.jsonObject
                // The claim flag is stored before the message is picked, because getIsSubscribed()
                // chooses between "message_new" and "message".
                setIsSubscribed(subscriptionJson?.optInt("is_claim_annum_tshirt") == 1)
                setUpiId(subscriptionJson?.optString("plan_type"))
                if (isTxnSuccess) {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        true,
                        getString(R.string.payment_successful),
                        if (getIsSubscribed()) subscriptionJson?.optString("message_new") else subscriptionJson?.optString(
                            "message"
                        )
                    )
                    // The activation handler runs only on success. A failed transaction still gets
                    // the server response stored, but only shows the failure status.
                    onSubscriptionActivated(this@MakePaymentActivityKt)
                } else {
                    showPaymentStatus(
                        this@MakePaymentActivityKt,
                        false,
                        getString(R.string.payment_fail),
                        getString(R.string.payment_fail_msg)
                    )
                }
                isRedirected = true
                AppUtils.dismissProgress(progressDialog)
            }
        })
    }

    companion object
}
