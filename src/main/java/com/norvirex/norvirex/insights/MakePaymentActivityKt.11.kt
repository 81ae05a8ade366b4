package com.norvirex.norvirex.insights

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import androidx.core.view.isVisible
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.InAppProduct
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.MakePaymentBinding
import app.helpers.AppUtils
import helpers.showBottomError
import g0.b_2
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import cardmodel.CardType
import cardinput.ClickListener

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener , ClickListener{

    private var isProcessing = false

    var isPremium = false

    var paymentDataList = ArrayList<PaymentDataModel>()
    private var selectedPaymentData: PaymentDataModel? = null


    private var isPaymentPending = false

    private var maxPhoneLength= 0
    private var count = 0

    private var couponCode: String? = null

    private var paymentId = -1

    var offerTitle: String? = null

    private lateinit var binding: MakePaymentBinding
    private var contentView: View? = null

    var planId:Int? = null
    var price: String?=null
    var planType:String? = null
    var amount:String? = null

    var screenConfig: JSONObject?=null
    var summary=""

    var razorpay : Razorpay? = null
    private var invalidPaymentMessage:String? = null


    var planData: PaymentScreenPlanData? =null

    private var selectedPlanId:Int? = null

    var paymentRequestDetails: PaymentRequestDetails? = null
    private var responseJson: JSONObject?=null

    private var couponMasterId:Int? = null
    private var promoCodes = ArrayList<PromoCodeModel>()

    // Adapter for the list
    var offersAdapter: ProActiveOffersAdapterKt? = null


    //for upi payment
    private var selectedUpiApp:UpiAppDetails? = null

    private var upiAppsAdapter: UPIAppsAdapterKt? = null

    var planIndex = 0

    var progressDialog: Dialog? = null
    var upiApps = ArrayList<UpiAppDetails>()

    var inAppProducts = ArrayList<InAppProduct>()

    var pricingPlan : InsightPricingPlanPaymentKt? = null

    /**
     * Returns false at the first failing check, after focusing the field, scrolling to it and
     * showing its error; later checks are not run.
     */
    private fun validatePaymentForm(): Boolean {
        val ctx = this@MakePaymentActivityKt
        return with(binding) {

            /* ---------- 1. Payment method must be selected ---------- */
            if (paymentId < 0) {
                showBottomError(ctx, getString(R.string.error_select_payment_method))
                return false
            }

            /* ---------- 2. Email (if visible) ---------- */
            if (lnrEmail.isVisible && !AppUtils.isNotEmpty(etEmail)) {
                etEmail.requestFocus()
                scrollToView(lnrEmail)
                showBottomError(ctx, getString(R.string.error_enter_email))
                return false
            }
            if (lnrEmail.isVisible && !AppUtils.isValidEmail(etEmail.text.toString())) {
                etEmail.requestFocus()
                scrollToView(lnrEmail)
                showBottomError(ctx, getString(R.string.error_please_enter_valid_email))
                return false
            }

            /* ---------- 3. Mobile (if visible) ---------- */
            if (lnrMobile.isVisible && !AppUtils.isNotEmpty(etMobile)) {
                etMobile.requestFocus()
                scrollToView(lnrMobile)
                showBottomError(ctx, getString(R.string.error_enter_mobile))
                return false
            }
            if (lnrMobile.isVisible) {
                // Accepted length runs from count to maxPhoneLength inclusive; with count 10 and
                // maxPhoneLength 10 only exactly 10 digits pass. Both start at 0, so a non-empty
                // number fails until maxPhoneLength is set.
                if (etMobile.text.toString().length > maxPhoneLength ||
                    etMobile.text.toString().length < count
                ) {
                    etMobile.requestFocus()
                    scrollToView(lnrMobile)
                    showBottomError(ctx, getString(R.string.error_please_enter_valid__phone_number))
                    return false
                }
            }

            true
        }
    }


    /**
     * Checks card number, expiry, CVV and holder name in that order; only the first invalid field
     * is reported and focused.
     */
    fun validateCardDetails(): Boolean {
        AppUtils.hideKeyboard(this)
        binding.run {
            if (!cardView.cardNumberValid) {
                showBottomError(this@MakePaymentActivityKt, getString(R.string.enter_valid_card_number))
                cardView.cardNumberInput.requestFocus()
                return false
            }
            if (!cardView.cardDateValid) {
                showBottomError(this@MakePaymentActivityKt, getString(R.string.enter_valid_expiry_date))
                cardView.cardExpirationDateInput.requestFocus()
                return false
            }
            if (!cardView.cardCvvValid) {
                showBottomError(this@MakePaymentActivityKt, getString(R.string.enter_valid_cvv))
                cardView.cardCvvNumberInput.requestFocus()
                return false
            }
            if (!AppUtils.isNotEmpty(etCardHolderName)) {
                showBottomError(this@MakePaymentActivityKt, getString(R.string.enter_card_holder_name))
                etCardHolderName.requestFocus()
                return false
            }
        }
        return true
    }

    fun buildPaymentJson(): JsonObject {
        val json = JsonObject()
        with(binding) {
            // Sent as typed, so an untouched coupon field is sent as an empty string rather than
            // omitted.
            json.addProperty("coupon_code", etCouponCode.text.toString())
        }
        // Gson stores a null value here as JSON null, so a missing amount, plan or request type
        // still appears as a key.
        json.addProperty("amount", amount)
        json.addProperty("plan_id", planId)
        json.addProperty("type", paymentRequestDetails?.paymentFor)
        return json
    }

    fun getPaymentTitle(): String? {
        var title: String? = ""
        // Only "netbanking", "wallet" and "upi" set a title; any other value, including null,
        // returns an empty string.
        when (invalidPaymentMessage) {
            "netbanking" -> title = selectedPaymentData?.title
            "wallet" -> title = selectedPaymentData?.title
            "upi" -> {
                // A UPI choice with no package name, null or empty, is the manually entered VPA
                // option.
                if (selectedUpiApp?.packageName.isNullOrEmpty())
                    title = "Other VPA"
                else
                    title = selectedUpiApp?.appName
            }
        }
        return title
    }

    fun captureReceiptBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        var logoBitmap: Bitmap? = null
        var footerBitmap: Bitmap? = null
        var footerCanvas: Canvas? = null

        try {
            // A null or unmeasured contentView gives a zero size, which createBitmap rejects with
            // an exception; the catch below then returns null.
            bitmap = Bitmap.createBitmap(contentView?.width ?: 0, contentView?.height ?: 0, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            contentView?.apply { draw(canvas) }

            // Footer bitmap
            footerBitmap = Bitmap.createBitmap(canvas.width, 80, Bitmap.Config.ARGB_8888)
            footerCanvas = Canvas(footerBitmap)

            val textPaint = createTextPaint(R.color.black, 40f, getString(R.string.font_sourcesans_pro_regular))

            footerCanvas.drawText(getString(R.string.website_link), (footerCanvas.width / 2).toFloat(), 30f, textPaint)

            // Combine bitmaps
            val combinedBitmap = Bitmap.createBitmap(bitmap.width, (bitmap.height + logoBitmap.height + footerBitmap.height), Bitmap.Config.ARGB_8888)

            val combinedCanvas = Canvas(combinedBitmap)
            combinedCanvas.drawColor(b_2.c(this, R.color.raw_background))

            combinedCanvas.drawBitmap(logoBitmap, ((bitmap.width / 2) - (logoBitmap.width / 2)).toFloat(), 10f, null)
            combinedCanvas.drawBitmap(bitmap, 0f, (10 + logoBitmap.height).toFloat(), null)
            // Footer top is logo height + content height + 25, which is 1125 in the example above.
            combinedCanvas.drawBitmap(footerBitmap,0f,(logoBitmap.height + bitmap.height + 25).toFloat(), null)

            return combinedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun scrollToView(editView: View) {
        // Posted so the scroll runs after pending layout, when the target view's position is
        // settled.
        binding.scrollView.post {  scrollToViewAction(this, editView) }
    }

    fun requestSubscriptionId(screenIndex: Int, planId: Int) {
        progressDialog = AppUtils.showProgressDialog(this, true)
        val subscriptionIdParams = JsonObject()
        subscriptionIdParams.addProperty("plan_id", planId)

        // Plan 5 is requested as monthly; every other plan id is requested as yearly.
        if (planId == 5) {
            subscriptionIdParams.addProperty("type", "monthly")
        } else {
            subscriptionIdParams.addProperty("type", "yearly")
        }
        Logger.debug("getsubscription_id " + subscriptionIdParams)

        ApiClient.post(
            "getsubscription_id",
            NorviRex.apiClient.buildSubscriptionRequest(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                subscriptionIdParams
            ),
            object : ApiCallback {
                override fun onResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                    // The progress dialog is dismissed on both the error and the success path, so
                    // it never stays up after a reply.
                    if (error != null) {
                        Logger.debug("err " + error)
                        showBottomError(this@MakePaymentActivityKt, error.message)
                        AppUtils.dismissDialog(progressDialog)
                        return
                    }
                    val data: JSONObject? = baseResponse?.jsonObject
                    Logger.debug("getsubscription_id " + data)
                    // A JSONException from applying the response is only logged; the dialog is
                    // still dismissed and no error is shown.
                    try {
                        applyPaymentParams(data, true)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppUtils.dismissDialog(progressDialog)
                }
            }
        )
    }

    override fun onPaymentAction(actionId: Int, actionType: Int) {
    }

    override fun onCreditCardNumberChanged(creditCardNumber: String) {

    }

    override fun onCardTypeChanged(cardType: CardType) {

    }


    fun startShareImage() {
     shareImage()
    }

    companion object

}
