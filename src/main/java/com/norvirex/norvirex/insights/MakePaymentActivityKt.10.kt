package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import androidx.core.content.ContextCompat
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.MakePaymentBinding
import app.helpers.ApiParams
import app.helpers.AppUtils
import helpers.showBottomError
import helpers.showBottomMessage
import helpers.showBottomWarning
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.request.UpdateProfileRequest
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.JsonObject
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.tenbis.library.models.CreditCard
import logging.Logger
import org.json.JSONObject
import retrofit2.Call
import cardform.ClickListener

/**
 * One screen serves as the Razorpay result listener, the PaymentActionListener and the card-form
 * ClickListener, so the callbacks from all three arrive here.
 */
class MakePaymentActivityKt : BaseActivity(),
    PaymentResultWithDataListener,
    PaymentActionListener,
    ClickListener {

    private lateinit var binding: MakePaymentBinding

    var progressDialog: Dialog? = null
    var paymentRequestDetails: PaymentRequestDetails? = null
    var pricingPlan: InsightPricingPlanPaymentKt? = null
    private var planData: PaymentScreenPlanData? = null
    private var payTmParams: PayTmRequestParams? = null
    private var requestJson: JSONObject? = null
    private var responseJson: JSONObject? = null
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private var selectedPaymentMethod: String = "card"
    private var isProcessing = false
    private var razorpay: Razorpay? = null
    private val requestCode: Int = 10001
    var paymentId = -1
    private var selectedUpiApp: UpiAppDetails? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var paymentDataList: java.util.ArrayList<PaymentDataModel>? = null
    private var paymentMode: String? = null
    private var isPremium: Boolean = false

    private var couponMasterId: Int? = null
    private var discountAmount: Int? = null
    private var subscriptionId: String? = null
    private var source: String? = null
    private var offerTitle: String? = null
    private var couponCode: String? = null

    private var isLogin: Boolean = false
    private var mobileNumber: String? = null
    private var couponCode2: String? = null

    private var contentView: View? = null
    private var creditCard: CreditCard? = null
    private var regSel = -1
    private var profileSource = "profile"
    private var country: Country? = null
    private var invalidPaymentMessage: String? = null

    private var count = 0

    companion object

    /**
     * This only moves focus to the h field; the cvv argument is not written into it.
     */
    override fun focusCvvInput(cvv: String) {
        binding.h.requestFocus()
    }

    fun fetchProActiveOffers() {
        // This dialog is a local and not the progressDialog field, so only the callback object
        // gets a reference it can close.
        val progressDialog = AppUtils.showProgressDialog(this@MakePaymentActivityKt, true)
        val api: Call<JsonObject> = NorviRex.apiClient.getProActiveOffers(
            AppUtils.getLanguage(this@MakePaymentActivityKt),
            NorviRex.getInstance().accessToken2
        )
        ApiClient.enqueue(
            "getProActiveOffers",
            api,
            ProActiveOffersCallback(progressDialog, this@MakePaymentActivityKt)
        )
    }

    /**
     * This requires payTmParams to be set; every !! below throws if it is null. The seller and
     * marketplace ids become "-1" when paymentRequestDetails is null.
     */
    fun updatePaymentStatus(status: String, payTMResponse: JsonObject) {
        val request = UpdatePaymentRequestKt(
            payTmParams!!.customerId,
            payTmParams!!.orderId,
            0,
            payTmParams!!.checksum,
            payTMResponse, status,
            paymentRequestDetails?.sellerOrJobUserId?.toString() ?: "-1",
            paymentRequestDetails?.marketPlaceOrJobOrTournamentId?.toString() ?: "-1",
            AppUtils.getCurrentDate("yyyy-MM-dd")
        )
        Logger.d("updateMarketPlacePaymentRequest $request")
        val api: Call<JsonObject> = NorviRex.apiClient.updateTshirtPayment(
            AppUtils.getLanguage(this@MakePaymentActivityKt), NorviRex.getInstance().accessToken2, request
        )
        // This replaces the shared progressDialog field, so a dialog opened earlier through the
        // field can no longer be dismissed from here.
        progressDialog = AppUtils.showProgressDialog(this@MakePaymentActivityKt, true)
        ApiClient.enqueue("updatePaymentRequest", api, object : ApiCallback {
            override fun onResponse(apiError: ErrorResponse?, response: BaseResponse?) {
                if (apiError != null) {
                    Logger.d("err $apiError")
                    showPaymentResult(false, getString(R.string.payment_fail), apiError.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                    return
                }
                Logger.d("updatePaymentRequest $response")
                // If there is no apiError, the response is taken to be non-null.
                val json = response!!.jsonObject
                // Success is decided by the status passed in, matched case-insensitively, and not
                // by the server reply. The reply supplies only the message text on the success
                // branch.
                if (status.equals("TXN_SUCCESS", true)) {
                    showPaymentResult(
                        true,
                        getString(R.string.payment_successful),
                        json.optString("message")
                    )
                } else {
                    showPaymentResult(false,
                        getString(R.string.payment_fail),
                        getString(R.string.payment_fail_msg)
                    )
                }
                // This is reached only when the update call returned without an error. The error
                // branch above shows the failure but never marks a redirect.
                setIsRedirected(true)
                AppUtils.dismissProgressDialog(progressDialog)
            }
        })
    }

    fun updateUserProfile() {
        val currentUser = NorviRex.getInstance().currentUser
        // Without a current user this does nothing and sends no request.
        if (currentUser != null) {
            val user = UpdateProfileRequest(
                currentUser.userId, currentUser.name, currentUser.cityId.toString(),
                binding.i.text.toString(), currentUser.pkPlayingRoleId.toString(),
                currentUser.battingHand, currentUser.pkBowlingTypeId.toString(),
                currentUser.dob, currentUser.gender
            )
            val params2 = JsonObject()
            try {
                // Only user_id has both its key and value passed through ApiParams.encode. The
                // other fields are sent as plain text.
                params2.addProperty(ApiParams.encode("user_id"), ApiParams.encode(currentUser.userId.toString()))
                params2.addProperty("name", currentUser.name)
                params2.addProperty("city_id", currentUser.cityId.toString())
                params2.addProperty("gender", currentUser.gender)
                params2.addProperty(
                    "email", binding.i?.text.toString()
                )
                params2.addProperty("playing_role_id", currentUser.pkPlayingRoleId.toString())
                params2.addProperty("batting_hand", currentUser.battingHand)
                params2.addProperty("bowling_type_id", currentUser.pkBowlingTypeId.toString())
                params2.addProperty("dob", currentUser.dob)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val updateProfile =
                NorviRex.apiClient.editProfile(AppUtils.getLanguage(this@MakePaymentActivityKt), NorviRex.getInstance().accessToken2, params2)
            ApiClient.enqueue(
                "update_user",
                updateProfile,
                UserUpdateCallback(
                    currentUser, this@MakePaymentActivityKt
                )
            )
        }
    }

    fun applyPromoCode() {
        AppUtils.hideKeyboard(this)
        // LIVE_STREAM and SCORE_TICKER use the VAS coupon endpoint. Every other value, including a
        // null paymentFor, uses applyCouponCode.
        val api: Call<JsonObject> = when (paymentRequestDetails?.paymentFor) {
            "LIVE_STREAM", "SCORE_TICKER" -> NorviRex.apiClient.applyCouponCodeVas(
                AppUtils.getLanguage(
                    this@MakePaymentActivityKt
                ), NorviRex.getInstance().accessToken2, buildPaymentJson()
            )
            else -> NorviRex.apiClient.applyCouponCode(
                AppUtils.getLanguage(this@MakePaymentActivityKt), NorviRex.getInstance().accessToken2, buildPaymentJson()
            )
        }
        progressDialog = AppUtils.showProgressDialog(this@MakePaymentActivityKt, true)
        ApiClient.enqueue("applyPromoCode", api, object : ApiCallback {
            override fun onResponse(apiError: ErrorResponse?, response: BaseResponse?) {
                // On an error the message is shown and the promo form is left as it was.
                if (apiError != null) {
                    showBottomMessage(this@MakePaymentActivityKt, apiError.message)
                    Logger.d("err $apiError")
                    AppUtils.dismissProgressDialog(progressDialog)
                    return
                }
                // data is cast to JsonObject and throws if it has another type. Re-parsing it as
                // org.json lets the opt* reads below return "" or 0 for missing keys instead of
                // throwing.
                val json = (response!!.data as JsonObject).toString()
                val promoCodeResponse = JSONObject(json)
                Logger.d("applyPromoCode $promoCodeResponse")
                showBottomWarning(
                    this@MakePaymentActivityKt,
                    promoCodeResponse.optString("message").toString()
                )
                // After a successful apply, s is hidden and r is shown. The entered code moves
                // into M and the input field k is cleared.
                binding.s.visibility = View.GONE
                binding.r.visibility = View.VISIBLE
                binding.M.text = binding.k.text.toString()
                binding.k.setText("")
                binding.W.visibility = View.VISIBLE

                @Suppress("NAME_SHADOWING")
                val currency = if (paymentRequestDetails?.currency.isNullOrEmpty()) {
                    getString(R.string.rupees)
                } else {
                    paymentRequestDetails?.currency
                }
                binding.W.text =
                    currency + this@MakePaymentActivityKt.subscriptionId
                isProcessing = true
                // subscriptionId now holds the discount_amount text from the reply. That text is
                // what R shows after the currency.
                subscriptionId = promoCodeResponse.optString("discount_amount").toString()

                @Suppress("NAME_SHADOWING")
                val currency2 = if (paymentRequestDetails?.currency.isNullOrEmpty()) {
                    getString(R.string.rupees)
                } else {
                    paymentRequestDetails?.currency
                }
                binding.R.text =
                    currency2 + this@MakePaymentActivityKt.subscriptionId
                // A missing coupon_master_id or user_coupon_mapping_id is stored as 0, not null.
                couponMasterId = promoCodeResponse.optInt("coupon_master_id")
                discountAmount = promoCodeResponse.optInt("user_coupon_mapping_id")
                invalidPaymentMessage = promoCodeResponse.optString("invalid_payment_message")
                binding.f.isChecked = false
                binding.I.visibility = View.GONE
                binding.e.isChecked = false
                binding.H.visibility = View.GONE
                binding.R.setTextColor(
                    ContextCompat.getColor(
                        this@MakePaymentActivityKt, R.color.win_team
                    )
                )
                AppUtils.dismissProgressDialog(progressDialog)
            }
        })
    }

    fun loadProDrawerPlan() {
        // A plan already set is reused without a network call.
        val existingPlan = pricingPlan
        if (existingPlan != null) {
            setupPricingPlan(existingPlan)
            return
        }
        val progressDialog = AppUtils.showProgressDialog(this@MakePaymentActivityKt, true)
        val api: Call<JsonObject> = NorviRex.apiClient.getProDrawerPlanData(
            AppUtils.getLanguage(this@MakePaymentActivityKt),
            NorviRex.getInstance().accessToken2,
            paymentRequestDetails?.isRenewPlan ?: 0,
            paymentRequestDetails?.isUpgradePlan ?: 0
        )
        ApiClient.enqueue(
            "getProDrawerPlanData",
            api,
            ProDrawerPlanCallback(progressDialog, this@MakePaymentActivityKt)
        )
    }

    fun updateUserMobile() {
        val param = JsonObject()
        val currentUser = NorviRex.getInstance().currentUser
        // Without a current user no request is sent. The country code comes from the stored user,
        // and only the number comes from field j.
        if (currentUser != null) {
            param.addProperty("country_code", currentUser.countryCode)
            param.addProperty("mobile", binding.j.text.toString())
            Logger.d("updateUserMobileNumber $param")
            val editProfile = NorviRex.apiClient.updateUserMobileNumber(
                AppUtils.getLanguage(this@MakePaymentActivityKt),
                NorviRex.getInstance().accessToken2, param
            )
            ApiClient.enqueue(
                "update_user",
                editProfile,
                MobileUpdateCallback(currentUser, this@MakePaymentActivityKt)
            )
        }
    }

    fun setupClickListeners() {
        binding.b.setOnClickListener { view -> onBackClicked(view) }
        binding.f.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChecked(
                buttonView,
                isChecked
            )
        }
        binding.Q.setOnClickListener { view -> onCardSectionToggle(view) }
        binding.b0.setOnClickListener { view -> onSecondarySectionToggle(view) }
        binding.d.setOnClickListener { view -> onLoginCheckClicked(view) }
        binding.c.setOnClickListener { view -> onSavedCardClicked(view) }

        binding.F.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // Taps on all three lists are ignored with an error while the user is logged out.
                if (NorviRex.getInstance().isLoggedOut) {
                    showBottomError(
                        this@MakePaymentActivityKt,
                        getString(R.string.please_login_msg)
                    )
                    return
                }

                // If getUpiApps() returns null, selectedUpiApp becomes null. Both checks below
                // then pass, so the chooser branch runs.
                selectedUpiApp = getUpiApps()?.get(position)
                // An entry without package and icon opens the UPI app chooser instead of paying directly
                if (selectedUpiApp?.packageName.isNullOrEmpty() && selectedUpiApp?.iconBase64.isNullOrEmpty()) {
                    // The chooser opens only after the form passes validation. The direct-app
                    // branch below calls onPayClicked without that check here.
                    if (isPaymentFormValid()) {
                        openUpiAppChooser()
                    }
                } else {
                    // The method is set to "upi" before onPayClicked runs, in the same tap.
                    onPaymentMethodSelected("upi")
                    onPayClicked()
                }
            }
        })
        binding.G.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                if (NorviRex.getInstance().isLoggedOut) {
                    showBottomError(
                        this@MakePaymentActivityKt,
                        getString(R.string.please_login_msg)
                    )
                    return
                }
                // The wallet is chosen by its list position in getPaymentDataList(), and payment
                // starts at once.
                selectedPaymentData = getPaymentDataList()?.get(position)
                onPaymentMethodSelected("wallet")
                onPayClicked()
            }
        })
        binding.x.setOnClickListener { view -> onNetBankingClicked(view) }

        binding.D.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                if (NorviRex.getInstance().isLoggedOut) {
                    showBottomError(
                        this@MakePaymentActivityKt,
                        getString(R.string.please_login_msg)
                    )
                    return
                }
                // A missing offer or coupon code sets the field from a null value.
                binding.k.setText(
                    (getOffersAdapter()?.data?.get(position) as PromoCodeModel?)?.couponCode
                )
                getOffersAdapter()?.notifyDataSetChanged()
                // This runs the apply handler registered on N below. That listener is in place
                // before any offer can be tapped.
                binding.N.callOnClick()
            }
        })
        binding.N.setOnClickListener { view -> onApplyPromoClicked(view) }
        binding.Y.setOnClickListener { view -> onRemovePromoClicked(view) }
        binding.p.b.setOnClickListener { view -> onHelpClicked(view) }
        binding.P.setOnClickListener { view -> onContinueClicked(view) }
    }
}
