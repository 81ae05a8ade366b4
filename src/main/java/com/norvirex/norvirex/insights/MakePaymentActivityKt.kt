/*
 * Runs the checkout screen for several kinds of purchase: go-pro, gift-pro, marketplace, T-shirts,
 * live stream, score ticker, super sponsor and ground booking, each chosen by
 * paymentRequestDetails.paymentFor. The screen is set up in a fixed order: onCreate wires the
 * click listeners, then initViews reads the PaymentRequestDetails extra, then the payment settings
 * and, for go-pro, the active offers are requested. A user taps a UPI app, wallet, bank, card or
 * typed UPI id, which calls onPaymentMethodSelected and then onPayClicked. That path posts an "add
 * payment" request to the server endpoint for the purchase kind and parses the reply into
 * payTmParams. The reply is then handed to Razorpay through submitRazorpayPayment. Razorpay
 * answers in onPaymentSuccess or onPaymentError, and dispatchPaymentResult posts the outcome to
 * the matching update endpoint. The update reply is kept in screenConfig, and showPaymentResult
 * draws the success or failure screen from its keys.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.MakePaymentBinding
import app.helpers.ApiParams
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.GridSpacingItemDecoration
import app.helpers.PreferenceHelper
import app.helpers.showBottomError
import app.helpers.showBottomMessage
import app.helpers.showBottomWarning
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.request.UpdateProfileRequest
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.PaymentDataAdapterKt
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.InAppProduct
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.ProPlanItem
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpdatePaymentRequestKt
import com.norvirex.norvirex.model.UpiAppDetails
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.user.ClaimTShirtActivityKt
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.razorpay.ValidationListener
import com.tenbis.library.consts.CardType
import com.tenbis.library.listeners.OnCreditCardStateChanged
import com.tenbis.library.models.CreditCard
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

/**
 * Serves as Razorpay's result listener, as a PaymentActionListener and as the card widget's state
 * listener, so those libraries call back into this activity directly.
 */
class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener,
    OnCreditCardStateChanged {

    /**
     * Read from the "extra_payment_details" intent extra by both initViews and getTheme. Its
     * paymentFor value picks the branch in almost every method below, and onPlanItemSelected
     * rewrites its title, planId, price and planNote in place when the user switches plan.
     */
    var paymentRequestDetails: PaymentRequestDetails? = null
    /**
     * Backs the UPI grid adapter, which holds this same list. bindUpiOptions clears and refills
     * it: at most four detected apps, plus an "Enter UPI" entry when typed UPI ids are enabled.
     */
    private var upiApps: ArrayList<UpiAppDetails>? = ArrayList()
    private lateinit var binding: MakePaymentBinding
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    /**
     * Set only by onCreditCardValid. submitRazorpayPayment reads its number, expiry and CVV for
     * the "card" method, so those options are put as null until the widget has reported a valid
     * card.
     */
    private var creditCard: CreditCard? = null
    /**
     * The view that captureReceiptBitmap draws into the shared image. Every share handler assigns
     * it before calling shareImage. While it is null the bitmap is created with size 0 x 0, which
     * throws, and the capture returns null.
     */
    private var contentView: View? = null
    var planData: PaymentScreenPlanData? = null
    /**
     * Only used to seed couponMasterId with -1 when the activity is constructed.
     */
    private var selectedPlanId: Int? = -1
    /**
     * Set when a UPI grid entry is tapped. An empty package name means the typed-VPA flow and a
     * non-empty one means the intent flow. Its packageName is also sent as package_name in every
     * add-payment request, as JSON null when no UPI app was picked.
     */
    private var selectedUpiApp: UpiAppDetails? = null
    /**
     * The wallet picked in the wallet grid or the bank returned by BankListActivity. Its code
     * becomes Razorpay's "wallet" or "bank" option, and its title is reported to analytics by
     * getPaymentTitle.
     */
    private var selectedPaymentData: PaymentDataModel? = null
    /**
     * refreshOffers filters these by plan id before showing them. When it is null or empty, the
     * offers header and list stay hidden.
     */
    var promoCodes: ArrayList<PromoCodeModel>? = null
    /**
     * Wallets parsed by setupWallets. A tap in the wallet grid indexes into this list by position,
     * so it must stay in the same order as the adapter's data.
     */
    var paymentDataList: ArrayList<PaymentDataModel>? = null
    /**
     * Full bank list parsed by bindNetBanking and passed to BankListActivity as the "bankList"
     * extra.
     */
    var banks: ArrayList<PaymentDataModel>? = null
    /**
     * Popular banks parsed by bindNetBanking and passed as "popularBankList". Net banking is
     * hidden only when both lists are empty.
     */
    var popularBanks: ArrayList<PaymentDataModel>? = null
    /**
     * The reply of the last confirm call: the success screens read their texts from it.
     */
    var screenConfig: JSONObject? = null
    /**
     * The plan's listed price. price is what analytics reports, while amount is what the add and
     * coupon requests send; both start equal, and showPlanDetails copies price back into amount
     * when a promo is removed.
     */
    var price: String? = null
    /**
     * Taken from "plan_type" in the confirm reply. showPaymentStatus styles the result screen for
     * "monthly", "yearly" or "infinity", and upgradeToPro stores it as the user's proPlanType.
     */
    var planType: String? = null
    var amount: String? = null
    /**
     * When false, the yearly and infinity success screens keep the primary share button hidden,
     * and the infinity retry styling uses the non-premium drawable.
     */
    var isPremium = false
    /**
     * Created by initRazorpay. Until then every razorpay?. call does nothing, including
     * validateFields, so no payment is submitted.
     */
    var razorpay: Razorpay? = null
    /**
     * The server's order reply, parsed by applyPaymentParams. updatePaymentRequest,
     * updateMarketPlacePayment and updatePaymentStatus dereference it with !!, so they may only
     * run after an add-payment reply has been applied.
     */
    var payTmParams: PayTmRequestParams? = null
    private var selectedPaymentMethod: String? = null
    /**
     * The "match_id" extra for LIVE_STREAM and SCORE_TICKER, and 0 otherwise. It is sent with both
     * the add and the update requests.
     */
    private var matchId: Int = 0
    /**
     * -1 means no payment method has been chosen, and validatePaymentForm rejects any negative
     * value. onPaymentMethodSelected sets it to 2 for every method, and that value is sent as
     * payment_id.
     */
    var paymentId = -1
    private var promoDiscount: Int =0
    private var couponCode: String = ""
    private var retryCount =0
    /**
     * Set to true when a promo code is applied. onDialogPositiveClicked and onThemeDoneClicked
     * attach their result extras only while it is true.
     */
    private var isProcessing: Boolean = false
    /**
     * The payment settings reply (UPI, card, wallets, net banking, Razorpay key).
     */
    var responseJson: JSONObject? = null
    /**
     * Looked up from the offline store to get the mobile length limits used by the mobile field
     * and validatePaymentForm.
     */
    private var country: Country? = null
    /**
     * Cached by setupPricingPlan so that loadProDrawerPlan can reopen the plan dialog without
     * another network call.
     */
    var pricingPlan: InsightPricingPlanPaymentKt? = null
    /**
     * Starts at -1 and is reset to -1 when a promo is removed. applyPromoCode replaces it with
     * "coupon_master_id" from the reply, and it is sent with the add and update requests.
     */
    private var couponMasterId: Int?= selectedPlanId
    /**
     * Null until a promo is applied (reply value) or removed (-1). It travels with couponMasterId
     * in every request that carries coupon data.
     */
    private var userCouponMappingId: Int? = null
    /**
     * The details' tagForEvent. It is sent as "source" on every analytics event, and initViews
     * auto-applies the coupon only for the OFFER_POST and BIRTHDAY sources.
     */
    private var source: String? = ""
    /**
     * The Razorpay key id (razorpay_settings.key_id of the payment settings).
     */
    var offerTitle: String? = null
    /**
     * The coupon code handed in with the details. initViews types it into the coupon field and
     * presses apply for it.
     */
    private var couponCode2: String? = ""
    private var invalidPaymentMessage: String? = ""
    private var planIndex: Int = 0
    private var shareText: String? = ""
    /**
     * Upper bound on the typed mobile length. It is taken from the country and enforced both by an
     * InputFilter and in validatePaymentForm.
     */
    private var maxPhoneLength: Int = 0
    /**
     * Lower bound on the typed mobile length, taken from the country's mobileMinLength.
     */
    private var count = 0
    /**
     * When true, picking a different plan first presses the cancel-payment button. showPlanDetails
     * clears it.
     */
    private var isPaymentPending: Boolean = false
    /**
     * Shared by every request below. Each request overwrites it, so a callback's dismiss closes
     * whichever dialog was assigned last.
     */
    var progressDialog: Dialog? = null
    /**
     * Built once by refreshOffers. Later refreshes only swap its data.
     */
    var offersAdapter: ProActiveOffersAdapterKt? = null
    /**
     * Request code for BankListActivity. onActivityResult forwards results with any other code to
     * Razorpay.
     */
    private val requestCode = 1
    var inAppProducts: ArrayList<InAppProduct> = ArrayList()
    /**
     * The plan being bought. It is sent in go-pro requests and decides the subscription type in
     * requestSubscriptionId. When it is null, trackGoProSelection starts no subscription.
     */
    private var planId: Int? = null
    /**
     * One of "card", "netbanking", "wallet" or "upi". It is both Razorpay's "method" option and
     * the switch in submitRazorpayPayment and getPaymentTitle.
     */
    private var paymentMethod: String? = null
    /**
     * UPI id typed in openUpiAppChooser. It is sent as Razorpay's "vpa" only when the selected UPI
     * entry has no package name.
     */
    private var vpa: String? = null
    /**
     * Set to true once a confirm reply arrives. onBackPressed returns RESULT_OK with result extras
     * only when it is true.
     */
    var isRedirected = false
    /**
     * True when the confirm reply has "is_claim_annum_tshirt" equal to 1. The success text then
     * comes from "message_new" instead of "message".
     */
    private var isSubscribed = false
    var selectedIndex = 0
    /**
     * Recipient of a gift-pro purchase, read from the "playerId" extra and sent as to_user_id.
     */
    private var toUserId = 0
    private var discountAmountText: String? = null

    /**
     * The confirm call's reply, the same datum as screenConfig.
     */
    var subscriptionJson: JSONObject?
        get() = screenConfig
        set(value) {
            screenConfig = value
        }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate inflates the
     * binding.
     */
    fun getBinding(): MakePaymentBinding = binding

    /**
     * Card pay button. The login check comes first, then the card widget and holder name are
     * checked. Only then is "card" selected, which must happen before onPayClicked because
     * validatePaymentForm rejects paymentId < 0.
     */
    private fun onCardOptionClicked(view: View) {
        if (NorviRex.getInstance().isLoggedOut()) {
            showBottomError(this, getString(R.string.please_login_msg))
            return
        }
        if (validateCardDetails()) {
            onPaymentMethodSelected("card")
            onPayClicked()
        }
    }


    /**
     * Net banking row. "netbanking" is selected before validatePaymentForm so that its paymentId
     * check passes. The bank is picked in BankListActivity, and onActivityResult then starts the
     * payment.
     */
    private fun onBankOptionClicked(view: View) {
        if (NorviRex.getInstance().isLoggedOut()) {
            showBottomError(this, getString(R.string.please_login_msg))
            return
        }
        onPaymentMethodSelected("netbanking")
        if (validatePaymentForm()) {
            val intent = Intent(this, BankListActivity::class.java)
            intent.putExtra("bankList", banks)
            intent.putExtra("popularBankList", popularBanks)
            startActivityForResult(intent, requestCode)
            AppUtils.activityTransitionAnimation(this, true)
        }
    }
    /**
     * Apply-promo button. A blank code shows a prompt instead of calling the server.
     */
    private fun onApplyPromoClicked(view: View) {
        if (!AppUtils.isEmptyString(binding.etPromoCode.text.toString())) {
            applyPromoCode()
        } else {
            showBottomMessage(this, getString(R.string.err_enter_promo_code))
        }
    }

    /**
     * Bound to the remove-promo button, and it undoes applyPromoCode. amount goes back to price,
     * both coupon ids become -1, and the discount row and applied-code row are hidden. The
     * subscription section is shown again when the plan allows subscriptions.
     */
    private fun showPlanDetails(view: View) {
        binding.layoutEnterPromo.visibility = View.VISIBLE
        binding.layoutAppliedPromo.visibility = View.GONE
        amount = price
        // When the currency is null or empty, the rupees string is used instead. For example, a
        // price of "499" with no currency shows the rupees string followed by 499.
        binding.tvPayableAmount.text =
            "${paymentRequestDetails?.currency.isNullOrEmpty().let { if (it) getString(R.string.rupees) else paymentRequestDetails?.currency }}$amount"
        binding.tvPayableAmount.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        binding.layoutDiscount.visibility = View.GONE
        couponMasterId = -1
        userCouponMappingId = -1
        isPaymentPending = false
        if (planData?.isSubscriptionEnabledForPlan == 1) {
            binding.layoutSubscription.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches on the current label of the result button, which showPaymentResult set. "Explore
     * pro" opens the pro landing page for a valid device and closes the screen. The marketplace
     * labels return to the caller or to the market feed. A ground booking closes with RESULT_OK.
     * Any other label is treated as retry and shows the form again.
     */
    private fun onBottomButtonClicked(view: View) {
        if (binding.layoutPaymentResult.btnAction.text.toString()
                .equals(getString(R.string.explore_pro), true)
        ) {
            val user = NorviRex.getInstance().getCurrentUser()
            if (user != null) {
                // The landing page opens only for users whose device is marked valid. RESULT_OK
                // and finish happen either way.
                if (user.isValidDevice == 1) {
                    val intent = Intent(this, ProLandingScreenActivityKt::class.java)
                    startActivity(intent)
                    AppUtils.activityTransitionAnimation(this, true)
                }
            }

            // The result code is set before finish so that the caller receives it.
            setResult(Activity.RESULT_OK)
            finish()
        } else if (binding.layoutPaymentResult.btnAction.text.toString()
                .equals(getString(R.string.btn_post_your_first_ad), true)
            || binding.layoutPaymentResult.btnAction.text.toString()
                .equals(getString(R.string.btn_take_me_to_market_place), true)
            || binding.layoutPaymentResult.btnAction.text.toString()
                .equals(getString(R.string.btn_take_me_to_jobs), true)
        ) {
            val intent = Intent()
            if (binding.layoutPaymentResult.btnAction.text.toString()
                    .equals(getString(R.string.btn_post_your_first_ad), true)
            ) {
                // Tells the caller to open the add-listing flow; this happens when the purchase
                // came with listing id -1.
                intent.putExtra("hasAddOption", true)
                setResult(Activity.RESULT_OK, intent)
                AppUtils.finishActivityWithAnimation(this)
            } else if (binding.layoutPaymentResult.btnAction.text.toString()
                    .equals(getString(R.string.btn_take_me_to_market_place), true)
            ) {
                val iNewsFeed = Intent(this, NewsFeedActivity::class.java)
                iNewsFeed.putExtra("extra_parent_position", 3) // Open Market
                // NEW_TASK together with CLEAR_TASK drops the back stack, so the news feed (extra
                // position 3) becomes the only screen.
                iNewsFeed.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(iNewsFeed)
                AppUtils.activityTransitionAnimation(this, true)
                AppUtils.dismissProgressDialog(progressDialog)
            }

        } else if (paymentRequestDetails?.paymentFor.equals("BOOK_A_GROUND")) {
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)

        } else {
            // Retry path: hides the result panel and shows the form and footer again under the
            // original title.
            title = paymentRequestDetails?.title
            binding.layoutPaymentResult.root.visibility = View.GONE
            binding.layoutPaymentForm.root.visibility = View.VISIBLE
            binding.layoutFooter.visibility = View.VISIBLE
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onOpenNewsFeedClicked(view: View) {
        val iNewsFeed = Intent(this, NewsFeedActivity::class.java)
        iNewsFeed.putExtra("extra_parent_position", 0)
        iNewsFeed.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(iNewsFeed)
        AppUtils.activityTransitionAnimation(this, true)
    }

    /**
     * Builds the gift-pro share text around a fixed link. The link is kept in
     * selectedPaymentMethod, and the gift button is the captured image.
     */
    private fun onSharePromoClicked(view: View) {

        selectedPaymentMethod =
            "https://scoreapp.example/gift-pro".replace(" ", "-")
        shareText = getString(
            R.string.share_gift_pro_message,
            selectedPaymentMethod
        )
        // shareText and contentView are both assigned before shareImage is called.
        contentView = binding.layoutShareSuccess.btnShareGift
        shareImage()
    }

    private fun onShareStreamingClicked(view: View) {
        // The share text comes from the confirm reply. It is null when no reply has been stored.
        shareText = screenConfig?.optString("live_streaming_screen_share_text")
        contentView = binding.layoutShareSuccess.btnShareStream
        shareImage()
    }

    private fun onContactScorerClicked(view: View) {
        // For streaming plans, shows a dialog telling the user to contact the scorer; its positive
        // button runs onDialogPositiveClicked. Other plans open the news feed's my-matches deep
        // link.
        if (paymentRequestDetails?.planType.equals(AppConstants.PLAN_TYPE_STREAMING)) {

            AppUtils.showAlertDialog(
                this@MakePaymentActivityKt,
                R.drawable.scorer_click_record,
                "",
                getString(R.string.info_msg_to_contact_scorer_for_ball_by_ball_video),
                getString(
                    R.string.btn_ok
                ),
                "",
                ::onDialogPositiveClicked
            )
        } else {
            val iFeed = Intent(this@MakePaymentActivityKt, NewsFeedActivity::class.java)
            iFeed.data = Uri.parse("https://home-screen.example/my-cricket/my-matches")
            startActivity(iFeed)
        }
    }

    /**
     * Only the positive button reacts. With a promo applied (isProcessing), it returns the
     * streaming transaction id and purchased inning from the reply, and optInt gives 0 for a
     * missing key. The screen closes in both cases.
     */
    private fun onDialogPositiveClicked(view: View) {
        val id = view.id
        if (id == R.id.btnPositive) {
            if (isProcessing) {
                AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent("ch_live_stream_start_streaming_payment_success")
                val intent = Intent()
                intent.putExtra("extra_is_start_streaming", true)
                intent.putExtra("extra_transaction_id", screenConfig?.optInt("streaming_paid_transaction_id"))
                intent.putExtra("extra_streaming_purchased_plan_inning", screenConfig?.optInt("live_streaming_purchased_plan_inning"))

                setResult(Activity.RESULT_OK, intent)
            }
            AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)
        }
    }

    private fun onGoToMatchClicked(view: View) {
        AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent("ch_live_stream_go_to_match_payment_success")
        onBackPressed()
    }

    /**
     * Returns the streaming ids with start-streaming set to true and then opens the store page for
     * the streaming app. The result is set before finish so the caller still receives it.
     */
    private fun onDownloadAppClicked(view: View) {
        AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent("ch_live_stream_download_app_button_click")
        val intent = Intent()
        intent.putExtra("extra_is_start_streaming", true)
        intent.putExtra("extra_transaction_id", screenConfig?.optInt("streaming_paid_transaction_id"))
        intent.putExtra("extra_streaming_purchased_plan_inning", screenConfig?.optInt("live_streaming_purchased_plan_inning"))

        setResult(Activity.RESULT_OK, intent)
        startActivity(Intent("android.intent.action.VIEW",
            Uri.parse(getString(R.string.app_playstore_streaming_url))))
        finish()
    }

    /**
     * Same two outcomes as the result button: the pro flow opens the landing page (valid devices
     * only) and closes; otherwise both result panels are hidden and the form comes back.
     */
    private fun onProActionClicked(isProFlow: Boolean, view: View) {
        if (isProFlow) {
            val user = NorviRex.getInstance().getCurrentUser()
            if (user != null) {
                if (user.isValidDevice == 1) {
                    val intent = Intent(this, ProLandingScreenActivityKt::class.java)
                    startActivity(intent)
                    AppUtils.activityTransitionAnimation(this, true)
                }
            }

            setResult(Activity.RESULT_OK)
            finish()
        } else {
            title = paymentRequestDetails?.title
            binding.layoutPaymentResult.root.visibility = View.GONE
            binding.layoutProSuccess.root.visibility = View.GONE
            binding.layoutPaymentForm.root.visibility = View.VISIBLE
            binding.layoutFooter.visibility = View.VISIBLE
        }
    }

    private fun onClaimTShirtClicked(view: View) {
        try {
            // Analytics failures are caught so that they cannot stop the navigation below.
            AnalyticsTracker.getInstance(this).logEvent("claim_tshirt_payment")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent(this, ClaimTShirtActivityKt::class.java)
        startActivity(intent)
        AppUtils.activityTransitionAnimation(this, true)
        // The intent that starts ClaimTShirtActivityKt is also used as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Share text for a completed pro purchase, built from the plan name and a fixed landing link.
     * The pro-success share button is the captured image.
     */
    private fun onGoProShareClicked(proTypeName: String?, view: View) {
        selectedPaymentMethod =
            "https://scoreapp.example/go-pro-landing".replace(" ", "-")
        shareText = getString(
            R.string.msg_share_pro_success,
            proTypeName, selectedPaymentMethod
        )
        contentView = binding.layoutProSuccess.btnShare
        shareImage()
    }

    private fun onStreamingShareClicked(view: View) {
        shareText = screenConfig?.optString("live_streaming_screen_share_text")
        contentView = binding.layoutShareSuccess.btnShareStream
        shareImage()
    }

    /**
     * For streaming plans with a promo applied, returns "extra_is_select_theme" and closes the
     * screen. Other plans open the my-matches deep link without closing.
     */
    private fun onThemeDoneClicked(view: View) {
        if (paymentRequestDetails?.planType.equals(AppConstants.PLAN_TYPE_STREAMING)) {
            if (isProcessing) {
                val intent = Intent()
                intent.putExtra("extra_is_select_theme", true)
                setResult(Activity.RESULT_OK, intent)
            }
            AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)
        } else {
            val iFeed = Intent(this@MakePaymentActivityKt, NewsFeedActivity::class.java)
            iFeed.data = Uri.parse("https://home-screen.example/my-cricket/my-matches")
            startActivity(iFeed)
        }
    }

    private fun onNavigateBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Appends each Razorpay UPI app to upiApps without clearing the list first.
     */
    private fun onUpiAppsLoaded(upiAppsDetails: List<ApplicationDetails>) {
        Logger.debug("upi app --- " + upiAppsDetails.size)
        for (app in upiAppsDetails) {
            upiApps?.add(UpiAppDetails(app.appName, app.iconBase64, app.packageName))
        }

    }

    private fun onCloseClicked(view: View) {
        setResult(Activity.RESULT_OK, Intent())
        AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }


    private fun scrollToViewAction(et: View) {
        // et.top is the view's offset within its own parent, and that offset is used as the scroll
        // position.
        binding.scrollView.scrollTo(0, et.top)
    }

    /**
     * Brings back the payment form and hides both result panels. The T-shirt retry button uses it.
     */
    private fun showResultPanel(view: View) {
        title = paymentRequestDetails?.title
        binding.layoutPaymentResult.root.visibility = View.GONE
        binding.layoutProSuccess.root.visibility = View.GONE
        binding.layoutPaymentForm.root.visibility = View.VISIBLE
        binding.layoutFooter.visibility = View.VISIBLE
    }

    private fun onCancelClicked(view: View) {
        // Back navigation runs first; the analytics event only records the plan amount for go-pro
        // and marketplace purchases.
        onBackPressed()
        try {

            if (paymentRequestDetails?.paymentFor.equals("go_pro")){
                AnalyticsTracker.getInstance(this).logEvent("cancel_pro_button_click", "planAmount", price)
            }else if (paymentRequestDetails?.paymentFor.equals("market_place")){
                AnalyticsTracker.getInstance(this).logEvent("cancel_market_button_click", "planAmount", price)
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds Razorpay's options from payTmParams and the chosen method, then validates them and
     * submits through Razorpay's web view. isSubscription sends subscription_id instead of
     * order_id. Email and phone come from the profile, or from the typed fields when the profile
     * lacks them. Validation errors are shown as a bottom message, and any exception while
     * building the options is shown as "Error in payment".
     */
    fun submitRazorpayPayment(params: PayTmRequestParams?, isSubscription: Boolean = false) {
        try {

            // Set payment details
            val u = NorviRex.getInstance().currentUser
            val options = JSONObject()
            options.put("amount", params?.amount)
            if (isSubscription) {
                options.put("subscription_id", params?.subscriptionId)
            } else {
                options.put("order_id", params?.orderId)
            }
            options.put("currency", params?.currency)
            // A blank profile email means the email field was shown by checkEmailVisibility, so
            // its text is used instead.
            val email = if (AppUtils.isEmptyText(u.email)) binding.etEmail.text.toString() else u.email
            options.put("email", email)
            val phone = if (AppUtils.isEmptyText(u.mobile)) binding.etMobile.text.toString() else u.mobile
            // Short numbers are left-padded with zeros. For example "98765" becomes "0000098765",
            // while a 12-digit number is sent unchanged.
            options.put("contact", padToTenDigits(phone))
            options.put("method", paymentMethod)


            // Only these four methods add method-specific fields. Any other value sends just the
            // common options.
            when (paymentMethod) {
                "card" -> {
                    options.put("card[name]", binding.etCardHolderName.text.toString())
                    options.put("card[number]", creditCard?.cardNumber)
                    options.put("card[expiry_month]", creditCard?.expiryMonth)
                    options.put("card[expiry_year]", creditCard?.expiryYear)
                    options.put("card[cvv]", creditCard?.cvv)
                }

                "wallet" -> {
                    options.put("wallet", selectedPaymentData?.code)
                }

                "netbanking" -> {
                    options.put("bank", selectedPaymentData?.code)
                }

                "upi" -> {
                    // An entry without a package (the "Enter UPI" row) pays to the typed VPA. A
                    // real app uses Razorpay's intent flow aimed at that package.
                    if (selectedUpiApp?.packageName.isNullOrEmpty())
                        options.put("vpa", vpa)
                    else {
                        options.put("_[flow]", "intent")
                        options.put("upi_app_package_name", selectedUpiApp?.packageName)
                    }
                }
            }

            // Razorpay's description names what is being bought. Any paymentFor not listed here,
            // GIFT_PRO included, uses the pro name.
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
            // Razorpay draws into this layout. It is made visible only after validation succeeds,
            // and it is hidden again by onPaymentSuccess, onPaymentError and onBackPressed.
            razorpay?.setWebView(binding.layoutStripeCardPayment)
            razorpay?.validateFields(options, object : ValidationListener {
                override fun onValidationSuccess() {
                    try {
                        binding.layoutStripeCardPayment.visibility = View.VISIBLE
                        // Razorpay reports the outcome to this activity's onPaymentSuccess or
                        // onPaymentError.
                        razorpay?.submit(options, this@MakePaymentActivityKt)
                    } catch (e: Exception) {
                        Logger.debug("Exception: ", e)
                    }
                }

                override fun onValidationError(error: Map<String, String>) {
                    Logger.debug("com.exampleValidation failed: ${error["field"]} ${error["description"]}")
                    showBottomMessage(this@MakePaymentActivityKt, error["description"] ?: "")
                }
            })
        } catch (e: Exception) {
            showBottomMessage(this, "Error in payment: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Posts the payment id, amount and UPI package to the add-payment endpoint. A successful reply
     * goes straight into applyPaymentParams as a one-time, non-subscription payment.
     */
    fun addUpiAppPaymentRequest() {
        progressDialog = AppUtils.showProgressDialog(this, true)

        val param = JsonObject().apply {
            addProperty("payment_id", paymentId)
            addProperty("amount", paymentRequestDetails?.price)
            addProperty("package_name", selectedUpiApp?.packageName)
        }
        Logger.debug("AddPaymentRequestKt $param")

        ApiClient.enqueue(
            "AddPaymentRequestKt",
            NorviRex.apiClient.addPayment(AppUtils.getRequestContext(this), NorviRex.getInstance().accessToken2, param),
            object :
                ApiCallback() {
                override fun onResponse(err: com.norvirex.norvirex.api.response.ErrorResponse?, baseResponse: com.norvirex.norvirex.api.response.BaseResponse?) {
                    // On error the message is shown and the dialog is closed, and no payment
                    // starts.
                    if (err != null) {
                        Logger.debug("err $err")
                        showBottomMessage(this@MakePaymentActivityKt, err.message)
                        AppUtils.dismissDialog(progressDialog)
                        return
                    }
                    val response = baseResponse?.jsonObject
                    Logger.debug("AddPaymentRequestKt $response")
                    try {
                        applyPaymentParams(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppUtils.dismissDialog(progressDialog)
                }
            })
    }

    /**
     * Marketplace variant of the add-payment call. It sends the plan, listing id, seller id,
     * amount and UPI package, and its reply also starts a one-time Razorpay payment.
     */
    fun addPlanPaymentRequest() {
        progressDialog = AppUtils.showProgressDialog(this, true)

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
            NorviRex.apiClient.addPlanPayment(AppUtils.getRequestContext(this), NorviRex.getInstance().accessToken2, param),
            object : ApiCallback() {
                override fun onResponse(err: com.norvirex.norvirex.api.response.ErrorResponse?, baseResponse: com.norvirex.norvirex.api.response.BaseResponse?) {
                    if (err != null) {
                        Logger.debug("err $err")
                        showBottomMessage(this@MakePaymentActivityKt, err.message)
                        AppUtils.dismissDialog(progressDialog)
                        return
                    }
                    val response = baseResponse?.jsonObject
                    Logger.debug("AddPaymentRequestKt $response")
                    try {
                        applyPaymentParams(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppUtils.dismissDialog(progressDialog)
                }
            })
    }

    /**
     * Returns true when the email field is not needed. The field is shown only for a logged-in
     * user whose profile email is empty, and logged-out users never see it.
     */
    fun checkEmailVisibility(): Boolean {
        return if (!NorviRex.getInstance().isLoggedOut && AppUtils.isEmptyText(NorviRex.getInstance().currentUser.email)) {
            binding.lnrEmail.visibility = View.VISIBLE
            false
        } else {
            binding.lnrEmail.visibility = View.GONE
            true
        }
    }

    /**
     * Shows the mobile field for a logged-in user without a mobile number and returns false in
     * that case. It looks up the user's country, using id 1 when countryId is null, to set the
     * length filter, the numeric keyboard and the bounds used by validatePaymentForm.
     */
    fun checkMobileVisibility(): Boolean {
        return if (!NorviRex.getInstance().isLoggedOut && AppUtils.isEmptyText(NorviRex.getInstance().currentUser.mobile)) {
            binding.lnrMobile.visibility = View.VISIBLE

            country = NorviRex.getInstance().offlineStore.getCountryById(NorviRex.getInstance().currentUser?.countryId ?: 1)

            country?.let {
                maxPhoneLength = it.mobileMaxLength
                count = it.mobileMinLength

                // The InputFilter stops typing past the maximum. validatePaymentForm still checks
                // both bounds.
                val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxPhoneLength))
                binding.etMobile.filters = filters
                binding.etMobile.inputType = InputType.TYPE_CLASS_NUMBER
            }

            false
        } else {
            binding.lnrMobile.visibility = View.GONE
            true
        }
    }

    /**
     * Checkout for SCORE_TICKER, LIVE_STREAM and SUPER_SPONSOR. The gateway-selection event is
     * logged only when the details name one, and then sendPaymentRequest creates the order.
     */
    fun trackSelectionAndCheckout() {
        Logger.debug("paymentId $paymentId")


        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source

                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        sendPaymentRequest(paymentId)

    }

    /**
     * Go-pro checkout. If the autopay box for the chosen method (UPI or card) is ticked, a
     * subscription id is requested. Otherwise a one-time payment is created with the current
     * coupon ids.
     */
    fun trackGoProSelection() {
        Logger.debug("paymentId $paymentId")
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For example, "upi" with cbUpiAutopay ticked goes to requestSubscriptionId, while "card"
        // with cbCardAutopay unticked goes to addPaymentRequest. When planId is null in the
        // subscription case, nothing is sent.
        if ((paymentMethod.equals("upi") && binding.cbUpiAutopay.isChecked) || (paymentMethod.equals("card") && binding.cbCardAutopay.isChecked)) {
            planId?.let {
                requestSubscriptionId(paymentId, it)
            }
        } else {
            addPaymentRequest(paymentId, planId, amount, couponMasterId, userCouponMappingId)
        }
    }


    /**
     * Marketplace checkout. It always logs the fixed market event, whether or not the details name
     * an event, and then calls addPlanPaymentRequest.
     */
    fun trackMarketPlaceSelection() {
        Logger.debug("paymentId $paymentId")


        try {
            AnalyticsTracker.get(this).track(
                "market_plan_payment_gateway_selection",
                "selectedMerchant", getPaymentTitle(),
                "selectedGateway", paymentMethod,
                "planAmount", price,
                "source", source
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addPlanPaymentRequest()
    }

    /**
     * Gift-pro checkout. It is sent through addPaymentRequest, which adds the gift flags because
     * paymentFor is GIFT_PRO.
     */
    fun trackGiftProSelection() {
        Logger.debug("paymentId $paymentId")
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addPaymentRequest(paymentId, planId, amount, couponMasterId, userCouponMappingId)
    }

    /**
     * Ground-booking checkout. The order body comes ready-made from the details' requestParams
     * through submitPaymentRequest.
     */
    fun trackSelectionAndFinish() {
        Logger.debug("paymentId $paymentId")

        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        submitPaymentRequest()

    }

    /**
     * Single entry point for paying once a method is selected. The form is validated first. Any
     * shown email or mobile field is saved to the profile in parallel, without waiting for it. The
     * purchase kind then picks the tracking and order call. A null paymentFor returns early, and
     * an unlisted value does nothing.
     */
    fun onPayClicked() {
        if (!validatePaymentForm()) return
        // Field visibility marks whether the profile lacked the value, so the update runs only in
        // that case.
        if (binding.lnrEmail.visibility == View.VISIBLE) updateUserProfile()
        if (binding.lnrMobile.visibility == View.VISIBLE) updateUserMobile()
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

    /**
     * Gift-pro success screen. It hides the payment UI and fills the message screen from the
     * gift_pro_* keys of the confirm reply.
     */
    fun showGiftProScreen() {
        binding.layoutPaymentDetails.root.visibility = View.GONE
        binding.layoutBottom.visibility = View.GONE

        binding.layoutMessageScreen.root.visibility = View.VISIBLE
        binding.layoutMessageScreen.btnPrimary.visibility = View.VISIBLE
        binding.layoutMessageScreen.btnSecondary.visibility = View.VISIBLE
        binding.layoutMessageScreen.imgMedia.visibility = View.VISIBLE
        binding.layoutMessageScreen.imgDefault.visibility = View.GONE

        binding.layoutMessageScreen.tvTitle.text = screenConfig?.optString("gift_pro_screen_title")
        binding.layoutMessageScreen.tvBody.text = Html.fromHtml(screenConfig?.optString("gift_pro_screen_body"))
        binding.layoutMessageScreen.btnPrimary.text = screenConfig?.optString("gift_pro_screen_primary_button_text")
        binding.layoutMessageScreen.btnSecondary.text = screenConfig?.optString("gift_pro_screen_secondary_button_text")
        AppUtils.loadImage(
            this,
            "https://media.app.example/android_resources/yay_you_did_it_graphic.png",
            binding.layoutMessageScreen.imgMedia,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )

        binding.layoutMessageScreen.btnPrimary.setOnClickListener {

            // The helper returns the installed WhatsApp package or null. Null means the message
            // below is shown instead of sharing.
            val pkg = NotificationUtils.getWhatsAppPackageName(this)

            if (pkg != null) {
                val intent = Intent(Intent.ACTION_SEND).setPackage(pkg)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, screenConfig?.optString("gift_pro_success_share_message"))
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Logger.e(ex)
                }

            } else {
                showBottomMessage(this, getString(R.string.error_whatsapp_not_installed))
            }
        }

        binding.layoutMessageScreen.btnSecondary.setOnClickListener {
            finish()
        }

        // Tapping the body text opens the gift-pro terms in a bottom sheet.
        binding.layoutMessageScreen.tvBody.setOnClickListener {
            val dialog = BottomBuySavedPlanTCDialog.newInstance(
                title = getString(R.string.terms_condition_of_gift_pro),
                message = getString(R.string.gif_pro_terms_condition),
                positiveBtnTitle = getString(R.string.ok)
            )
            dialog.show(supportFragmentManager, "buy_saved_plan_tc")

        }

    }

    private fun onUpiCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The isChecked value is ignored; the UPI grid is rebuilt from the stored payment settings
        // reply.
        bindUpiOptions(responseJson)
    }

    private fun onContinueClicked(view: View) {
        // Opens the pro plan dialog, from cache if it was loaded before.
        loadProDrawerPlan()
    }

    private fun onCardSectionToggle(view: View) {
        // Toggles the card entry form. When opening it, focus goes to the card number and the
        // keyboard is shown.
        if (binding.layCardDetails.visibility == View.VISIBLE) {
            AppUtils.hideView(binding.layCardDetails)
        } else {
            AppUtils.showView(binding.layCardDetails)
            AppUtils.showKeyboard(binding.cardInputWidget.cardNumberInput, this)
        }
    }

    private fun onSecondarySectionToggle(view: View) {
        // Toggles the secondary payment section and always hides the keyboard.
        if (binding.laySecondarySection.visibility == View.VISIBLE) {
            AppUtils.hideView(binding.laySecondarySection)
        } else {
            AppUtils.showView(binding.laySecondarySection)
        }
        AppUtils.hideKeyboard(this)
    }

    private fun onLoginCheckClicked(view: View) {
        if (NorviRex.getInstance().isLoggedOut) {
            val errorMessage = getString(R.string.please_login_msg)
            showBottomError(this, errorMessage)
            return
        }
        // Login is checked before any validation or request.
        onPayClicked()
    }

    /**
     * Creates the order for go-pro and gift-pro one-time payments. It sends plan, method, amount,
     * match, coupon ids, upgrade flag and UPI package; gift-pro adds is_gift_pro and to_user_id;
     * matches_count is added only when positive. The reply starts Razorpay with an order id.
     */
    fun addPaymentRequest(
        paymentId: Int?,
        planId: Int?,
        amount: String?,
        couponMasterId: Int?,
        userCouponMappingId: Int?,
    ) {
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
        if (paymentRequestDetails?.paymentFor.equals("GIFT_PRO")) {
            request.addProperty("is_gift_pro", 1)
            request.addProperty("to_user_id", toUserId)
        }
        // A null matchCount counts as 0, so matches_count is left out of the request.
        val matchCount = paymentRequestDetails?.matchCount ?: 0
        if (matchCount > 0) {
            request.addProperty("matches_count", paymentRequestDetails?.matchCount)
        }

        Logger.log("AddLiveStreamPaymentRequestKt $request")

        val call = NorviRex.apiClient.addPaymentRequest(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().accessToken2,
            request
        )
        ApiClient.enqueue("AddPaymentRequestKt", call, object : ApiCallback() {
            override fun onApiResponse(error: ErrorResponse?, data: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    val json = data?.jsonObject
                    Logger.log("AddPaymentRequestKt $json")
                    try {
                        // JSON errors are caught so that the dialog below is still dismissed.
                        applyPaymentParams(json, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppUtils.dismissProgressDialog(progressDialog)
                }
            }
        })
    }

    /**
     * Maps the order reply onto PayTmRequestParams with Gson and starts Razorpay. A null reply
     * starts nothing. The flag becomes submitRazorpayPayment's isSubscription, so true (passed
     * only by requestSubscriptionId) pays against subscription_id instead of order_id.
     */
    private fun applyPaymentParams(json: JSONObject?, isRetry: Boolean) {
        if (json == null) return

        val gson = Gson()
        payTmParams = gson.fromJson(json.toString(), PayTmRequestParams::class.java)

        submitRazorpayPayment(payTmParams, isRetry)
    }

    /**
     * One-time screen setup from the intent. It attaches the card widget, decides the email and
     * mobile fields, copies plan, price, source and coupon from PaymentRequestDetails, and then
     * shapes the layout for the purchase kind. It must run after setupClickListeners, because its
     * coupon auto-apply presses btnApplyCoupon.
     */
    fun initViews() {
        // The card widget follows the activity lifecycle and reports card state to this activity's
        // listener methods.
        binding.creditCardInput.attachLifecycle(lifecycle)
        binding.creditCardInput.addOnCreditCardStateChangedListener(this)
        checkEmailVisibility()
        checkMobileVisibility()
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
            // A missing currency falls back to the rupees string, both here and in every other
            // price label.
            val currency = if (it.currency.isNullOrEmpty())
                getString(R.string.rupees)
            else
                it.currency


            binding.tvPrice.text = currency + amount
            binding.tvActualPrice.text = currency + amount
            // OR-ing keeps the TextView's existing paint flags and adds the strike-through.
            binding.tvActualPrice.paintFlags = binding.tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.layoutProDetails.visibility = View.GONE
            if (it.paymentFor.equals("go_pro")) {
                title = getString(R.string.become_pro)
                binding.tvPlanTitle.text = it.title
                binding.layoutCoupon.visibility = View.VISIBLE
                binding.layoutProDetails.visibility = View.VISIBLE
                binding.edtCouponCode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                binding.tvCouponLabel.paintFlags = binding.tvCouponLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // A coupon handed in is applied automatically only when the screen was opened from
                // an offer post or a birthday source (case-insensitive). callOnClick runs
                // onApplyPromoClicked right away.
                if ((source.equals("OFFER_POST", ignoreCase = true)
                            || source.equals("BIRTHDAY", ignoreCase = true))
                    && !AppUtils.isEmpty(couponCode2)
                ) {
                    binding.edtCouponCode.setText(couponCode2)
                    binding.btnApplyCoupon.callOnClick()
                }
                // Go-pro also loads the plan data shown on the payment screen.
                loadPaymentPlanData()
            } else if (it.paymentFor.equals("market_place")) {
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("BUY_T_SHIRTS")) {
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("GIFT_PRO")) {
                // getInt defaults to 0 when "playerId" is missing; -1 is used only when the intent
                // has no extras at all.
                toUserId = intent.extras?.getInt("playerId", 0) ?: -1
                binding.layoutCoupon.visibility = View.GONE
            } else if (it.paymentFor.equals("LIVE_STREAM")
                || it.paymentFor.equals("SCORE_TICKER")
            ) {
                // Live stream and score ticker send this match id with the order and the confirm
                // call.
                matchId = intent.extras?.getInt("match_id", 0) ?: 0
                binding.layoutCoupon.visibility = View.GONE
                binding.tvPlanTitle.text = if (it.planTitle.isNullOrBlank()) {
                    getString(R.string.payment_amount)
                } else {
                    it.planTitle
                }

                binding.tvPlanNote.visibility = if (!it.planNote.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.tvPlanNote.text = it.planNote

                // The coupon section ends up visible for these kinds, because this assignment
                // comes after the GONE above it.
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

                // A positive discounted price replaces the shown price, and the actual price is
                // shown beside it. For example, "399" shows the currency followed by 399, while
                // "0" or a non-numeric string (parsed as 0) keeps the normal price.
                if (!it.discountedPrice.isNullOrEmpty()) {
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

    /**
     * Ground-booking order. The body is the details' requestParams JSON text parsed by Gson, and a
     * null string gives a null body. planType BOOK_A_GROUND selects the ground endpoint, and
     * anything else the app-booking one. The reply starts a one-time Razorpay payment.
     */
    fun submitPaymentRequest() {
        progressDialog = AppUtils.showProgress(this, true)
        val gson = Gson()
        val paymentJsonObject = gson.fromJson(paymentRequestDetails?.requestParams, JsonObject::class.java)
        Logger.debug("bookAGroundAddPaymentRequest request $paymentJsonObject")

        val serviceCall: Call<JsonObject> = if (paymentRequestDetails?.planType.equals("BOOK_A_GROUND")) {
            NorviRex.apiClient.addBookingAppGroundPayment(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().accessToken2,
                paymentJsonObject
            )
        } else {
            NorviRex.apiClient.addBookingAppPayment(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().accessToken2,
                paymentJsonObject
            )
        }
        ApiClient.enqueue("bookAGroundAddPaymentRequest", serviceCall, object :
            ApiCallback() {
            override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                if (error != null) {
                    Logger.debug("bookAGroundAddPaymentRequest err $error")
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }
                val jsonObject = baseResponse?.jsonObject
                Logger.debug("bookAGroundAddPaymentRequest Response $jsonObject")
                try {
                    applyPaymentParams(jsonObject, false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    // Shows the live streaming screen after payment: app actions if the streaming app is installed, download steps otherwise
    fun showLiveStreamingSuccessView() {
        val view = binding

        // The streaming app's package decides between the in-app actions and the download guide.
        val packageName = "com.norvirex.streaming"
        val isInstalled = AppUtils.isAppInstalled(packageName, this@MakePaymentActivityKt)

        if (isInstalled) {

            view.layoutPaymentDetails.root.visibility = View.GONE
            view.layoutBottom.visibility = View.GONE
            view.layoutLiveStreamSuccess.root.visibility = View.VISIBLE
            // Each button is shown only when the reply has non-blank text for it.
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

            // Animation loading failures are ignored, so the rest of the screen still appears.
            try {
                val drawableImage =
                    "https://media.sample-cdn.example/android_resources/live-stream-payment-successful.json"
                AppUtils.setLottieAnimationFromUrl(
                    this@MakePaymentActivityKt, view.layoutLiveStreamSuccess.lottieAnimation, drawableImage
                )
            } catch (e: Exception) {
            }

            // The share card image is loaded only when the reply names one.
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

            // The whole share card is hidden when the reply has no share card text.
            view.layoutLiveStreamSuccess.layoutShareCard.visibility =
                if (screenConfig?.optString("live_streaming_screen_share_card_text").isNullOrEmpty()
                ) View.GONE else View.VISIBLE

            view.layoutLiveStreamSuccess.layoutFooter.visibility = View.GONE

            view.layoutLiveStreamSuccess.btnShareCard.setOnClickListener {
                val deeplinkUrl = screenConfig?.optString("live_streaming_screen_share_card_deeplink_url", "")
                // Nothing is shared when the reply has no deep link. Otherwise the link, prefixed
                // with "share-", goes to the WhatsApp share helper.
                if (!deeplinkUrl.isNullOrEmpty()) {
                    ("share-$deeplinkUrl").shareOnWhatsApp(
                        this@MakePaymentActivityKt,
                        from = Constants.SHARE_APP
                    )
                }
            }
            view.layoutLiveStreamSuccess.btnPrimary.setOnClickListener {
                // Opens the streaming app at the reply's deep link, or with an empty link when the
                // key is missing.
                AppUtils.openStreamingApp(
                    this,
                    screenConfig?.optString("live_streaming_screen_primary_button_deeplink_url") ?: ""
                )

            }
            view.layoutLiveStreamSuccess.btnSecondary.setOnClickListener {
                val webUrl = screenConfig?.optString("live_streaming_screen_secondary_button_redirect_url")
                // The secondary button opens the reply's web page in the app's web view, and only
                // when a URL is present.
                if (!webUrl.isNullOrEmpty()) {
                    makeActWebView("", webUrl, false, false)
                }
            }
        } else {
            // Without the streaming app, the action bar is hidden and a step-by-step download
            // guide is filled from the reply.
            supportActionBar?.hide()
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

                var deeplinkScheme = screenConfig?.optString("live_streaming_deeplink_scheme_app")
                // When the reply has no app scheme, the built-in scheme constant is used.
                if (deeplinkScheme.isNullOrEmpty()) {
                    deeplinkScheme = Constants.LIVE_STREAM_APP_SCHEME_LINK
                }
                // Check if the package is already installed
                val packageName = "com.norvirex.streaming"
                // Installation is checked again at tap time, so an app installed after the guide
                // appeared is opened directly.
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
     * Same sequence as the gift-pro path: log the gateway selection (when an event name is given),
     * then create the order with the current coupon ids.
     */
    fun proceedToPayment(){
        Logger.log("paymentId "+paymentId)
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let { event ->
                AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent(
                    event,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source
                )
            }
        }catch (e:Exception){
            e.printStackTrace()

        }

        addPaymentRequest(paymentId, planId, amount, couponMasterId, userCouponMappingId)
    }

    fun showRazorpayPaymentDialog(){
        // Passes the current Razorpay client, which may still be null, to the dialog.
        val dialog = RazorpayPaymentDialog.newInstance(razorpay)
        dialog.show(
            supportFragmentManager,
            dialog.tag
        )
    }

    fun showPlanDetailsDialog(pricingPlan:InsightPricingPlanPaymentKt?){
        // Nothing is shown until a plan has been loaded.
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
     * Creates the order for live stream, score ticker and super sponsor. Live stream and score
     * ticker send match, plan type, matches count and coupon ids to their own endpoints. Super
     * sponsor sends the sponsor ids and tournament. Any other paymentFor leaves call null and
     * nothing is sent.
     */
    fun sendPaymentRequest(data_response: Int?) {
        progressDialog = AppUtils.progressDialog(this@MakePaymentActivityKt, true)

        val jsonObject = JsonObject()
        var call: Call<JsonObject>? = null

        when (paymentRequestDetails?.paymentFor) {
            "LIVE_STREAM", "SCORE_TICKER" -> {

                jsonObject.addProperty("plan_id", paymentRequestDetails?.planId)
                jsonObject.addProperty("payment_id", data_response)
                // Live stream and score ticker send the screen's amount, while super sponsor sends
                // the details' price.
                jsonObject.addProperty("amount", amount)
                jsonObject.addProperty("match_id", matchId)
                jsonObject.addProperty("plan_type", paymentRequestDetails?.planType)
                jsonObject.addProperty("package_name", selectedUpiApp?.packageName)
                jsonObject.addProperty("coupon_master_id", couponMasterId)
                jsonObject.addProperty("user_coupon_mapping_id", userCouponMappingId)
                if ((paymentRequestDetails?.matchCount ?: 0) > 0) {
                    jsonObject.addProperty("matches_count", paymentRequestDetails?.matchCount)
                }

                // The same body goes to two endpoints: the live-stream one for LIVE_STREAM and the
                // score-ticker one otherwise.
                call = if (paymentRequestDetails?.paymentFor.equals("LIVE_STREAM"))
                    NorviRex.apiClient.addLiveStreamPayment(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, jsonObject)
                else NorviRex.apiClient.addScoreTickerPayment(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, jsonObject)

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
                    NorviRex.getInstance().accessToken2,
                    jsonObject
                )

            }

        }

        // The request is only logged and sent when a call was built for this purchase kind.
        if (call != null) {
            Logger.log("premiumFeatureAddPaymentRequest $jsonObject")
            ApiClient.enqueue("premiumFeatureAddPaymentRequest", call, object : ApiCallback() {
                override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

                    // On an error response the message is shown and the dialog is dismissed before
                    // returning, so applyPaymentParams never sees a failed call.
                    if (errorResponse != null) {
                        Logger.log("premiumFeatureAddPaymentRequest err $errorResponse")
                        showBottomMessage(this@MakePaymentActivityKt, errorResponse.message)
                        AppUtils.dismissProgressDialog(progressDialog)
                        return
                    }

                    val response = baseResponse?.jsonObject
                    Logger.log(
                        "premiumFeatureAddPaymentRequest Response $response"
                    )
                    // JSON errors from applyPaymentParams are caught here, so the progress
                    // dialog below is still dismissed on a malformed response.
                    try {
                        applyPaymentParams(response, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    AppUtils.dismissProgressDialog(progressDialog)
                }

            })

        }

    }


    /**
     * The card widget calls this once the number, date and CVV are all valid. Only the last valid
     * card is kept.
     */
    override fun onCreditCardValid(creditCard: CreditCard) {
        Logger.d("onCreditCardValid ---")
        this.creditCard = creditCard
    }

    /**
     * Re-reads everything shown from paymentRequestDetails after onPlanItemSelected has rewritten
     * it. Both price labels show the same amount, and the second one is struck through.
     */
    private fun bindPlanDetails() {
        planId = paymentRequestDetails?.planId
        price = paymentRequestDetails?.price
        amount = paymentRequestDetails?.price
        source = paymentRequestDetails?.tagForEvent
        couponCode2 = paymentRequestDetails?.couponCode
        binding.tvPrice.text = "${if (paymentRequestDetails?.currency.isNullOrEmpty()) getString(R.string.rupees) else paymentRequestDetails?.currency}${amount}"
        binding.tvOriginalPrice.text = "${if (paymentRequestDetails?.currency.isNullOrEmpty()) getString(R.string.rupees) else paymentRequestDetails?.currency}${amount}"
        binding.tvPlanTitle.text = paymentRequestDetails?.title
        binding.tvPlanNote.text = paymentRequestDetails?.planNote
        binding.tvPlanNote.visibility = if (paymentRequestDetails?.planNote.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Score-ticker success screen. It uses the reply's screen_title, screen_body and button_text
     * keys, and the shared live-streaming secondary and share-card keys.
     */
    private fun showLiveStreamingScreen() {
        binding.layoutPaymentDetails.root.visibility = View.GONE
        binding.layoutPayButton.visibility = View.GONE
        binding.layoutLiveStreamSuccess.root.visibility = View.VISIBLE
        binding.layoutLiveStreamSuccess.btnPrimary.visibility = if (screenConfig?.optString("button_text").isNullOrBlank()) View.GONE else View.VISIBLE
        binding.layoutLiveStreamSuccess.btnSecondary.visibility = if (screenConfig?.optString("live_streaming_screen_secondary_button_text").isNullOrBlank()) View.GONE else View.VISIBLE
        binding.layoutLiveStreamSuccess.ivSuccess.visibility = View.GONE
        binding.layoutLiveStreamSuccess.lottieAnimation.visibility = View.VISIBLE
        binding.layoutLiveStreamSuccess.tvTitle.text = screenConfig?.optString("screen_title")
        binding.layoutLiveStreamSuccess.tvDescription.text = Html.fromHtml(screenConfig?.optString("screen_body"))
        binding.layoutLiveStreamSuccess.btnPrimary.text = screenConfig?.optString("button_text")
        binding.layoutLiveStreamSuccess.btnSecondary.text = screenConfig?.optString("live_streaming_screen_secondary_button_text")
        try {
            AppUtils.setLottieAnimationFromUrl(this, binding.layoutLiveStreamSuccess.lottieAnimation, "https://media.sportsapp.example/android_resources/live-stream-payment-successful.json")
        } catch (e: Exception) {
        }
        // Share card media is loaded only when the reply includes it.
        if (!screenConfig?.optString("live_streaming_screen_share_card_media").isNullOrEmpty()) {
            AppUtils.setImageFromUrl(this, screenConfig?.optString("live_streaming_screen_share_card_media"), binding.layoutLiveStreamSuccess.ivShareCardMedia, false, false, -1, false, null, "", "")
        }
        binding.layoutLiveStreamSuccess.tvShareCardText.text = Html.fromHtml(screenConfig?.optString("live_streaming_screen_share_card_text"))
        binding.layoutLiveStreamSuccess.btnShareCard.text = screenConfig?.optString("live_streaming_screen_share_card_button_text")
        binding.layoutLiveStreamSuccess.cardShare.visibility = if (screenConfig?.optString("live_streaming_screen_share_card_text").isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.layoutLiveStreamSuccess.layoutChart.visibility = View.GONE

        // All three buttons open the same share chooser.
        binding.layoutLiveStreamSuccess.btnShareCard.setOnClickListener {
            AppUtils.goToShareChooser(this@MakePaymentActivityKt, "https://www.sportsapp.example/insights/payment")
        }

        binding.layoutLiveStreamSuccess.btnPrimary.setOnClickListener {
            AppUtils.goToShareChooser(this@MakePaymentActivityKt, "https://www.sportsapp.example/insights/payment")
        }

        binding.layoutLiveStreamSuccess.btnSecondary.setOnClickListener {
            AppUtils.goToShareChooser(this@MakePaymentActivityKt, "https://www.sportsapp.example/insights/payment")
        }
    }

    /**
     * Fills the UPI section from the "upi" object of the payment settings reply. getString throws
     * JSONException when that object has no "title". Detected UPI apps are added only when intent
     * payments are enabled and cbPaymentOption is unticked. The "Enter UPI" row is added when
     * typed UPI ids are enabled.
     */
    fun bindUpiOptions(upiObject: JSONObject?) {
        val upiObject1 = upiObject?.optJSONObject("upi")
        binding.tvUpiTitle.text = upiObject1?.getString("title")

        // The list is cleared first, so a repeated call does not stack entries.
        upiApps?.clear()

        if (upiObject1 != null) {

            if (upiObject1.optInt("is_upi_intent_enable") == 1) {
                if (!binding.cbPaymentOption.isChecked) {
                    // Razorpay reports the installed UPI apps through a callback, which clears the
                    // list again before refilling it.
                    BaseRazorpay.getAppsWhichSupportUpi(this@MakePaymentActivityKt) { installedApplications ->
                        installedApplications?.let { applicationDetails ->
                            upiApps?.clear()
                            applicationDetails.forEach { approDetail ->
                                val obj = AppUtils.getUpiObjectFromPackageNameByTr(
                                    approDetail.appName,
                                    approDetail.packageName,
                                    this@MakePaymentActivityKt,
                                    true
                                )

                                obj?.let { objectUpi ->
                                    if (objectUpi.appName.isNotEmpty()) {
                                        // Only named apps are kept, up to four. For example, with
                                        // six installed apps, the first four with a non-empty name
                                        // are shown.
                                        if (upiApps?.size!! < 4) {
                                            upiApps?.add(objectUpi)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            if (upiObject1.optInt("is_upi_enable") == 1) {
                // The empty package and icon make a tap on this row open openUpiAppChooser instead
                // of paying directly.
                upiApps?.add(UpiAppDetails("Enter UPI", "", ""))
            }

            // The section is hidden when no UPI entry has been added so far.
            binding.layoutUpi.visibility = if (upiApps.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The adapter and its four-column spacing are created once. Later calls only refresh the
        // data the adapter already shares.
        if (upiAppsAdapter == null) {
            upiAppsAdapter = UPIAppsAdapterKt(R.layout.raw_upi_apps, upiApps, packageManager)
            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.dp_12)
            binding.rvUpiApps.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    spacingInPixels,
                    true,
                    0
                )
            )
            binding.rvUpiApps.adapter = upiAppsAdapter
        } else {
            upiAppsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Go-pro result screen. Its title and description come from the confirm reply's
     * success_screen_* keys. Success shows a tick, a chart card and styling for monthly, yearly or
     * infinity. Failure shows a cross and a retry button. Without a reply the optString calls
     * return null and the texts stay empty.
     */
    private fun showPaymentStatus(isSuccess: Boolean, title: String, message: String?) {
        binding.layoutPaymentDetails.root.visibility = View.GONE
        binding.layoutPayButton.visibility = View.GONE
        binding.layoutPaymentStatus.root.visibility = View.VISIBLE
        // The value passed to the insights plan screen from the chart button: "Moon" for monthly,
        // "Annum" for yearly, and empty for infinity.
        var proType = ""

        binding.layoutPaymentStatus.tvTitle.text = screenConfig?.optString("success_screen_title")
        // After a failed confirm call there is no reply to read the texts from.
        binding.layoutPaymentStatus.tvDescription.text = Html.fromHtml(screenConfig?.optString("success_screen_description") ?: "")

        if (isSuccess) {

            try {
                binding.layoutPaymentStatus.lottieAnimation.setAnimation(R.raw.tick_animation)
                binding.layoutPaymentStatus.lottieAnimation.playAnimation()
            } catch (e: Exception) {
            }

            if (!screenConfig?.optString("success_screen_chart_media").isNullOrEmpty()) {
                AppUtils.setImageFromUrl(this, screenConfig?.optString("success_screen_chart_media"), binding.layoutPaymentStatus.ivChartMedia, false, false, -1, false, null, "", "")
            }
            binding.layoutPaymentStatus.tvChartText.text = Html.fromHtml(screenConfig?.optString("success_screen_chart_text"))
            binding.layoutPaymentStatus.btnChart.text = screenConfig?.optString("success_screen_chart_button_text")
            binding.layoutPaymentStatus.cardChart.visibility = if (screenConfig?.optString("success_screen_chart_text").isNullOrEmpty()) View.GONE else View.VISIBLE

            // A planType that is not one of the three values keeps the layout's default colours
            // and buttons.
            when (planType) {
                "monthly" -> {
                    proType = "Moon"
                    binding.layoutPaymentStatus.btnSecondary.text = screenConfig?.optString("success_screen_secondary_button_text")
                    binding.layoutPaymentStatus.btnPrimary.text = screenConfig?.optString("success_screen_primary_button_text")
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(R.drawable.ripple_btn_save)
                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.white
                        )
                    )
                    binding.layoutPaymentStatus.btnSecondary.visibility = if (screenConfig?.optString("success_screen_secondary_button_text").isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.layoutPaymentStatus.btnPrimary.visibility = if (screenConfig?.optString("success_screen_primary_button_text").isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.yellow_count
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/moon_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }

                "yearly" -> {
                    proType = "Annum"
                    binding.layoutPaymentStatus.btnSecondary.text = screenConfig?.optString("success_screen_secondary_button_text")
                    binding.layoutPaymentStatus.btnPrimary.text = screenConfig?.optString("success_screen_primary_button_text")
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(R.drawable.ripple_skip_btn_from_select_players)
                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.color_72797f
                        )
                    )
                    // On yearly, the primary share button needs both a premium user and non-blank
                    // reply text.
                    binding.layoutPaymentStatus.btnPrimary.visibility = if (isPremium && !screenConfig?.optString("success_screen_primary_button_text").isNullOrBlank()) View.VISIBLE else View.GONE
                    binding.layoutPaymentStatus.btnSecondary.visibility = if (screenConfig?.optString("success_screen_secondary_button_text").isNullOrBlank()) View.GONE else View.VISIBLE
                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.win_team
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/annum_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }

                "infinity" -> {
                    binding.layoutPaymentStatus.btnSecondary.text = screenConfig?.optString("success_screen_secondary_button_text")
                    binding.layoutPaymentStatus.btnPrimary.text = screenConfig?.optString("success_screen_primary_button_text")
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(if (isPremium) R.drawable.ripple_btn_from_gallary else R.drawable.ripple_btn_save)

                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        if (isPremium) ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.color_72797f
                        )
                        else ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.white
                        )
                    )

                    // On infinity, the secondary button is always shown, whatever the reply text.
                    binding.layoutPaymentStatus.btnSecondary.visibility = View.VISIBLE

                    binding.layoutPaymentStatus.btnPrimary.visibility = if (isPremium && !screenConfig?.optString("success_screen_primary_button_text").isNullOrBlank()) View.VISIBLE else View.GONE


                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.red_link
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/infiity_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }
            }
        } else {

            try {
                binding.layoutPaymentStatus.lottieAnimation.setAnimation(R.raw.cross_animation)
                binding.layoutPaymentStatus.lottieAnimation.playAnimation()
            } catch (e: Exception) {
            }

            // Failure hides the chart and the share button and turns the secondary button into
            // retry.
            binding.layoutPaymentStatus.cardChart.visibility = View.GONE
            binding.layoutPaymentStatus.btnPrimary.visibility = View.GONE
            binding.layoutPaymentStatus.btnSecondary.visibility = View.VISIBLE
            binding.layoutPaymentStatus.btnSecondary.text = getString(R.string.retry_payment)

            when (planType) {
                "monthly" -> {
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(R.drawable.ripple_btn_save)
                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.white
                        )
                    )

                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.yellow_count
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/moon_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }

                "yearly" -> {
                    proType = "Annum"
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(R.drawable.ripple_skip_btn_from_select_players)
                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.win_team
                        )
                    )
                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.win_team
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/annum_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }

                "infinity" -> {
                    binding.layoutPaymentStatus.btnSecondary.setBackgroundResource(R.drawable.ripple_btn_save)
                    binding.layoutPaymentStatus.btnSecondary.setTextColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.white
                        )
                    )
                    binding.layoutPaymentStatus.layoutHeader.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MakePaymentActivityKt,
                            R.color.red_link
                        )
                    )
                    AppUtils.setImageFromUrl(this, "https://media.sportsapp.example/android_resources/infiity_bg.png", binding.layoutPaymentStatus.ivBackground, false, false, -1, false, null, "", "")
                }
            }
        }

        // Set again on every call, so it follows the latest outcome: after success it closes the
        // screen, and after failure it goes back to the form.
        binding.layoutPaymentStatus.btnSecondary.setOnClickListener {
            if (isSuccess) {
                finish()
            } else {
                // Back to the payment form to try again
                binding.layoutPaymentStatus.root.visibility = View.GONE
                binding.layoutPaymentDetails.root.visibility = View.VISIBLE
                binding.layoutPayButton.visibility = View.VISIBLE
            }
        }

        binding.layoutPaymentStatus.btnPrimary.setOnClickListener {
            AppUtils.goToShareChooser(this@MakePaymentActivityKt, "https://www.sportsapp.example/insights/payment")
        }
        // Opens the insights plan screen with the pro type picked above.
        binding.layoutPaymentStatus.btnChart.setOnClickListener {

            startActivity(
                Intent(
                    this@MakePaymentActivityKt,
                    InsightsPlanActivityKt::class.java
                )
                    .putExtra("pro_type", proType)
            )
        }
    }

    /**
     * Plan picker callback. It does nothing when the same plan is picked again. Otherwise it
     * cancels any pending payment, copies the new plan into paymentRequestDetails, redraws the
     * price, reloads plan data, keeps the chosen method and refilters offers for the new plan.
     */
    override fun onPlanItemSelected(item: ProPlanItem?) {
        val lastSelectedPlanId = paymentRequestDetails?.planId
        if (lastSelectedPlanId != item?.planId) {
            if (isPaymentPending) {
                // Pressing the cancel button runs onCancelClicked through its listener.
                binding.btnCancelPayment.callOnClick()
            }
            // Underscores in the plan title become " + ". For example "Moon_Tshirt" becomes "Moon
            // + Tshirt".
            paymentRequestDetails?.title = item?.title?.replace("_", " + ")
            paymentRequestDetails?.planId = item?.planId
            // Upgrade plans are charged the discounted price
            paymentRequestDetails?.price =
                if (paymentRequestDetails?.isUpgradePlan == 1) item?.discountedPrice else item?.actualPrice
            paymentRequestDetails?.planNote = item?.note
            bindPlanDetails()
            loadPaymentPlanData()
            // The method chosen before the plan change stays chosen; with none chosen yet, none is
            // set here.
            paymentMethod?.let { onPaymentMethodSelected(it) }
            refreshOffers()
        }
    }

    /**
     * Super-sponsor success screen, filled from the reply's screen_*, primary_button_text and
     * secondary_button_text keys. The default image is shown unless screen_media is present.
     * Primary returns to the payment layout. Secondary hides the message screen and both images.
     */
    fun populateScreen() {
        binding.layoutPayment.root.visibility = View.GONE
        binding.layoutBottom.visibility = View.GONE
        binding.layoutMessageScreen.root.visibility = View.VISIBLE
        binding.layoutMessageScreen.btnPrimary.isVisible =
            !screenConfig?.optString("primary_button_text").isNullOrBlank()
        binding.layoutMessageScreen.btnSecondary.isVisible =
            !screenConfig?.optString("secondary_button_text").isNullOrBlank()
        binding.layoutMessageScreen.imgMedia.isVisible = false
        binding.layoutMessageScreen.imgDefault.visibility = View.VISIBLE
        binding.layoutMessageScreen.tvTitle.text = Html.fromHtml(screenConfig?.optString("screen_title"))
        binding.layoutMessageScreen.tvBody.text = Html.fromHtml(screenConfig?.optString("screen_body"))
        binding.layoutMessageScreen.btnPrimary.text = screenConfig?.optString("primary_button_text")
        binding.layoutMessageScreen.btnSecondary.text = screenConfig?.optString("secondary_button_text")
        if (!screenConfig?.optString("screen_media").isNullOrEmpty()) {
            AppUtils.loadImageFromUrl(
                this,
                screenConfig?.optString("screen_media"),
                binding.layoutMessageScreen.imgMedia,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
            binding.layoutMessageScreen.imgMedia.visibility = View.VISIBLE
            binding.layoutMessageScreen.imgDefault.visibility = View.GONE
        }
        binding.layoutMessageScreen.btnPrimary.setOnClickListener {
            binding.layoutMessageScreen.root.visibility = View.GONE
            binding.layoutPayment.root.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE
        }

        binding.layoutMessageScreen.btnSecondary.setOnClickListener {
            binding.layoutMessageScreen.root.visibility = View.GONE
            binding.layoutMessageScreen.imgMedia.visibility = View.GONE
            binding.layoutMessageScreen.imgDefault.visibility = View.GONE
        }
    }

    /**
     * Fills the wallet grid from the "wallets" object of the payment settings reply. The section
     * is shown only when is_enable is 1 and at least one wallet is listed. An empty array keeps
     * any earlier paymentDataList. A new adapter and a new spacing decoration are attached on
     * every call.
     */
    fun setupWallets(walletDataObject: JSONObject?) {
        val wallets = walletDataObject?.optJSONObject("wallets")
        binding.tvWalletsTitle.text = wallets?.optString("title")
        binding.layoutWallets.isVisible =
            wallets != null && wallets.optInt("is_enable") == 1
        val gson = Gson()
        if ((wallets?.optJSONArray("wallets")?.length() ?: 0) > 0) {
            val pgDataType = object : TypeToken<ArrayList<PaymentDataModel>>() {}.type
            paymentDataList =
                gson.fromJson<ArrayList<PaymentDataModel>>(
                    wallets?.optJSONArray("wallets").toString(),
                    pgDataType
                )
        }
        if (paymentDataList.isNullOrEmpty() == true) {
            binding.layoutWallets.visibility = View.GONE
        }

        val paymentDataAdapter =
            PaymentDataAdapterKt(R.layout.raw_upi_apps, paymentDataList)
        val space = resources.getDimensionPixelSize(R.dimen.dp_12)
        binding.rvWallets.addItemDecoration(GridSpacingItemDecoration(4, space, true, 0))
        binding.rvWallets.adapter = paymentDataAdapter
    }

    /**
     * Captures the current contentView as an image and opens the share sheet with it and
     * shareText. A failed capture passes a null bitmap, and any exception is only printed.
     */
    fun shareImage() {
        try {
            val bitmap = captureReceiptBitmap()
            val bottomSheet = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle =
                Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", shareText)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", getString(R.string.pro))
            bundle.putString("extra_share_content_name", getString(R.string.pro))
            bottomSheet.arguments = bundle
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the outcome of a payment for the kind of purchase it was made for
     * and logs the matching success or cancel event.
     */
    fun showPaymentResult(isSuccess: Boolean, title: String, message: String?) {
        // Every outcome starts from the status panel with the form and footer hidden and the given
        // title and message. The branches below then adjust it for the purchase kind.
        binding.layoutPaymentStatus.root.visibility = View.VISIBLE
        binding.layoutPaymentDetails.root.visibility = View.GONE
        binding.layoutFooter.visibility = View.GONE
        binding.layoutPaymentStatus.tvTitle.text = title
        setTitle(title)
        binding.layoutPaymentStatus.tvMessage.text = Html.fromHtml(message)
        if (paymentRequestDetails?.paymentFor.equals("go_pro")) {
            if (isSuccess) {
                // The local user is upgraded before the status screen is drawn.
                upgradeToPro()
                binding.layoutPaymentStatus.btnAction.visibility = View.GONE
                showPaymentStatus(true, title, message)
                try {
                    paymentRequestDetails?.paymentSuccessFullEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                showPaymentStatus(false, title, message)

                try {
                    paymentRequestDetails?.paymentCancelEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (paymentRequestDetails?.paymentFor.equals("BUY_T_SHIRTS")) {
            if (isSuccess) {
                AppUtils.loadImageFromUrl(
                        this,
                        "https://media.example/android_resources/market_payment_sucess.png",
                        binding.layoutPaymentStatus.ivStatus,
                        false,
                        false,
                        -1, false, null, "", ""
                )
                // A paid T-shirt order closes the screen at once and tells the caller BUY_T_SHIRTS
                // = true. finish only schedules the close, so the success event below is still
                // logged.
                val returnIntent = Intent()
                returnIntent.putExtra("BUY_T_SHIRTS", true)
                setResult(RESULT_OK, returnIntent)
                finish()
                try {
                    paymentRequestDetails?.paymentSuccessFullEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A failed T-shirt payment swaps the status panel for the failure layout. Its only
                // button returns to the form through showResultPanel.
                binding.layoutPaymentStatus.root.visibility = View.GONE
                binding.layoutPaymentDetails.root.visibility = View.GONE
                binding.layoutPaymentFailed.root.visibility = View.VISIBLE
                binding.layoutPaymentFailed.tvTitle.text = "Nay!"
                binding.layoutPaymentFailed.tvMessage.text = getString(R.string.tshirt_payment_fail)
                binding.layoutPaymentFailed.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
                binding.layoutPaymentFailed.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
                binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.about)
                binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                binding.layoutPaymentFailed.layoutContainer.setBackgroundColor(
                        ContextCompat.getColor(
                                this,
                                R.color.white
                        )
                )
                try {
                    binding.layoutPaymentFailed.animationView.setAnimation(R.raw.tshirt_payment_failed)
                    binding.layoutPaymentFailed.animationView.playAnimation()
                } catch (e: Exception) {
                }
                binding.layoutPaymentFailed.btnPrimaryAction.visibility = View.GONE
                binding.layoutPaymentFailed.btnSecondaryAction.visibility = View.GONE
                binding.layoutPaymentFailed.btnRetry.visibility = View.VISIBLE
                binding.layoutPaymentFailed.btnRetry.text = getString(R.string.retry_payment)
                binding.layoutPaymentFailed.btnRetry.setOnClickListener {
                    showResultPanel(it)
                    binding.layoutPaymentFailed.root.visibility = View.GONE
                }

                try {
                    paymentRequestDetails?.paymentCancelEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (paymentRequestDetails?.paymentFor.equals("market_place")) {
            if (isSuccess) {
                AnalyticsTracker.getInstance(this)
                        .setProperty("IS_MARKET_PLAN", "1")
                AppUtils.loadImageFromUrl(
                        this,
                        "https://media.example/android_resources/market_payment_sucess.png",
                        binding.layoutPaymentStatus.ivStatus,
                        false,
                        false,
                        -1, false, null, "", ""
                )
                // Listing id -1 means there is no listing yet, so the button offers to post the
                // first ad. Otherwise it goes to the marketplace. onBottomButtonClicked later acts
                // on this label.
                val isFirstAd =
                        paymentRequestDetails?.marketPlaceOrJobOrTournamentId != null && paymentRequestDetails?.marketPlaceOrJobOrTournamentId!! == -1
                if (!isFirstAd) {
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.btn_take_me_to_market_place)
                } else {
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.btn_post_your_first_ad)

                }

                try {
                    AnalyticsTracker.getInstance(this).logEvent(
                            "market_purchase_successful",
                            arrayOf("planAmount", payTmParams?.amount)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                AppUtils.loadImageFromUrl(
                        this,
                        "https://media.example/android_resources/market_payment_error.png",
                        binding.layoutPaymentStatus.ivStatus,
                        false,
                        false,
                        -1, false, null, "", ""
                )
                binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                try {
                    AnalyticsTracker.getInstance(this).logEvent(
                            "market_plan_cancel",
                            arrayOf("planAmount", payTmParams?.amount)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (paymentRequestDetails?.paymentFor.equals("GIFT_PRO")
        ) {
            if (isSuccess) {
                showGiftProScreen()
                try {
                    paymentRequestDetails?.paymentSuccessFullEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.payment_unsuccessful)
                binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                try {
                    paymentRequestDetails?.paymentCancelEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (!paymentRequestDetails?.paymentFor.equals("LIVE_STREAM") &&
                !paymentRequestDetails?.paymentFor.equals("SCORE_TICKER")
        ) {
            if (paymentRequestDetails?.paymentFor.equals("SUPER_SPONSOR")) {
                if (isSuccess) {
                    populateScreen()
                    try {
                        paymentRequestDetails?.paymentSuccessFullEventName?.let {
                            AnalyticsTracker.getInstance(this).logEvent(
                                    it,
                                    arrayOf(
                                            "planAmount",
                                            payTmParams?.amount,
                                            "source",
                                            source
                                    )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.payment_unsuccessful)
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                    try {
                        paymentRequestDetails?.paymentCancelEventName?.let {
                            AnalyticsTracker.getInstance(this).logEvent(
                                    it,
                                    arrayOf(
                                            "planAmount",
                                            payTmParams?.amount,
                                            "source",
                                            source
                                    )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (paymentRequestDetails?.paymentFor.equals("BOOK_A_GROUND")) {
                if (isSuccess) {
                    binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.payment_successful)
                    // Ground booking replaces the shared title, message and button label with the
                    // confirm reply's texts.
                    binding.layoutPaymentStatus.tvTitle.text = screenConfig?.optString("screen_title")
                    binding.layoutPaymentStatus.tvMessage.text = screenConfig?.optString("screen_body")
                    binding.layoutPaymentStatus.btnAction.text = screenConfig?.optString("button_text")
                    try {
                        paymentRequestDetails?.paymentSuccessFullEventName?.let {
                            AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                    "planAmount",
                                    payTmParams?.amount,
                                    "source",
                                    source
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.payment_unsuccessful)
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                    try {
                        paymentRequestDetails?.paymentCancelEventName?.let {
                            AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                    "planAmount",
                                    payTmParams?.amount,
                                    "source",
                                    source
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            if (isSuccess) {
                // Live stream gets the app-aware success view, and score ticker gets the simpler
                // streaming screen.
                if (paymentRequestDetails?.paymentFor.equals("LIVE_STREAM")) {
                    showLiveStreamingSuccessView()
                } else {
                    showLiveStreamingScreen()
                }
                try {
                    paymentRequestDetails?.paymentSuccessFullEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.layoutPaymentStatus.ivStatus.setImageResource(R.drawable.payment_unsuccessful)
                binding.layoutPaymentStatus.btnAction.text = getString(R.string.retry_payment)
                try {
                    paymentRequestDetails?.paymentCancelEventName?.let {
                        AnalyticsTracker.getInstance(this).logEvent(
                                it,
                                arrayOf(
                                        "planAmount",
                                        payTmParams?.amount,
                                        "source",
                                        source
                                )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


 /**
  * The framework asks for the theme while super.onCreate and setContentView run, which is before
  * initViews, so the details extra is read here as well. Marketplace purchases force their own
  * theme style.
  */
 override fun getTheme(): Resources.Theme {
        val themeMarketPlace = super.getTheme()
        if (intent != null && intent.hasExtra("extra_payment_details")) {
            paymentRequestDetails = intent.extras?.get("extra_payment_details") as PaymentRequestDetails?
        }
        if (paymentRequestDetails?.paymentFor.equals("market_place")) {
            themeMarketPlace.applyStyle(R.style.AppThemeMarketPlace_NoActionBar, true)
        }
        return themeMarketPlace
    }

    /**
     * Left-pads numbers of nine digits or fewer with zeros to ten digits, and returns longer
     * numbers and null unchanged. For example "123456789" becomes "0123456789".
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

    /**
     * Fills the net banking row from the "net_banking" object of the payment settings reply.
     * is_enable must be 1, and each list is replaced only when its array is non-empty.
     */
    fun bindNetBanking(json: JSONObject?) {
        val netBankingObj = json?.optJSONObject("net_banking")
        binding.tvNetBankingTitle.text = netBankingObj?.optString("title")
        binding.netBankingSection.visibility = if((netBankingObj?.optInt("is_enable") == 1)) View.VISIBLE else View.GONE
        val gson = Gson()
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

    /**
     * Confirms a ground payment. It sends the slot ids from the order reply, Razorpay's result
     * data and the status. planType picks between the two ground endpoints. The reply is stored as
     * screenConfig before showPaymentResult, which reads its screen_* texts.
     */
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

        // The dialog is shown after the call is built and before it is sent, so the callback can
        // dismiss it.
        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiClient.enqueue("updateBookAGroundPayment", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.log("updateBookAGroundPayment $error")
                    showPaymentResult(false,getString(R.string.payment_fail),error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    Logger.log("updateBookAGroundPayment Response $response")
                    subscriptionJson = response!!.jsonObject
                    // The status is compared with TXN_SUCCESS case-insensitively. Any other
                    // status, including null, shows the failure screen.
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

    override fun onInvalidCardType() {
        Logger.log("onInvalidCardTypedb ---")
    }

    /**
     * Builds a centred text paint from a font file in the app's assets. Centring makes the x
     * passed to drawText the middle of the text.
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

    /**
     * Confirms a go-pro or gift-pro one-time payment. It sends the order and checksum from
     * payTmParams, Razorpay's data, the status, the coupon ids and the plan start date, and
     * gift-pro adds the recipient. isSubscribed and planType are stored before showPaymentResult,
     * because the success screen reads both. isRedirected becomes true whenever the server
     * answers, even for a failed status.
     */
    fun updatePaymentRequest(
        status: String?,
        paymentResponse: JsonObject?
    ) {
        val updatePayTmRequest = UpdatePaymentRequestKt(
            payTmParams!!.customerId, payTmParams!!.orderId,
            matchId, payTmParams!!.checksum, paymentResponse, status, couponMasterId, userCouponMappingId, paymentRequestDetails?.planStartDate
        )

        if(paymentRequestDetails?.paymentFor.equals("GIFT_PRO")){
            updatePayTmRequest.giftPro = 1
            updatePayTmRequest.toUserId = toUserId
        }

        val call = NorviRex.apiClient.postPaymentRequest(
            AppUtils.getRequestHeaders(this),
            NorviRex.getInstance().accessToken2, updatePayTmRequest
        )

        progressDialog = AppUtils.showProgressDialog(this, true)

        ApiClient.enqueue("updatePaymentRequest", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showPaymentResult(false,getString(R.string.payment_fail),error.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                } else {
                    Logger.log("updatePaymentRequest $response")
                    subscriptionJson = response?.jsonObject
                    isSubscribed = subscriptionJson != null  && subscriptionJson?.optInt("is_claim_annum_tshirt") == 1
                    planType = subscriptionJson?.optString("plan_type")
                    if(status?.equals(TXN_SUCCESS, true) == true)
                        showPaymentResult(true, getString(R.string.payment_successful), if(isSubscribed) subscriptionJson?.optString("message_new") else subscriptionJson?.optString("message"))
                    else
                        showPaymentResult(false,getString(R.string.payment_fail), getString(R.string.payment_fail_msg))

                    AppUtils.dismissProgressDialog(progressDialog)
                    isRedirected = true
                }

            }
        })

    }

    /**
     * Confirms a live-stream or score-ticker payment with match, matches count, plan type,
     * checksum, coupon ids and the transaction id. LIVE_STREAM picks the live-stream endpoint and
     * anything else the other one. Only a successful status sets isRedirected.
     */
    fun updateLiveStreamPayment(status: String?, paymentResponse: JsonObject?) {
        val requestJsonObject = UpdatePaymentRequestKt(
            payTmParams?.customerId, payTmParams?.orderId,
            matchId, paymentRequestDetails?.matchCount ?: 0,
            paymentRequestDetails?.planType,
            payTmParams!!.checksum, paymentResponse,
            status,
            couponMasterId,
            userCouponMappingId,
            paymentRequestDetails?.planStartDate,
            payTmParams?.paymentTransactionId
        )
        Logger.log("updateLiveStreamPaymentRequesterr $requestJsonObject")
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

        ApiClient.enqueue("updateLiveStreamPaymentRequest", call, object : ApiCallback() {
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

    /**
     * Back first closes the Razorpay web view and lets Razorpay handle the back press. Otherwise
     * the screen closes, with RESULT_OK and extras only after a confirm reply. Marketplace reports
     * which follow-up the button offered. Live stream returns the transaction and inning from the
     * reply, with start-streaming set to false.
     */
    override fun onBackPressed() {
        Logger.log("onPaymentError ---")
        if (binding.layoutStripeCardPayment.visibility == View.VISIBLE) {
            binding.layoutStripeCardPayment.visibility = View.GONE
            razorpay?.onBackPressed()
        } else {
            if (isRedirected) {
                val resultIntent = Intent()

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
        // Bank picker results other than RESULT_OK are ignored; every Razorpay result is handed
        // on, whatever its resultCode.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // The chosen bank arrives as the "selectedBank" extra. Net banking is selected
                // again and payment starts at once.
                selectedPaymentData = data?.extras?.get("selectedBank") as PaymentDataModel?
                onPaymentMethodSelected("netbanking")
                onPayClicked()
            }
        } else {
            razorpay?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every method uses payment id 2, so the id only marks that some method has been chosen.
     */
    fun onPaymentMethodSelected(paymentMethod: String) {
        this.paymentMethod = paymentMethod
        paymentId = 2
    }

    /**
     * Requests the plan data for the current plan, using 0 for a missing plan id or renew flag.
     * The dialog is passed to PlanDataCallback together with this activity.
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
            ), PlanDataCallback(
                progressDialog,
                this
            )
        )
    }

    /**
     * Requests the payment options configured for this purchase kind and hands the reply to
     * PaymentSettingCallback.
     */
    fun loadPaymentSettings() {
        val progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue(
            "getPaymentScreenSetting",
            NorviRex.apiClient.getPaymentScreenSetting(
                AppUtils.getDeviceId(this),
                NorviRex.instance.accessToken2,
                paymentRequestDetails?.paymentFor
            ), PaymentSettingCallback(
                progressDialog,
                this
            )
        )
    }

    /**
     * Marks the stored user as pro on a valid device with the purchased plan type. It clears both
     * trial preferences and saves the user. currentUser!! throws when nobody is logged in.
     */
    fun upgradeToPro() {
        val user = NorviRex.instance.currentUser!!
        user.isPro = 1
        user.isValidDevice = 1
        user.proPlanType = planType
        PreferenceHelper.getInstance(this, AppConstants.PREF_FILE)
            .putValue("pref_is_trial_pro", 0)
        PreferenceHelper.getInstance(this, AppConstants.PREF_FILE)
            .putValue("pref_is_trial_check", 0)
        NorviRex.instance.saveCurrentUser(user.toJson())
    }

    /**
     * Razorpay success. The web view is hidden, Razorpay's data is re-parsed as a Gson object,
     * STATUS and TXNID are added, and the result goes to the matching confirm call.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?, data: PaymentData) {
        binding.layoutStripeCardPayment.visibility = View.GONE
        Logger.log("success ${razorpayPaymentID}")
        Logger.log("success data ${data.data}")
        val p = JsonParser()
        val razorPayData = p.parse(data.data.toString()) as JsonObject
        razorPayData.addProperty("STATUS", "TXN_SUCCESS")
        razorPayData.addProperty("TXNID", razorpayPaymentID)
        dispatchPaymentResult("TXN_SUCCESS", razorPayData)
    }

    /**
     * Routes Razorpay's outcome to the confirm call for the purchase kind. For go-pro, UPI with
     * btnPay checked or card with btnPayGoogle checked counts as a subscription and is activated.
     * Any other method is confirmed as a one-time payment. An unlisted paymentFor confirms
     * nothing.
     */
    fun dispatchPaymentResult(status: String, razorPayData: JsonObject) {
        when {
            paymentRequestDetails?.paymentFor.equals("go_pro") -> {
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

    /**
     * Razorpay failure. The error text is parsed as JSON and replaced by an empty object if it is
     * not JSON. STATUS and an empty TXNID are added, and the result is routed like a success.
     */
    override fun onPaymentError(code: Int, response: String?, data: PaymentData) {
        binding.layoutStripeCardPayment.visibility = View.GONE
        Logger.log("onPaymentError ${code}  Strig ${response}")
        Logger.log("Error data ${data.data}")

        val razorPayData = try {
            JsonParser().parse(response.toString()) as JsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            JsonObject()
        }
        razorPayData.addProperty("STATUS", "TXN_FAILURE")
        razorPayData.addProperty("TXNID", "")
        dispatchPaymentResult("TXN_FAILURE", razorPayData)
    }

    /**
     * Confirms a super-sponsor payment with the order ids, Razorpay's data, the plan, the
     * tournament and the status. The reply is stored as screenConfig before showPaymentResult, and
     * isRedirected is set only on success.
     */
    fun sendSuperSponsorPayment(mTxnStatus: String, razorPayData: JsonObject) {
        val data = JsonObject()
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
        ApiClient.enqueue("updateSuperSponsorPayment", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("updateSuperSponsorPaymenterr $error")
                    showPaymentResult(
                        false,
                        getString(R.string.payment_fail),
                        error.message
                    )
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                Logger.log("updateLiveStreamPayment Response $resp")
                subscriptionJson = resp!!.jsonObject

                if (mTxnStatus.equals("TXN_SUCCESS", true)) {
                    showPaymentResult(
                        true,
                        getString(R.string.payment_successful),
                        subscriptionJson?.optString("message")
                    )
                    isRedirected = true
                } else {
                    showPaymentResult(
                        false,
                        getString(R.string.payment_fail),
                        getString(R.string.payment_fail_msg)
                    )
                }
                AppUtils.dismissProgress(progressDialog)
            }
        })
    }

    override fun onDestroy() {
        // Pending calls with these tags are cancelled when the screen is destroyed, so their
        // callbacks do not touch a destroyed activity.
        ApiClient.cancel("getUserPaymentDetails")
        ApiClient.cancel("removeRegisteredDevice")
        ApiClient.cancel("premiumFeatureAddPaymentRequest")
        super.onDestroy()
    }

    /**
     * Order matters here. The binding must exist before any view access. setupClickListeners runs
     * before initViews, because initViews may press the apply-coupon button. initViews runs before
     * loadPaymentSettings, which sends paymentFor from the details it reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MakePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsTracker.setup(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        setupClickListeners()
        initViews()
        loadPaymentSettings()
        if (paymentRequestDetails?.paymentFor.equals("go_pro")) {
            fetchProActiveOffers()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The toolbar's up arrow behaves like the back button.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Confirms a marketplace payment. It sends match 0, the seller and listing ids as strings
     * (defaulting to "-1") and today's date in yyyy-MM-dd format. isRedirected is set whenever the
     * server answers.
     */
    fun updateMarketPlacePayment(mTxnStatus: String, razorPayData: JsonObject) {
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
        ApiClient.enqueue("updatePaymentRequest", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showPaymentResult(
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
                    showPaymentResult(
                        true,
                        getString(R.string.payment_successful),
                        jsonObject?.optString("message")
                    )
                } else {
                    showPaymentResult(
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

    /**
     * Activates a go-pro subscription. plan_id is added to Razorpay's data object itself, and that
     * object is sent as the body. An error only shows a message and leaves the form as it was. A
     * success upgrades the user through onSubscriptionActivated after the status screen is drawn.
     */
    fun updateSubscriptionPayment(razorPayData: JsonObject?, isTxnSuccess: Boolean) {
        razorPayData?.addProperty("plan_id", planId)

        val call = NorviRex.apiClient.activateSubscription(
            AppUtils.getDeviceId(this),
            NorviRex.instance.accessToken2,
            razorPayData
        )
        progressDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue("updateSubcriptionPaymentRequest", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, resp: BaseResponse?) {
                if (error != null) {
                    Logger.log("err $error")
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                Logger.log("updateSubcriptionPaymentRequest $resp")
                subscriptionJson = resp!!.jsonObject
                // The claim flag is stored before the message is picked, because isSubscribed
                // chooses between "message_new" and "message".
                isSubscribed = subscriptionJson?.optInt("is_claim_annum_tshirt") == 1
                planType = subscriptionJson?.optString("plan_type")
                if (isTxnSuccess) {
                    showPaymentStatus(
                        true,
                        getString(R.string.payment_successful),
                        if (isSubscribed) subscriptionJson?.optString("message_new") else subscriptionJson?.optString(
                            "message"
                        )
                    )
                    onSubscriptionActivated()
                } else {
                    showPaymentStatus(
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


    /**
     * When the card widget asks for the CVV field, focus moves to the card holder name instead.
     */
    override fun focusCvvInput(cvv: String) {
        binding.etCardHolderName.requestFocus()
    }

    /**
     * Requests the go-pro offers in the app language and hands the reply to
     * ProActiveOffersCallback.
     */
    fun fetchProActiveOffers() {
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
     * Confirms a T-shirt payment with the same fields as a marketplace confirmation. A success
     * reply's "message" becomes the result text. isRedirected is set whenever the server answers.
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
        progressDialog = AppUtils.showProgressDialog(this@MakePaymentActivityKt, true)
        ApiClient.enqueue("updatePaymentRequest", api, object : ApiCallback() {
            override fun onResponse(apiError: ErrorResponse?, response: BaseResponse?) {
                if (apiError != null) {
                    Logger.d("err $apiError")
                    showPaymentResult(false, getString(R.string.payment_fail), apiError.message)
                    AppUtils.dismissProgressDialog(progressDialog)
                    return
                }
                Logger.d("updatePaymentRequest $response")
                val json = response!!.jsonObject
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
                isRedirected = true
                AppUtils.dismissProgressDialog(progressDialog)
            }
        })
    }

    /**
     * Saves the typed email to the profile. Every other field is copied from the stored user, and
     * the user_id key and value are both passed through ApiParams.encode. Nothing is sent when no
     * user is stored.
     */
    fun updateUserProfile() {
        val currentUser = NorviRex.getInstance().currentUser
        if (currentUser != null) {
            val user = UpdateProfileRequest(
                currentUser.userId, currentUser.name, currentUser.cityId.toString(),
                binding.etEmail.text.toString(), currentUser.pkPlayingRoleId.toString(),
                currentUser.battingHand, currentUser.pkBowlingTypeId.toString(),
                currentUser.dob, currentUser.gender
            )
            val params2 = JsonObject()
            try {
                params2.addProperty(ApiParams.encode("user_id"), ApiParams.encode(currentUser.userId.toString()))
                params2.addProperty("name", currentUser.name)
                params2.addProperty("city_id", currentUser.cityId.toString())
                params2.addProperty("gender", currentUser.gender)
                params2.addProperty(
                    "email", binding.etEmail?.text.toString()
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
                UpdateEmailCallback(
                    currentUser, this@MakePaymentActivityKt
                )
            )
        }
    }

    /**
     * Checks the typed coupon with the server: live stream and score ticker use their own
     * endpoint, and everything else the general one. On success it swaps to the applied-promo row,
     * shows the discount, stores both coupon ids and turns autopay off. A promo and a subscription
     * are therefore never combined.
     */
    fun applyPromoCode() {
        AppUtils.hideKeyboard(this)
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
        ApiClient.enqueue("applyPromoCode", api, object : ApiCallback() {
            override fun onResponse(apiError: ErrorResponse?, response: BaseResponse?) {
                if (apiError != null) {
                    showBottomMessage(this@MakePaymentActivityKt, apiError.message)
                    Logger.d("err $apiError")
                    AppUtils.dismissProgressDialog(progressDialog)
                    return
                }
                val json = (response!!.data as JsonObject).toString()
                val promoCodeResponse = JSONObject(json)
                Logger.d("applyPromoCode $promoCodeResponse")
                showBottomWarning(
                    this@MakePaymentActivityKt,
                    promoCodeResponse.optString("message").toString()
                )
                binding.layoutEnterPromo.visibility = View.GONE
                binding.layoutAppliedPromo.visibility = View.VISIBLE
                binding.tvAppliedCode.text = binding.etPromoCode.text.toString()
                binding.etPromoCode.setText("")
                binding.tvDiscount.visibility = View.VISIBLE

                @Suppress("NAME_SHADOWING")
                val currency = if (paymentRequestDetails?.currency.isNullOrEmpty()) {
                    getString(R.string.rupees)
                } else {
                    paymentRequestDetails?.currency
                }
                isProcessing = true
                // discountAmountText now holds the discount_amount text from the reply. W and R
                // show it after the currency.
                discountAmountText = promoCodeResponse.optString("discount_amount").toString()
                binding.tvDiscount.text =
                    currency + this@MakePaymentActivityKt.discountAmountText

                @Suppress("NAME_SHADOWING")
                val currency2 = if (paymentRequestDetails?.currency.isNullOrEmpty()) {
                    getString(R.string.rupees)
                } else {
                    paymentRequestDetails?.currency
                }
                binding.tvPayableAmount.text =
                    currency2 + this@MakePaymentActivityKt.discountAmountText
                // optInt gives 0 when the reply lacks a key, and that 0 is then sent as the coupon
                // id.
                couponMasterId = promoCodeResponse.optInt("coupon_master_id")
                userCouponMappingId = promoCodeResponse.optInt("user_coupon_mapping_id")
                invalidPaymentMessage = promoCodeResponse.optString("invalid_payment_message")
                // Unticking the autopay boxes makes trackGoProSelection take the one-time payment
                // path.
                binding.cbUpiAutopay.isChecked = false
                binding.layoutSubscription.visibility = View.GONE
                binding.cbCardAutopay.isChecked = false
                binding.layoutSubscriptionDetails.visibility = View.GONE
                binding.tvPayableAmount.setTextColor(
                    ContextCompat.getColor(
                        this@MakePaymentActivityKt, R.color.win_team
                    )
                )
                AppUtils.dismissProgressDialog(progressDialog)
            }
        })
    }

    /**
     * Reuses the cached plan when there is one. Otherwise it fetches the pro drawer plans with the
     * renew and upgrade flags (0 when absent).
     */
    fun loadProDrawerPlan() {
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

    /**
     * Saves the typed mobile number together with the stored user's country code. Nothing is sent
     * when no user is stored.
     */
    fun updateUserMobile() {
        val param = JsonObject()
        val currentUser = NorviRex.getInstance().currentUser
        if (currentUser != null) {
            param.addProperty("country_code", currentUser.countryCode)
            param.addProperty("mobile", binding.etMobile.text.toString())
            Logger.d("updateUserMobileNumber $param")
            val editProfile = NorviRex.apiClient.updateUserMobileNumber(
                AppUtils.getLanguage(this@MakePaymentActivityKt),
                NorviRex.getInstance().accessToken2, param
            )
            ApiClient.enqueue(
                "update_user",
                editProfile,
                UpdateMobileCallback(currentUser, this@MakePaymentActivityKt)
            )
        }
    }

    /**
     * Wires every control to its handler. It must run before initViews, because the coupon
     * auto-apply there triggers btnApplyCoupon's listener.
     */
    fun setupClickListeners() {
        binding.btnBack.setOnClickListener { view -> onBackClicked(view) }
        binding.cbUpiAutopay.setOnCheckedChangeListener { buttonView, isChecked ->
            onUpiCheckedChanged(
                buttonView,
                isChecked
            )
        }
        binding.tvCardTitle.setOnClickListener { view -> onCardSectionToggle(view) }
        binding.tvSecondaryTitle.setOnClickListener { view -> onSecondarySectionToggle(view) }
        binding.btnPayNow.setOnClickListener { view -> onLoginCheckClicked(view) }
        binding.btnPayCard.setOnClickListener { view -> onCardOptionClicked(view) }

        // A tap on a UPI grid entry. Logged-out users only see an error.
        binding.rvUpiApps.addOnItemTouchListener(object : OnItemClickListener() {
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

                // If upiApps is null, selectedUpiApp becomes null. Both checks below
                // then pass, so the chooser branch runs.
                selectedUpiApp = upiApps?.get(position)
                // An entry without package and icon opens the UPI app chooser instead of paying directly
                if (selectedUpiApp?.packageName.isNullOrEmpty() && selectedUpiApp?.iconBase64.isNullOrEmpty()) {
                    onPaymentMethodSelected("upi")
                    if (validatePaymentForm()) {
                        openUpiAppChooser()
                    }
                } else {
                    onPaymentMethodSelected("upi")
                    onPayClicked()
                }
            }
        })
        // A tap on a wallet needs a logged-in user and starts payment straight away.
        binding.rvWallets.addOnItemTouchListener(object : OnItemClickListener() {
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
                // The wallet is chosen by its list position in paymentDataList, and payment
                // starts at once.
                selectedPaymentData = paymentDataList?.get(position)
                onPaymentMethodSelected("wallet")
                onPayClicked()
            }
        })
        binding.netBankingSection.setOnClickListener { view -> onBankOptionClicked(view) }

        // Tapping an offer types its code into the promo field and presses apply.
        binding.rvActiveOffers.addOnItemTouchListener(object : OnItemClickListener() {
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
                binding.etPromoCode.setText(
                    (offersAdapter?.data?.get(position) as PromoCodeModel?)?.couponCode
                )
                offersAdapter?.notifyDataSetChanged()
                binding.btnApplyCoupon.callOnClick()
            }
        })
        binding.btnApplyCoupon.setOnClickListener { view -> onApplyPromoClicked(view) }
        binding.btnRemovePromo.setOnClickListener { view -> showPlanDetails(view) }
        binding.layoutPaymentDetails.btnHelp.setOnClickListener { view -> onHelpClicked(view) }
        binding.btnContinue.setOnClickListener { view -> onContinueClicked(view) }
        binding.layoutPaymentStatus.btnAction.setOnClickListener { view -> onBottomButtonClicked(view) }
        binding.btnCancelPayment.setOnClickListener { view -> onCancelClicked(view) }
    }

    /**
     * Checks the form in order and stops at the first failure: a chosen method, then the email
     * (present and valid), then the mobile (present and within bounds). Each failure focuses the
     * field, scrolls to it and shows an error. Hidden fields are skipped.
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
            // Both bounds come from the user's country. For example, with minimum 10 and maximum
            // 10, "98765" fails and "9876543210" passes.
            if (lnrMobile.isVisible) {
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
     * Checks the card widget in order (number, expiry, CVV) and then the holder name. The first
     * failing field gets the error and the focus, and the keyboard is hidden first.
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

    /**
     * Coupon request body: the typed code, the current amount, the plan id and the purchase kind.
     */
    fun buildPaymentJson(): JsonObject {
        val json = JsonObject()
        with(binding) {
            json.addProperty("coupon_code", etCouponCode.text.toString())
        }
        json.addProperty("amount", amount)
        json.addProperty("plan_id", planId)
        json.addProperty("type", paymentRequestDetails?.paymentFor)
        return json
    }

    /**
     * Name reported as the merchant in analytics. Net banking and wallet use the chosen entry's
     * title. UPI uses the app name, or "Other VPA" for a typed id. A card gives an empty string.
     */
    fun getPaymentTitle(): String? {
        var title: String? = ""
        when (paymentMethod) {
            "netbanking" -> title = selectedPaymentData?.title
            "wallet" -> title = selectedPaymentData?.title
            "upi" -> {
                if (selectedUpiApp?.packageName.isNullOrEmpty())
                    title = "Other VPA"
                else
                    title = selectedUpiApp?.appName
            }
        }
        return title
    }

    /**
     * Builds the share image with the logo on top, the captured view below it and a footer line of
     * website text. For a 1000 x 600 view and a 200 x 100 logo, the canvas is 1000 x 780. The logo
     * is drawn at (400, 10), the view at y 110 and the footer at y 725. Any failure returns null.
     */
    fun captureReceiptBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        var logoBitmap: Bitmap? = null
        var footerBitmap: Bitmap? = null
        var footerCanvas: Canvas? = null

        try {
            bitmap = Bitmap.createBitmap(contentView?.width ?: 0, contentView?.height ?: 0, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            contentView?.apply { draw(canvas) }

            // Footer bitmap
            footerBitmap = Bitmap.createBitmap(canvas.width, 80, Bitmap.Config.ARGB_8888)
            footerCanvas = Canvas(footerBitmap)

            val textPaint = createTextPaint(R.color.black, 40f, getString(R.string.font_sourcesans_pro_regular))

            // The footer text is centred horizontally, with its baseline 30 pixels from the
            // footer's top.
            footerCanvas.drawText(getString(R.string.website_link), (footerCanvas.width / 2).toFloat(), 30f, textPaint)

            // Combine bitmaps
            val combinedBitmap = Bitmap.createBitmap(bitmap.width, (bitmap.height + logoBitmap.height + footerBitmap.height), Bitmap.Config.ARGB_8888)

            val combinedCanvas = Canvas(combinedBitmap)
            combinedCanvas.drawColor(ContextCompat.getColor(this, R.color.raw_background))

            combinedCanvas.drawBitmap(logoBitmap, ((bitmap.width / 2) - (logoBitmap.width / 2)).toFloat(), 10f, null)
            combinedCanvas.drawBitmap(bitmap, 0f, (10 + logoBitmap.height).toFloat(), null)
            combinedCanvas.drawBitmap(footerBitmap,0f,(logoBitmap.height + bitmap.height + 25).toFloat(), null)

            return combinedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun scrollToView(editView: View) {
        // Posting waits until the scroll view has finished its current layout pass before
        // scrolling.
        binding.scrollView.post {  scrollToViewAction(editView) }
    }

    /**
     * Asks the server for a Razorpay subscription id for the plan. Plan id 5 is sent with type
     * "monthly" and any other id with "yearly". The reply is applied with the subscription flag
     * set, so Razorpay pays against subscription_id.
     */
    fun requestSubscriptionId(screenIndex: Int, planId: Int) {
        progressDialog = AppUtils.showProgressDialog(this, true)
        val subscriptionIdParams = JsonObject()
        subscriptionIdParams.addProperty("plan_id", planId)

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
            object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                    if (error != null) {
                        Logger.debug("err " + error)
                        showBottomError(this@MakePaymentActivityKt, error.message)
                        AppUtils.dismissDialog(progressDialog)
                        return
                    }
                    val data: JSONObject? = baseResponse?.jsonObject
                    Logger.debug("getsubscription_id " + data)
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

    /**
     * Required by PaymentActionListener and does nothing here.
     */
    override fun onPaymentAction(actionId: Int, actionType: Int) {
    }

    /**
     * Card widget callback with no action here. Only a valid card is acted on.
     */
    override fun onCreditCardNumberChanged(creditCardNumber: String) {

    }

    override fun onCardTypeChanged(cardType: CardType) {

    }


    fun startShareImage() {
     shareImage()
    }

    /**
     * Creates the Razorpay client with the key id of the payment settings.
     */
    fun initRazorpay() {
        razorpay = Razorpay(this, offerTitle)
    }

    /**
     * Shows the payment form once the payment options are loaded.
     */
    fun resetScreen() {
        binding.layoutPaymentDetails.root.visibility = View.VISIBLE
        binding.layoutBottom.visibility = View.VISIBLE
    }

    /**
     * Caches the plan for loadProDrawerPlan and shows its details dialog.
     */
    fun setupPricingPlan(plan: InsightPricingPlanPaymentKt) {
        pricingPlan = plan
        showPlanDetailsDialog(plan)
    }

    /**
     * A confirmed subscription makes the user pro, as a confirmed one-time go-pro payment does.
     */
    private fun onSubscriptionActivated() {
        upgradeToPro()
        try {
            paymentRequestDetails?.paymentSuccessFullEventName?.let {
                AnalyticsTracker.getInstance(this).logEvent(it, arrayOf("planAmount", payTmParams?.amount, "source", source))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * T-shirt checkout. It logs the gateway selection and creates the order. Here the dialog is
     * dismissed before the reply is examined, and a successful reply starts Razorpay.
     */
    fun trackTShirtSelection() {
        try {
            paymentRequestDetails?.paymentGatewaySelectionEventName?.let {
                AnalyticsTracker.get(this).track(
                    it,
                    "selectedMerchant", getPaymentTitle(),
                    "selectedGateway", paymentMethod,
                    "planAmount", price,
                    "source", source
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressDialog = AppUtils.showProgressDialog(this, true)
        val param = JsonObject().apply {
            addProperty("plan_id", paymentRequestDetails?.planId)
            addProperty("payment_id", paymentId)
            addProperty("amount", paymentRequestDetails?.price)
            addProperty("package_name", selectedUpiApp?.packageName)
        }
        val call = NorviRex.apiClient.addTshirtPayment(AppUtils.getDeviceId(this), NorviRex.getInstance().accessToken2, param)
        ApiClient.enqueue("addTshirtPayment", call, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
                AppUtils.dismissProgressDialog(progressDialog)
                if (error != null) {
                    showBottomMessage(this@MakePaymentActivityKt, error.message)
                    return
                }
                applyPaymentParams(baseResponse?.jsonObject, false)
            }
        })
    }

    /**
     * The "Enter UPI" entry: asks for the UPI id (VPA) and pays with it.
     */
    private fun openUpiAppChooser() {
        val input = EditText(this)
        input.hint = getString(R.string.hint_enter_upi_id)
        AlertDialog.Builder(this)
            .setTitle(R.string.hint_enter_upi_id)
            .setView(input)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                if (AppUtils.isEmptyString(input.text.toString())) {
                    showBottomError(this, getString(R.string.hint_enter_upi_id))
                } else {
                    // Surrounding spaces are trimmed before the id becomes Razorpay's vpa.
                    vpa = input.text.toString().trim()
                    onPaymentMethodSelected("upi")
                    onPayClicked()
                }
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    private fun onHelpClicked(view: View) {
        // Opens the site link string in a browser or any app that handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.website_link))))
    }

    companion object {
        /**
         * Compared case-insensitively in the update callbacks to decide between the success and
         * failure screens.
         */
        const val TXN_SUCCESS = "TXN_SUCCESS"
    }
}
