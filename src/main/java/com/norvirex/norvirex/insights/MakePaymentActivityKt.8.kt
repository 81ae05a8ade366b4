package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import app.binding.MakePaymentBinding
import listeners.ClickListener
import logging.Logger
import network.ApiCallManager
import app.api.ApiCallback
import org.json.JSONObject
import app.helpers.AppUtils

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener, ClickListener {
    var payTmParams: PayTmRequestParams? = null
    var country: Country? = null
    lateinit var binding: MakePaymentBinding
    var progressDialog: Dialog? = null
    var razorpay: Razorpay? = null
    var paymentRequestDetails: PaymentRequestDetails? = null
    var offersAdapter: ProActiveOffersAdapterKt? = null
    var matchId = 0
    var retryCount = 0
    var subscriptionJson: JSONObject? = null
    var selectedPaymentData: PaymentDataModel? = null
    var paymentMode: String? = null
    var promoCodes: ArrayList<PromoCodeModel>? = null
    var planId: Int? = null
    var upiApps: ArrayList<UpiAppDetails>? = null
    var banks: ArrayList<PaymentDataModel>? = null
    var popularBanks: ArrayList<PaymentDataModel>? = null
    var selectedPlanId: Int? = null
    var couponMasterId: Int? = null
    var selectedPaymentIndex = 0

    companion object {
        const val TXN_SUCCESS = "TXN_SUCCESS"
    }

 /**
  * Reads the payment details here as well, so the market place style is applied whenever the theme
  * is requested, even before anything else sets the field.
  */
 override fun getTheme(): Resources.Theme {
        val themeMarketPlace = super.getTheme()
        if (intent != null && intent.hasExtra("extra_payment_details")) {
            paymentRequestDetails = intent.extras?.get("extra_payment_details") as PaymentRequestDetails?
        }
        // A missing extra leaves the field null, which never equals "market_place", so the default
        // theme is kept.
        if (paymentRequestDetails?.paymentFor.equals("market_place")) {
            themeMarketPlace.applyStyle(R.style.AppThemeMarketPlace_NoActionBar, true)
        }
        return themeMarketPlace
    }

    /**
     * Left-pads short numbers with zeros to ten digits, e.g. "98765" becomes "0000098765". Ten or
     * more digits pass unchanged and null stays null.
     */
    fun padToTenDigits(phone: String?): String? {
        if (phone == null) {
            return null
        }

        val targetLength = 10
        return if (phone.length <= 9) {
            phone.padStart(targetLength, '0')
        } else {
            phone
        }
    }


    // Shows only the promo codes that are valid for the current plan
    fun refreshOffers() {
        // The first call filters by paymentRequestDetails.planId and creates the adapter; later
        // calls filter by the planId field and reuse that adapter.
        if (promoCodes.isNullOrEmpty()) {
            binding.activeOffersHeader.visibility = View.GONE
            binding.rvActiveOffers.visibility = View.GONE
        } else if (offersAdapter == null) {
            val tempPromoCode = arrayListOf<PromoCodeModel>()
            promoCodes!!.forEach { promo ->
                if (promo.validPlans!!.contains("${paymentRequestDetails?.planId}")) {
                    tempPromoCode.add(promo)
                }
            }
            // The adapter is created only once some promo matches, so until then each call stays
            // in this branch.
            if (tempPromoCode.isNotEmpty()) {
                offersAdapter = ProActiveOffersAdapterKt(R.layout.raw_active_pro_offers,tempPromoCode)
                binding.rvActiveOffers.adapter = offersAdapter
                binding.activeOffersHeader.visibility = View.VISIBLE
                binding.rvActiveOffers.visibility = View.VISIBLE
            } else {
                binding.activeOffersHeader.visibility = View.GONE
                binding.rvActiveOffers.visibility = View.GONE
            }
        } else {
            val tempPromoCode = arrayListOf<PromoCodeModel>()
            promoCodes!!.forEach { promo ->
                if (promo.validPlans!!.contains("$planId")) {
                    tempPromoCode.add(promo)
                }
            }
            if (tempPromoCode.isNotEmpty()) {
                binding.activeOffersHeader.visibility = View.VISIBLE
                binding.rvActiveOffers.visibility = View.VISIBLE
                offersAdapter?.setNewData(tempPromoCode)
            } else {
                binding.activeOffersHeader.visibility = View.GONE
                binding.rvActiveOffers.visibility = View.GONE
            }
        }
    }

    fun bindNetBanking(json: JSONObject?) {
        val netBankingObj = json?.optJSONObject("net_banking")
        binding.tvNetBankingTitle.text = netBankingObj?.optString("title")
        // The section shows only when is_enable is exactly 1; a missing net_banking object hides
        // it.
        binding.netBankingSection.visibility = if((netBankingObj?.optInt("is_enable") == 1)) View.VISIBLE else View.GONE
        val gson = Gson()
        // Lists are replaced only by a non-empty array, so an empty or missing array keeps any
        // banks loaded earlier.
        if((netBankingObj?.optJSONArray("popular_banks")?.length() ?: 0) > 0){
            popularBanks = gson.fromJson(netBankingObj?.optJSONArray("popular_banks").toString(), object : TypeToken<ArrayList<PaymentDataModel>>() {}.type)
        }

        if((netBankingObj?.optJSONArray("banks")?.length() ?: 0) > 0){
            banks = gson.fromJson(netBankingObj?.optJSONArray("banks").toString(), object : TypeToken<ArrayList<PaymentDataModel>>() {}.type)
        }

        // Hide net banking when there is no bank to offer
        if(popularBanks.isNullOrEmpty()){
            if(banks.isNullOrEmpty()){
                binding.netBankingSection.visibility = View.GONE
            }
        }
    }

    fun updateGroundPayment(
        status: String?,
        paymentResponse: JsonObject?
    ) {
        val requestJsonObject = JsonObject().apply {
            addProperty("slot_book_payment_id", payTmParams?.slotBookPaymentId)
            addProperty("slot_book_user_id", payTmParams?.slotBookUserId)
            add("payment_response", paymentResponse)
            addProperty("status", status)
        }

        Logger.log("updateBookAGroundPayment $requestJsonObject")

        // The plan type picks the endpoint; the request body is the same for both.
        val call = if(paymentRequestDetails?.planType.equals("BOOK_A_GROUND")){
            NorviRex.apiClient.postBookAGroundPayment(
                AppUtils.getRequestHeaders(this),
                NorviRex.getInstance().accessToken2, requestJsonObject
            )
        }else{
            NorviRex.apiClient.postGroundPayment(
                AppUtils.getRequestHeaders(this),
                NorviRex.getInstance().accessToken2, requestJsonObject
            )
        }

        // The dialog is kept in a field so the callback can dismiss it, and it is dismissed on
        // both the error and the success path.
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("updateBookAGroundPayment", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.log("updateBookAGroundPayment $error")
                    showPaymentResult(false,getString(R.string.payment_fail),error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    Logger.log("updateBookAGroundPayment Response $response")
                    // A call without an error is expected to carry a response body; a null one
                    // throws here.
                    subscriptionJson = response!!.jsonObject
                    // Success needs the status to equal TXN_SUCCESS ignoring case; any other or
                    // null status shows the failure message even though the server replied.
                    if(status?.equals(TXN_SUCCESS, true) == true) {
                        showPaymentResult(true, getString(R.string.payment_successful), subscriptionJson?.optString("message"))
                        // Here isRedirected is set only on success, unlike updatePaymentRequest,
                        // which sets it after any reply.
                        isRedirected = true
                    }else{
                        showPaymentResult(false,getString(R.string.payment_fail), getString(R.string.payment_fail_msg))
                    }
                    AppUtils.dismissProgressDialog(progressDialog)
                }
            }
        })

    }

    override fun onInvalidCardType() {
        Logger.log("onInvalidCardTypedb ---")
    }

    /**
     * color is a resource id resolved against this activity, and typefaceName is a path inside the
     * app's assets. The typeface is loaded again on every call.
     */
    fun createTextPaint(color: Int, textSize: Float, typefaceName: String): Paint {
        val typeface = Typeface.createFromAsset(assets, typefaceName)
        return Paint().apply {
            this.color = ContextCompat.getColor(this@MakePaymentActivityKt, color)
            textAlign = Paint.Align.CENTER
            this.typeface = typeface
            this.textSize = textSize
        }
    }

    fun updatePaymentRequest(
        status: String?,
        paymentResponse: JsonObject?
    ) {
        // payTmParams must be set before this is called; a null value throws while the request is
        // built.
        val updatePayTmRequest = UpdatePaymentRequestKt(
            payTmParams!!.customerId, payTmParams!!.orderId,
            matchId, payTmParams!!.checksum, paymentResponse, status, selectedPlanId, couponMasterId, paymentRequestDetails?.planStartDate
        )

        if(paymentRequestDetails?.paymentFor.equals("GIFT_PRO")){
            updatePayTmRequest.giftPro = 1
            updatePayTmRequest.toUserId = retryCount
        }

        val call = NorviRex.apiClient.postPaymentRequest(
            AppUtils.getRequestHeaders(this),
            NorviRex.getInstance().accessToken2, updatePayTmRequest
        )

        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("updatePaymentRequest", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showPaymentResult(false,getString(R.string.payment_fail),error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    Logger.log("updatePaymentRequest $response")
                    subscriptionJson = response?.jsonObject
                    // This is true only when the response exists and is_claim_annum_tshirt is 1;
                    // in that case message_new is shown in place of message.
                    isSubscribed = subscriptionJson != null  && subscriptionJson?.optInt("is_claim_annum_tshirt") == 1
                    upiId = subscriptionJson?.optString("plan_type")
                    if(status?.equals(TXN_SUCCESS, true) == true)
                        showPaymentResult(true, getString(R.string.payment_successful), if(isSubscribed) subscriptionJson?.optString("message_new") else subscriptionJson?.optString("message"))
                    else
                        showPaymentResult(false,getString(R.string.payment_fail), getString(R.string.payment_fail_msg))

                    AppUtils.dismissProgressDialog(progressDialog)
                    // This runs after any reply without an error, whether the payment succeeded or
                    // failed.
                    isRedirected = true
                }

            }
        })

    }

    fun updateLiveStreamPayment(status: String?, paymentResponse: JsonObject?) {
        // A missing matchCount is sent as 0. payTmParams is still required, because the checksum
        // is read with a non-null assertion.
        val requestJsonObject = UpdatePaymentRequestKt(
            payTmParams?.customerId, payTmParams?.orderId,
            matchId, paymentRequestDetails?.matchCount ?: 0,
            paymentRequestDetails?.planType,
            payTmParams!!.checksum, paymentResponse,
            status,
            selectedPlanId,
            couponMasterId,
            paymentRequestDetails?.planStartDate,
            payTmParams?.paymentTransactionId
        )
        Logger.log("updateLiveStreamPaymentRequesterr $requestJsonObject")
        // Only the LIVE_STREAM payment type uses postLiveStreamPayment; every other type goes to
        // postLiveStreamPaymentRequest.
        val call = if(paymentRequestDetails?.paymentFor.equals("LIVE_STREAM")) {
            NorviRex.apiClient.postLiveStreamPayment(
                AppUtils.getRequestHeaders(this),
                NorviRex.getInstance().accessToken2, requestJsonObject
            )
        }else{
            NorviRex.apiClient.postLiveStreamPaymentRequest(
                AppUtils.getRequestHeaders(this),
                NorviRex.getInstance().accessToken2, requestJsonObject
            )
        }

        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiCallManager.enqueue("updateLiveStreamPaymentRequest", call, object : ApiCallback {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.log("updateLiveStreamPaymentRequesterr $error")
                    showPaymentResult(false,getString(R.string.payment_fail),error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    Logger.log("updateLiveStreamPayment Response $response")
                    subscriptionJson = response!!.jsonObject
                    if(status?.equals(TXN_SUCCESS, true) == true) {
                        showPaymentResult(true, getString(R.string.payment_successful), subscriptionJson?.optString("message"))
                        isRedirected = true
                    }else{
                        showPaymentResult(false,getString(R.string.payment_fail), getString(R.string.payment_fail_msg))
                    }
                    AppUtils.dismissProgressDialog(progressDialog)
                }
            }
        })
    }
}
