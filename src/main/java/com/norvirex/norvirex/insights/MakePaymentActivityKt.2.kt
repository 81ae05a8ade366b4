package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import callbacks.ClickListener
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
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import app.binding.MakePaymentBinding
import app.helpers.AppUtils
import helpers.showBottomError
import helpers.showBottomMessage
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import org.json.JSONObject

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener, ClickListener {
    private var payTmParams: PayTmRequestParams? = null
    private var screenConfig: JSONObject? = null
    private var country: Country? = null
    private lateinit var binding: MakePaymentBinding
    private var progressDialog: Dialog? = null
    private var razorpay: Razorpay? = null
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private var upiApps: ArrayList<UpiAppDetails>? = null
    private var planData: PaymentScreenPlanData? = null
    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var matchId = 0
    private var toUserId = 0
    private var selectedUpiApp: UpiAppDetails? = null
    private var responseJson: JSONObject? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var paymentMode: String? = null
    private var paymentDataList: ArrayList<PaymentDataModel>? = null
    private var couponMasterId: Int? = null
    private var couponCode: String? = null
    private var source: String? = null
    private var retryCount = 0

    companion object

    /**
     * Any change in the UPI toggle rebuilds the options from the last stored responseJson.
     */
    private fun onUpiCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        bindUpiOptions(responseJson)
    }

    private fun onContinueClicked(view: View) {
        loadProDrawerPlan()
    }

    private fun onCardSectionToggle(view: View) {
        if (binding.layCardDetails.visibility == View.VISIBLE) {
            AppUtils.hideView(binding.layCardDetails)
        } else {
            AppUtils.showView(binding.layCardDetails)
            // Expanding the card section moves the keyboard to the card number field.
            AppUtils.showKeyboard(binding.cardInputWidget.cardNumberInput, this)
        }
    }

    private fun onSecondarySectionToggle(view: View) {
        if (binding.laySecondarySection.visibility == View.VISIBLE) {
            AppUtils.hideView(binding.laySecondarySection)
        } else {
            AppUtils.showView(binding.laySecondarySection)
        }
        // The keyboard is hidden whether the section opens or closes.
        AppUtils.hideKeyboard(this)
    }

    private fun onLoginCheckClicked(view: View) {
        // Logged-out users get a bottom error and the payment flow never starts.
        if (NorviRex.getInstance().isLoggedOut) {
            val errorMessage = getString(R.string.please_login_msg)
            showBottomError(this, errorMessage)
            return
        }
        onPayClicked()
    }

    /**
     * Sends a payment request to the server, then hands the returned params to Razorpay as a first
     * attempt, not a retry.
     */
    fun addPaymentRequest(
        paymentId: Int?,
        planId: Int?,
        amount: String?,
        couponMasterId: Int?,
        userCouponMappingId: Int?,
    ) {
        // Shown before the call is enqueued and closed only inside the callback.
        progressDialog = AppUtils.showProgressDialog(this, true)
        val request = JsonObject()
        request.addProperty("plan_id", planId)
        request.addProperty("payment_id", paymentId)
        request.addProperty("amount", amount)
        request.addProperty("match_id", matchId)
        request.addProperty("coupon_master_id", couponMasterId)
        request.addProperty("user_coupon_mapping_id", userCouponMappingId)
        request.addProperty("is_upgrade", paymentRequestDetails?.isUpgradePlan)
        request.addProperty("package_name", selectedUpiApp?.packageName)
        // String?.equals is null-safe here: a null paymentRequestDetails or paymentFor compares
        // false, so gift fields are only sent for an exact "GIFT_PRO" match.
        if (paymentRequestDetails?.paymentFor.equals("GIFT_PRO")) {
            request.addProperty("is_gift_pro", 1)
            request.addProperty("to_user_id", toUserId)
        }
        // A null match count becomes 0, so matches_count is sent only when it is positive and
        // omitted otherwise.
        val matchCount = paymentRequestDetails?.matchCount ?: 0
        if (matchCount > 0) {
            request.addProperty("matches_count", paymentRequestDetails?.matchCount)
        }

        Logger.log("AddLiveStreamPaymentRequestKt $request")

        val call = NorviRex.apiClient.addPaymentRequest(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().accessToken,
            request
        )
        ApiClient.enqueue("AddPaymentRequestKt", call, object : ApiCallback {
            override fun onApiResponse(error: ErrorResponse?, data: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    // The dialog opened before the request is dismissed on both the error and
                    // success paths.
                    AppUtils.dismissProgressDialog(getProgressDialog())
                } else {
                    val json = data?.jsonObject
                    Logger.log("AddPaymentRequestKt $json")
                    // A JSONException while applying the params is only printed, so the progress
                    // dialog below is still dismissed and no payment is started.
                    try {
                        applyPaymentParams(json, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppUtils.dismissProgressDialog(getProgressDialog())
                }
            }
        })
    }

    /**
     * Parses the server JSON into payTmParams and submits it; a null response does nothing, and
     * the previous payTmParams stays as it was.
     */
    private fun applyPaymentParams(json: JSONObject?, isRetry: Boolean) {
        if (json == null) return

        val gson = Gson()
        payTmParams = gson.fromJson(json.toString(), PayTmRequestParams::class.java)

        submitRazorpayPayment(payTmParams, isRetry)
    }
}
