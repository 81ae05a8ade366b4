package com.norvirex.norvirex.insights

import android.app.Dialog
import android.text.Html
import android.view.View
import callbacks.ClickListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import databinding.ActivityMakePaymentBinding
import app.helpers.AppUtils
import helpers.showBottomMessage
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener,
    ClickListener {
    lateinit var binding: ActivityMakePaymentBinding
    var paymentId = 0

    var matchId = 0
    var count: Int = 0
    var invalidPaymentMessage: String? = null
    var screenConfig: JSONObject? = null
    var progressDialog: Dialog? = null
    var price: String? = null
    var amount: String? = null
    var pricingPlan: InsightPricingPlanPaymentKt? = null
    var paymentScreenPlanData: PaymentScreenPlanData? = null
    var selectedUpiApp: UpiAppDetails? = null
    var responseJson: JSONObject? = null
    var razorpay: Razorpay? = null
    var retryCount: Int = 0
    var paymentRequestDetails: PaymentRequestDetails? = null
    var proActiveOffersAdapter: ProActiveOffersAdapterKt? = null
    val requestCode: Int

    var upiApps: ArrayList<UpiAppDetails>? = null
    var paymentDataList: ArrayList<PaymentDataModel>? = null
    var popularBanks: ArrayList<PaymentDataModel>? = null
    var upiAppsAdapter: UPIAppsAdapterKt? = null
    var selectedPaymentData: PaymentDataModel? = null
    var promoCodes: ArrayList<PromoCodeModel>? = null
    var couponMasterId : Int? = null
    var userCouponMappingId: Int? = null
    var paymentMode: String? = null
    var selectedPlanId: Int? = null
    var planIndex = 0
    var source: String?=null

    companion object

    // Shows the live streaming screen after payment: app actions if the streaming app is installed, download steps otherwise
    fun showLiveStreamingSuccessView() {
        val view = binding

        val packageName = "com.norvirex.streaming"
        val isInstalled = AppUtils.isAppInstalled(packageName, this@MakePaymentActivityKt)

        // The install check runs once, when this view is built. Installed users get the success
        // layout with app actions, and the rest get download steps.
        if (isInstalled) {

            view.layoutPaymentDetails.root.visibility = View.GONE
            view.layoutBottom.visibility = View.GONE
            view.layoutLiveStreamSuccess.root.visibility = View.VISIBLE
            // optString returns an empty string for a missing key, so a button whose text is not
            // configured stays hidden.
            view.layoutLiveStreamSuccess.btnPrimary.visibility =
                if (screenConfig?.optString("live_streaming_screen_primary_button_text")
                        .isNullOrBlank()
                ) View.GONE else View.VISIBLE
            view.layoutLiveStreamSuccess.btnSecondary.visibility =
                if (screenConfig?.optString("live_streaming_screen_secondary_button_text")
                        .isNullOrBlank()
                ) View.GONE else View.VISIBLE
            view.layoutLiveStreamSuccess.layoutMessage.visibility = View.GONE
            view.layoutLiveStreamSuccess.lottieAnimation.visibility = View.VISIBLE
            view.layoutLiveStreamSuccess.tvTitle.text = screenConfig?.optString("live_streaming_pro_screen_title")
            view.layoutLiveStreamSuccess.tvBody.text =
                Html.fromHtml(screenConfig?.optString("live_streaming_screen_body"))
            view.layoutLiveStreamSuccess.btnPrimary.text = screenConfig?.optString("live_streaming_screen_primary_button_text")
            view.layoutLiveStreamSuccess.btnSecondary.text = screenConfig?.optString("live_streaming_screen_secondary_button_text")

            try {
                val drawableImage =
                    "https://media.sample-cdn.example/android_resources/live-stream-payment-successful.json"
                AppUtils.setLottieAnimationFromUrl(
                    this@MakePaymentActivityKt, view.layoutLiveStreamSuccess.lottieAnimation, drawableImage
                )
            } catch (e: Exception) {
            }

            if (!screenConfig?.optString("live_streaming_screen_share_card_media").isNullOrEmpty()) {
                AppUtils.loadImageFromUrl(
                    this@MakePaymentActivityKt,
                    screenConfig?.optString("live_streaming_screen_share_card_media"),
                    view.layoutLiveStreamSuccess.ivShareCard,
                    false,
                    false,
                    -1,
                    false,
                    null,
                    "",
                    ""
                )
            }
            view.layoutLiveStreamSuccess.tvShareCardText.text =
                Html.fromHtml(screenConfig?.optString("live_streaming_screen_share_card_text"))
            view.layoutLiveStreamSuccess.btnShareCard.text = screenConfig?.optString("live_streaming_screen_share_card_button_text")

            // The share card section appears only when its text is configured. Its image is loaded
            // only when the media key is set.
            view.layoutLiveStreamSuccess.layoutShareCard.visibility =
                if (screenConfig?.optString("live_streaming_screen_share_card_text").isNullOrEmpty()
                ) View.GONE else View.VISIBLE

            view.layoutLiveStreamSuccess.layoutFooter.visibility = View.GONE

            view.layoutLiveStreamSuccess.btnShareCard.setOnClickListener {
                // The empty default keeps a missing key from being shared. The link is sent with a
                // share- prefix.
                val deeplinkUrl = screenConfig?.optString("live_streaming_screen_share_card_deeplink_url", "")
                if (!deeplinkUrl.isNullOrEmpty()) {
                    ("share-$deeplinkUrl").shareOnWhatsApp(
                        this@MakePaymentActivityKt,
                        from = Constants.SHARE_APP
                    )
                }
            }
            view.layoutLiveStreamSuccess.btnPrimary.setOnClickListener {
                AppUtils.openStreamingApp(
                    this,
                    screenConfig?.optString("live_streaming_screen_primary_button_deeplink_url") ?: ""
                )

            }
            view.layoutLiveStreamSuccess.btnSecondary.setOnClickListener {
                val webUrl = screenConfig?.optString("live_streaming_screen_secondary_button_redirect_url")
                if (!webUrl.isNullOrEmpty()) {
                    makeActWebView("", webUrl, false, false)
                }
            }
        } else {
            // The action bar call comes first, then every layout but the download steps is hidden.
            supportActionBar?.k()
            view.layoutPaymentDetails.root.visibility = View.GONE
            view.layoutBottom.visibility = View.GONE
            view.layoutLiveStreamSuccess.root.visibility = View.GONE
            view.layoutLiveStreamDownload.root.visibility = View.VISIBLE
            view.layoutLiveStreamDownload.tvSuccessTitle.text = screenConfig?.optString("live_streaming_success_msg_title")

            view.layoutLiveStreamDownload.tvHeaderTitle.text =
                screenConfig?.optString("live_streaming_header_title")

            AppUtils.loadImageFromUrl(
                this@MakePaymentActivityKt,
                screenConfig?.optString("live_streaming_image_url"),
                view.layoutLiveStreamDownload.ivHeaderImage,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )

            view.layoutLiveStreamDownload.tvStepOne.text =
                Html.fromHtml(screenConfig?.optString("live_streaming_step_1_msg"))

            AppUtils.loadImageFromUrl(
                this@MakePaymentActivityKt,
                screenConfig?.optString("live_streaming_step_2_image_url"),
                view.layoutLiveStreamDownload.ivStepTwo,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
            view.layoutLiveStreamDownload.tvStepTwo.text =
                Html.fromHtml(screenConfig?.optString("live_streaming_step_2_msg"))
            view.layoutLiveStreamDownload.btnDownload.text = screenConfig?.optString("live_streaming_download_btn_text")

            view.layoutLiveStreamDownload.btnDownload.setOnClickListener {

                // When the config has no scheme, the built-in scheme constant is used.
                // paymentForIds is then appended to it to form the app link.
                var deeplinkScheme = screenConfig?.optString("live_streaming_deeplink_scheme_app")
                if (deeplinkScheme.isNullOrEmpty()) {
                    deeplinkScheme = Constants.LIVE_STREAM_APP_SCHEME_LINK
                }
                // Check if the package is already installed
                val packageName = "com.norvirex.streaming"
                // Checks the install again at click time, because the user may have installed the
                // streaming app after this download view was shown.
                val isInstalled = AppUtils.isAppInstalled(packageName, this@MakePaymentActivityKt)

                if (isInstalled) {

                    try {
                        // Attempt to open the live stream app
                        val schemelink =
                            "${deeplinkScheme}${paymentRequestDetails?.paymentForIds}"
                        AppUtils.openStreamingApp(this@MakePaymentActivityKt, schemelink)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {

                    (Constants.LIVE_STREAM_APP_LINK).openCustomTabActivity(
                        this@MakePaymentActivityKt,
                        true,
                        Constants.LIVE_STREAM_APP_DOWNLOAD_LINK
                    )
                }
            }
        }
    }

    /**
     * Logs the gateway selection, then starts the payment request.
     */
    fun proceedToPayment(){
        Logger.log("paymentId "+paymentId)
        // An analytics failure is caught so it can never block addPaymentRequest. The event is
        // logged only when the details carry an event name.
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let { event ->
                AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent(
                    event,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMode,
                    "planAmount", price,
                    "source", source
                )
            }
        }catch (e:Exception){
            e.printStackTrace()

        }

        addPaymentRequest()
    }

    fun showRazorpayPaymentDialog(){
        val dialog = RazorpayPaymentDialog.newInstance(razorpay)
        dialog.show(
            supportFragmentManager,
            dialog.tag
        )
    }

    fun showPlanDetailsDialog(pricingPlan:InsightPricingPlanPaymentKt?){
        // A null plan shows no dialog.
        if (pricingPlan == null) return
        val dialog = PlanDetailsDialog.newInstance(
            pricingPlan,
            paymentRequestDetails?.planId
        )
        dialog.show(
            supportFragmentManager,
            dialog.tag
        )
    }

    /**
     * Registers the payment for the current paymentFor type. data_response is sent as payment_id.
     */
    fun sendPaymentRequest(data_response: Int?) {
        // Shown before the body is built and dismissed in the callback on both the error and the
        // success path.
        progressDialog = AppUtils.progressDialog(this@MakePaymentActivityKt, true)

        val jsonObject = JsonObject()
        var call: Call<JsonObject>? = null

        // Only these three paymentFor values build a request. Any other value leaves call null, so
        // nothing is sent.
        when (paymentRequestDetails?.paymentFor) {
            "LIVE_STREAM", "SCORE_TICKER" -> {

                jsonObject.addProperty("plan_id", paymentRequestDetails?.planId)
                jsonObject.addProperty("payment_id", data_response)
                // Live stream and score ticker requests send the activity's amount field. Super
                // sponsor requests send the plan price instead.
                jsonObject.addProperty("amount", amount)
                jsonObject.addProperty("match_id", matchId)
                jsonObject.addProperty("plan_type", paymentRequestDetails?.planType)
                jsonObject.addProperty("package_name", selectedUpiApp?.packageName)
                // Gson stores a null Number as JsonNull, so both coupon keys are always present,
                // as null when no coupon is applied.
                jsonObject.addProperty("coupon_master_id", couponMasterId)
                jsonObject.addProperty("user_coupon_mapping_id", userCouponMappingId)
                // A null matchCount counts as 0, so matches_count is sent only for a positive
                // count.
                if ((paymentRequestDetails?.matchCount ?: 0) > 0) {
                    jsonObject.addProperty("matches_count", paymentRequestDetails?.matchCount)
                }

                // Both types share the same body. Only the endpoint differs, and it is picked by
                // the exact LIVE_STREAM value.
                call = if (paymentRequestDetails?.paymentFor.equals("LIVE_STREAM"))
                    NorviRex.apiClient.addLiveStreamPayment(AppUtils.getDeviceId(this), NorviRex.getApp().getAccessToken2(), jsonObject)
                else NorviRex.apiClient.addScoreTickerPayment(AppUtils.getDeviceId(this), NorviRex.getApp().getAccessToken2(), jsonObject)

            }

            "SUPER_SPONSOR" -> {

                jsonObject.addProperty("plan_id", paymentRequestDetails?.planId)
                jsonObject.addProperty("payment_id", data_response)
                jsonObject.addProperty("amount", paymentRequestDetails?.price)
                jsonObject.addProperty("sponsor_ids", paymentRequestDetails?.paymentForIds)
                jsonObject.addProperty("package_name", selectedUpiApp?.packageName)
                jsonObject.addProperty("tournament_id", paymentRequestDetails?.marketPlaceOrJobOrTournamentId)

                call = NorviRex.apiClient.addSuperSponsorPayment(
                    AppUtils.getDeviceId(this),
                    NorviRex.getApp().getAccessToken2(),
                    jsonObject
                )

            }

        }

        if (call != null) {
            Logger.log("premiumFeatureAddPaymentRequest $jsonObject")
            ApiClient.enqueue("premiumFeatureAddPaymentRequest", call, object : ApiCallback {
                override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

                    // On an error response the message is shown and the dialog is dismissed before
                    // returning, so handleAddPaymentResponse never sees a failed call.
                    if (errorResponse != null) {
                        Logger.log("premiumFeatureAddPaymentRequest err $errorResponse")
                        this@MakePaymentActivityKt.showBottomMessage(errorResponse.message)
                        AppUtils.dismissProgressDialog(progressDialog)
                        return
                    }

                    val response = baseResponse?.jsonObject
                    Logger.log(
                        "premiumFeatureAddPaymentRequest Response $response"
                    )
                    // JSON errors from handleAddPaymentResponse are caught here, so the progress
                    // dialog below is still dismissed on a malformed response.
                    try {
                        handleAddPaymentResponse(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    AppUtils.dismissProgressDialog(progressDialog)
                }

            })

        }

    }

}
