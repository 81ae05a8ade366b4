package com.norvirex.norvirex.insights

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.MakePaymentBinding
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.showBottomError
import app.helpers.showBottomMessage
import app.logging.Logger
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.InAppProduct
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.user.ClaimTShirtActivityKt
import com.razorpay.ApplicationDetails
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.tenbis.library.models.CreditCard
import org.json.JSONObject
import tj.c_2

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener,
    c_2 {

    var paymentRequestDetails: PaymentRequestDetails? = null
    private var upiApps: ArrayList<UpiAppDetails>? = ArrayList()
    private lateinit var binding: MakePaymentBinding
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private var creditCard: CreditCard? = null
    private var contentView: View? = null
    private var planData: PaymentScreenPlanData? = null
    /**
     * -1 means no plan is selected.
     */
    private var selectedPlanId: Int? = -1
    private var selectedUpiApp: UpiAppDetails? = null
    private var selectedPaymentData: PaymentDataModel? = null
    private var promoCodes: ArrayList<PromoCodeModel> = java.util.ArrayList()
    private var paymentDataList: ArrayList<PaymentDataModel> = java.util.ArrayList()
    private var banks: ArrayList<PaymentDataModel> = java.util.ArrayList()
    private var popularBanks: ArrayList<PaymentDataModel> = java.util.ArrayList()
    private var screenConfig: JSONObject? = null
    private var price: String = ""
    private var planType: String = ""
    private var amount: String = ""
    private var isPremium = true
    private var razorpay: Razorpay? = null
    private var paymentMode: String? = null
    private lateinit var payTmParams: PayTmRequestParams
    private var selectedPaymentMethod: String? = null
    private var matchId: Int = 0
    private var paymentId = 0
    private var promoDiscount: Int =0
    private var couponCode: String = ""
    private var retryCount =0
    private var isProcessing: Boolean = false
    private var responseJson: JSONObject? = null
    private var country: Country? = null
    private var pricingPlan: InsightPricingPlanPaymentKt? = null
    /**
     * Property initialisers run in declaration order, so this takes selectedPlanId's starting
     * value of -1. -1 means no coupon is applied, the same sentinel showPlanDetails resets to.
     */
    private var couponMasterId: Int?= selectedPlanId
    private var source: String = ""
    private var offerTitle: String = ""
    private var couponCode2: String = ""
    private var invalidPaymentMessage: String? = ""
    private var planIndex: Int? = 0
    private var shareText: String? = ""
    private var maxPhoneLength: Int = 10
    private var count = 10
    private var isPaymentPending: Boolean = false
    private var progressDialog: Dialog? = null
    private var offersAdapter: ProActiveOffersAdapterKt? = null
    /**
     * Request code used for the bank list result.
     */
    private val requestCode = 1
    private var inAppProducts: ArrayList<InAppProduct> = ArrayList()

    private fun onCardOptionClicked(view: View) {
        // The login check runs before validation, so a logged-out user sees only the login
        // message.
        if (NorviRex.getInstance().isLoggedOut()) {
            showBottomError(this, getString(R.string.please_login_msg))
            return
        }
        // Payment starts only after the card details pass validation. The method is recorded as
        // "card" before onPayClicked runs.
        if (validateCardDetails()) {
            onPaymentMethodSelected("card")
            onPayClicked()
        }
    }


    private fun onBankOptionClicked(view: View) {
        if (NorviRex.getInstance().isLoggedOut()) {
            showBottomError(this, getString(R.string.please_login_msg))
            return
        }
        // The bank list opens only when the payment form passes validation. The chosen bank comes
        // back through the requestCode result.
        if (validatePaymentForm()) {
            val intent = Intent(this, BankListActivity::class.java)
            intent.putExtra("bankList", banks)
            intent.putExtra("popularBankList", popularBanks)
            startActivityForResult(intent, requestCode)
            AppUtils.activityTransitionAnimation(this, true)
        }
    }
    private fun onApplyPromoClicked(view: View) {
        // A promo code is applied only when the field is not empty. Otherwise the user is asked to
        // enter one.
        if (!AppUtils.isEmptyString(binding.etPromoCode.text.toString())) {
            applyPromoCode()
        } else {
            showBottomMessage(this, getString(R.string.err_enter_promo_code))
        }
    }

    private fun showPlanDetails(view: View) {
        binding.layoutEnterPromo.visibility = View.VISIBLE
        binding.layoutAppliedPromo.visibility = View.GONE
        // Sets the payable amount back to the undiscounted price, dropping any promo discount
        // shown before.
        amount = price
        // A null or empty currency falls back to the rupees string. The symbol is joined straight
        // onto the amount, so currency "$" and amount "499" show "$499".
        binding.tvPayableAmount.text =
            "${paymentRequestDetails?.currency.isNullOrEmpty().let { if (it) getString(R.string.rupees) else paymentRequestDetails?.currency }}$amount"
        binding.tvPayableAmount.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        binding.layoutDiscount.visibility = View.GONE
        selectedPlanId = -1
        couponMasterId = -1
        isPaymentPending = false
        // The subscription layout is made visible only when the flag is exactly 1. It is never
        // hidden here.
        if (planData?.isSubscriptionEnabledForPlan == 1) {
            binding.layoutSubscription.visibility = View.VISIBLE
        }
    }

    private fun onBottomButtonClicked(view: View) {
        // The branch is picked by comparing the button's visible label, ignoring case, with string
        // resources. Changing any of these strings changes which action runs.
        if (binding.layoutPaymentResult.btnAction.text.toString()
                .equals(getString(R.string.explore_pro), true)
        ) {
            val user = NorviRex.getInstance().getCurrentUser()
            if (user != null) {
                // Pro landing opens only for users whose isValidDevice is 1. The activity still
                // finishes with RESULT_OK for every user.
                if (user.isValidDevice == 1) {
                    val intent = Intent(this, ProLandingScreenActivityKt::class.java)
                    startActivity(intent)
                    AppUtils.activityTransitionAnimation(this, true)
                }
            }

            // Finishes with RESULT_OK whether or not pro landing was opened.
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
                // The caller reads hasAddOption from this result to offer posting an ad.
                intent.putExtra("hasAddOption", true)
                setResult(Activity.RESULT_OK, intent)
                AppUtils.finishActivityWithAnimation(this)
            } else if (binding.layoutPaymentResult.btnAction.text.toString()
                    .equals(getString(R.string.btn_take_me_to_market_place), true)
            ) {
                val iNewsFeed = Intent(this, NewsFeedActivity::class.java)
                // Market sits at tab index 3, where onOpenNewsFeedClicked opens index 0.
                iNewsFeed.putExtra("extra_parent_position", 3) // Open Market
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
                // included, so the news feed becomes the root.
                iNewsFeed.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(iNewsFeed)
                AppUtils.activityTransitionAnimation(this, true)
                AppUtils.dismissProgressDialog(progressDialog)
            }

        } else if (paymentRequestDetails?.paymentFor.equals("BOOK_A_GROUND")) {
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)

        } else {
            title = paymentRequestDetails?.title
            binding.layoutPaymentResult.root.visibility = View.GONE
            binding.layoutPaymentForm.visibility = View.VISIBLE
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

    private fun onSharePromoClicked(view: View) {

        selectedPaymentMethod =
            "https://scoreapp.example/gift-pro".replace(" ", "-")
        shareText = getString(
            R.string.share_gift_pro_message,
            selectedPaymentMethod
        )
        // shareText and contentView are both assigned before shareContent is called.
        contentView = binding.layoutShareSuccess.btnShareGift
        shareContent()
    }

    private fun onShareStreamingClicked(view: View) {
        // optString returns an empty string when the key is missing from screenConfig.
        shareText = screenConfig?.optString("live_streaming_screen_share_text")
        contentView = binding.layoutShareSuccess.btnShareStream
        shareContent()
    }

    private fun onContactScorerClicked(view: View) {
        // A null planType compares false and takes the news feed branch.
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

    private fun onDialogPositiveClicked(view: View) {
        val id = view.id
        // Only the positive button acts; clicks from any other view id are ignored.
        if (id == R.id.btnPositive) {
            // Extras are returned only while isProcessing is true. Otherwise the activity finishes
            // without calling setResult, so the caller gets RESULT_CANCELED.
            if (isProcessing) {
                AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent("ch_live_stream_start_streaming_payment_success")
                val intent = Intent()
                intent.putExtra("extra_is_start_streaming", true)
                // optInt returns 0 when the key is missing from screenConfig.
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

    private fun onDownloadAppClicked(view: View) {
        AnalyticsTracker.getInstance(this@MakePaymentActivityKt).logEvent("ch_live_stream_download_app_button_click")
        val intent = Intent()
        intent.putExtra("extra_is_start_streaming", true)
        intent.putExtra("extra_transaction_id", screenConfig?.optInt("streaming_paid_transaction_id"))
        intent.putExtra("extra_streaming_purchased_plan_inning", screenConfig?.optInt("live_streaming_purchased_plan_inning"))

        // The result is stored now and handed back when finish() runs after the store page is
        // launched.
        setResult(Activity.RESULT_OK, intent)
        startActivity(Intent("android.intent.action.VIEW",
            Uri.parse(getString(R.string.app_playstore_streaming_url))))
        finish()
    }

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

            // Same exit as the explore-pro button: RESULT_OK and finish, whatever the device check
            // decided.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            title = paymentRequestDetails?.title
            binding.layoutPaymentResult.root.visibility = View.GONE
            binding.layoutProSuccess.root.visibility = View.GONE
            binding.layoutPaymentForm.visibility = View.VISIBLE
            binding.layoutFooter.visibility = View.VISIBLE
        }
    }

    private fun onClaimTShirtClicked(view: View) {
        try {
            // An analytics failure is caught so that navigation below still happens.
            AnalyticsTracker.getInstance(this).logEvent("claim_tshirt_payment")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent(this, ClaimTShirtActivityKt::class.java)
        startActivity(intent)
        AppUtils.activityTransitionAnimation(this, true)
        // The caller receives the intent that launched ClaimTShirtActivityKt as its result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onGoProShareClicked(proTypeName: String?, view: View) {
        selectedPaymentMethod =
            "https://scoreapp.example/go-pro-landing".replace(" ", "-")
        shareText = getString(
            R.string.msg_share_pro_success,
            proTypeName, selectedPaymentMethod
        )
        contentView = binding.layoutProSuccess.btnShare
        shareContent()
    }

    private fun onStreamingShareClicked(view: View) {
        shareText = screenConfig?.optString("live_streaming_screen_share_text")
        contentView = binding.layoutShareSuccess.btnShareStream
        shareContent()
    }

    private fun onThemeDoneClicked(view: View) {
        if (paymentRequestDetails?.planType.equals(AppConstants.PLAN_TYPE_STREAMING)) {
            if (isProcessing) {
                val intent = Intent()
                intent.putExtra("extra_is_select_theme", true)
                setResult(Activity.RESULT_OK, intent)
            }
            // The streaming path always finishes this screen. The other path opens the feed on top
            // of it without finishing.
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

    private fun onUpiAppsLoaded(upiAppsDetails: List<ApplicationDetails>) {
        Logger.debug("upi app --- " + upiAppsDetails.size)
        for (app in upiAppsDetails) {
            // Entries are appended and the list is not cleared here, so each call adds to what
            // earlier calls loaded.
            upiApps?.add(UpiAppDetails(app.appName, app.iconBase64, app.packageName))
        }

    }

    private fun onCloseClicked(view: View) {
        // An empty intent is returned so the caller gets RESULT_OK with non-null data.
        setResult(Activity.RESULT_OK, Intent())
        AppUtils.finishActivityWithAnimation(this@MakePaymentActivityKt)
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    companion object {
    }

    private fun scrollToView(et: View) {
        // et.top is measured from the view's own parent. This lands on the view only when that
        // parent is the scroll view's content.
        binding.scrollView.scrollTo(0, et.top)
    }

    private fun showResultPanel(view: View) {
        title = paymentRequestDetails?.title
        binding.layoutPaymentResult.root.visibility = View.GONE
        binding.layoutProSuccess.root.visibility = View.GONE
        binding.layoutPaymentForm.visibility = View.VISIBLE
        binding.layoutFooter.visibility = View.VISIBLE
    }

    private fun onCancelClicked(view: View) {
        // onBackPressed starts finishing, but this method keeps running, so the analytics event
        // below is still logged.
        onBackPressed()
        try {

            // The comparisons are case-sensitive, and a null paymentFor matches neither branch.
            // Any other value logs nothing.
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
}
