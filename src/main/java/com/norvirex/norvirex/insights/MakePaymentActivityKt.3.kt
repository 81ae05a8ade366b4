package com.norvirex.norvirex.insights

import android.app.Dialog
import android.graphics.Paint
import android.text.InputFilter
import android.view.View
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import app.binding.MakePaymentBinding
import java.util.ArrayList
import listeners.ClickListener
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import app.helpers.AppUtils
import utils.showBottomMessage

class MakePaymentActivityKt : BaseActivity(), ClickListener, PaymentResultWithDataListener,
    PaymentActionListener {

    private var planId: Int? = null
    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var price: String? = null
    private var couponCode2: String? = null
    private var source: String? = null
    private var razorpay: Razorpay? = null
    var progressDialog: Dialog? = null
    private var matchId = 0
    private var offerTitle: String? = null
    private var retryCount = 0
    private var amount: String? = null
    private var count: Int = 0
    private var responseJson: JSONObject? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var upiApps: ArrayList<UpiAppDetails>? = null
    var couponMasterId: Int? = null

    private lateinit var binding: MakePaymentBinding

    fun initViews() {
        razorpay = Razorpay(this, offerTitle)
        binding.creditCardInput.P(lifecycle)
        binding.creditCardInput.O(this)
        checkEmailVisibility()
        checkMobileVisibility()
        // If the extra is absent, paymentRequestDetails stays null, the whole setup block below is
        // skipped and the screen keeps its layout defaults.
        if (intent != null && intent.hasExtra("extra_payment_details")) {
            paymentRequestDetails = intent.extras?.get("extra_payment_details") as PaymentRequestDetails?
        }

        paymentRequestDetails?.let {
            title = it.title
            planId = it.planId
            price = it.price
            amount = it.price
            source = it.tagForEvent
            couponCode2 = it.couponCode
            // A null or empty currency falls back to the rupees string. For example, currency "$"
            // with price "499" shows "$499".
            val currency = if (it.currency.isNullOrEmpty())
                getString(R.string.rupees)
            else
                it.currency


            binding.tvPrice.text = currency + amount
            binding.tvActualPrice.text = currency + amount
            // OR-ing the flag keeps any existing paint flags and adds the strike-through, so the
            // actual price reads as crossed out.
            binding.tvActualPrice.paintFlags = binding.tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.layoutProDetails.visibility = View.GONE
            // These comparisons are case-sensitive, and a null paymentFor matches no branch, so
            // only the coupon visibility from the layout applies.
            if (it.paymentFor.equals("go_pro")) {
                title = getString(R.string.become_pro)
                binding.tvPlanTitle.text = it.title
                binding.layoutCoupon.visibility = View.VISIBLE
                binding.layoutProDetails.visibility = View.VISIBLE
                // AllCaps turns typed coupon letters into upper case, so the code sent on apply is
                // upper case.
                binding.edtCouponCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                binding.tvCouponLabel.paintFlags = binding.tvCouponLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // The coupon is applied automatically only for OFFER_POST or BIRTHDAY sources (any
                // letter case) and only when a code was passed in.
                if ((source.equals("OFFER_POST", ignoreCase = true)
                            || source.equals("BIRTHDAY", ignoreCase = true))
                    && !AppUtils.isEmpty(couponCode2)
                ) {
                    binding.edtCouponCode.setText(couponCode2)
                    // callOnClick runs the apply-coupon click handler right away with the
                    // prefilled code, before the plan data starts loading.
                    binding.btnApplyCoupon.callOnClick()
                }
                loadPaymentPlanData()
            } else if (it.paymentFor.equals("market_place")) {
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("BUY_T_SHIRTS")) {
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("GIFT_PRO")) {
                retryCount = intent.extras?.getInt("playerId", 0) ?: -1
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("LIVE_STREAM")
                || it.paymentFor.equals("SCORE_TICKER")
            ) {
                // A missing match_id extra leaves matchId at 0.
                matchId = intent.extras?.getInt("match_id", 0) ?: 0
                binding.layoutCoupon.visibility = View.GONE
                binding.tvPlanTitle.text = if (it.planTitle.isNullOrBlank()) {
                    getString(R.string.payment_amount)
                } else {
                    it.planTitle
                }

                binding.tvPlanNote.visibility = if (!it.planNote.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.tvPlanNote.text = it.planNote

                binding.layoutCoupon.visibility = View.VISIBLE
                binding.edtCouponCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                binding.tvCouponLabel.paintFlags = binding.tvCouponLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                if (!AppUtils.isEmpty(couponCode2)) {
                    binding.edtCouponCode.setText(couponCode2)
                    binding.btnApplyCoupon.callOnClick()
                }
            } else if (it.paymentFor.equals("SUPER_SPONSOR")) {
                binding.layoutCoupon.visibility = View.GONE
                binding.tvPlanTitle.text = if (it.planTitle.isNullOrBlank()) {
                    getString(R.string.payment_amount)
                } else
                    it.planTitle

                binding.tvPlanTitle.text = if (it.planTitle.isNullOrBlank()) {
                    getString(R.string.payment_amount)
                } else {
                    it.planTitle
                }

                if (!it.discountedPrice.isNullOrEmpty()) {
                    // A non-numeric value such as "450.50" parses to null and becomes 0. In that
                    // case the prices set above stay unchanged. With "450" and an actualPrice of
                    // "600", the screen shows 450 with a struck-through 600.
                    val discountedPrice = it.discountedPrice?.toIntOrNull() ?: 0
                    if (discountedPrice > 0) {
                        binding.tvPrice.text = (if (it.currency.isNullOrEmpty())
                            getString(R.string.rupees)
                        else
                            it.currency) + it.discountedPrice

                        binding.tvActualPrice.text = (if (it.currency.isNullOrEmpty())
                            getString(R.string.rupees)
                        else
                            it.currency) + it.actualPrice
                        binding.tvActualPrice.visibility = View.VISIBLE
                    }
                }
                binding.tvPlanNote.visibility = if (!it.planNote.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.tvPlanNote.text = it.planNote
            } else if (it.paymentFor.equals("BOOK_A_GROUND")) {
                binding.layoutCoupon.visibility = View.GONE
                binding.tvPlanNote.visibility = if (!it.planNote.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.tvPlanNote.text = it.planNote
            }
        }

        // Log the payment screen visit with its source
        try {
            AnalyticsTracker.getInstance(this).logEvent("ch_pro_red_payment_screen_visit", "source", source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun submitPaymentRequest() {
        // The progress dialog is dismissed on both the error path and the success path below.
        progressDialog = AppUtils.showProgress(this, true)
        val gson = Gson()
        val paymentJsonObject = gson.fromJson(paymentRequestDetails?.requestParams, JsonObject::class.java)
        Logger.debug("bookAGroundAddPaymentRequest request $paymentJsonObject")

        // A null planType compares unequal, so it goes to the general booking payment call.
        val serviceCall: Call<JsonObject> = if (paymentRequestDetails?.planType.equals("BOOK_A_GROUND")) {
            NorviRex.apiClient.addBookingAppGroundPayment(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().accessToken,
                paymentJsonObject
            )
        } else {
            NorviRex.apiClient.addBookingAppPayment(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().accessToken,
                paymentJsonObject
            )
        }
        ApiClient.enqueue("bookAGroundAddPaymentRequest", serviceCall, object :
            ApiCallback {
            override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                if (error != null) {
                    Logger.debug("bookAGroundAddPaymentRequest err $error")
                    showBottomMessage(error.message)
                    AppUtils.dismissProgress(progressDialog)
                    // Returning here skips response handling after an error has been shown.
                    return
                }
                val jsonObject = baseResponse?.jsonObject
                Logger.debug("bookAGroundAddPaymentRequest Response $jsonObject")
                try {
                    handleAddPaymentResponse(jsonObject, false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    companion object
}
