package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.ProActiveOffersAdapterKt
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.InAppProduct
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.razorpay.BaseRazorpay
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.tenbis.library.models.CreditCard
import app.binding.MakePaymentBinding
import app.helpers.AppUtils
import app.helpers.GridSpacingItemDecoration
import java.util.ArrayList
import listeners.ClickListener
import logging.Logger
import org.json.JSONObject

/**
 * Payment screen for an insights plan. It shows the payment form and pay button, then swaps them
 * for either a payment status view or a live-streaming success view. It also takes Razorpay
 * results, payment actions and list clicks.
 */
class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener, ClickListener {

    private var source: String? = null
    private var price: String? = null
    var isPremium = false
    var couponCode = ""
    var amount: String? = null
    var planType: String? = null
    var screenConfig: JSONObject? = null
    lateinit var binding: MakePaymentBinding
    var planData: PaymentScreenPlanData? = null
    private var progressDialog: Dialog? = null
    private var planId: Int? = null
    var paymentDataList: ArrayList<PaymentDataModel>? = null
    private var popularBanks: ArrayList<PaymentDataModel>? = null
    private var upiApps: ArrayList<UpiAppDetails>? = null
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private var couponCode2: String? = null
    private var razorpay: Razorpay? = null
    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var paymentJson: JSONObject? = null
    var inAppProducts: ArrayList<InAppProduct> = ArrayList()
    private var selectedUpiApp: UpiAppDetails? = null
    private var selectedPaymentOption: PaymentDataModel? = null
    private val requestCode = 0
    private var creditCard: CreditCard? = null
    private var country: Country? = null
    private var promoCodes: ArrayList<PromoCodeModel>? = null

    private var pricingPlanPayment: InsightPricingPlanPaymentKt? = null
    private var proActiveOffersAdapter: ProActiveOffersAdapterKt? = null
    private var selectedIndex = 0

    private var selectedPosition = 0
    private var selectedTab = 0

    /**
     * Keeps only the most recent card reported as valid; each call replaces the previous one.
     */
    override fun onCreditCardValid(creditCard: CreditCard) {
        Logger.d("onCreditCardValid ---")
        this.creditCard = creditCard
    }

    /**
     * Copies the request details into fields and binds the plan header. When paymentRequestDetails
     * is null, every copied field becomes null.
     */
    private fun bindPlanDetails() {
        planId = paymentRequestDetails?.planId
        price = paymentRequestDetails?.price
        amount = paymentRequestDetails?.price
        source = paymentRequestDetails?.tagForEvent
        couponCode2 = paymentRequestDetails?.couponCode
        // An empty or missing currency falls back to the rupees string. No separator is added, so
        // currency "USD" and amount "5" display as "USD5".
        binding.tvPrice.text = "${if (paymentRequestDetails?.currency.isNullOrEmpty()) getString(R.string.rupees) else paymentRequestDetails?.currency}${amount}"
        // The original price shows the same amount as the current price; only the strike-through
        // flag below sets it apart.
        binding.tvOriginalPrice.text = "${if (paymentRequestDetails?.currency.isNullOrEmpty()) getString(R.string.rupees) else paymentRequestDetails?.currency}${amount}"
        binding.tvPlanTitle.text = paymentRequestDetails?.title
        binding.tvPlanNote.text = paymentRequestDetails?.planNote
        binding.tvPlanNote.visibility = if (paymentRequestDetails?.planNote.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The flag is OR-ed in, so paint flags already set on the view are kept.
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Swaps the payment form for the live-streaming success layout, driven by keys in
     * screenConfig. A missing key makes optString return an empty string, and a null screenConfig
     * gives null. Either way the matching button stays hidden.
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
        // A failure to load the animation is swallowed so the rest of the screen still binds.
        try {
            AppUtils.setLottieAnimationFromUrl(this, binding.layoutLiveStreamSuccess.lottieAnimation, "https://media.sportsapp.example/android_resources/live-stream-payment-successful.json")
        } catch (e: Exception) {
        }
        // The share image is loaded only when its key holds a non-empty value.
        if (!screenConfig?.optString("live_streaming_screen_share_card_media").isNullOrEmpty()) {
            AppUtils.setImageFromUrl(this, screenConfig?.optString("live_streaming_screen_share_card_media"), binding.layoutLiveStreamSuccess.ivShareCardMedia, false, false, -1, false, null, "", "")
        }
        binding.layoutLiveStreamSuccess.tvShareCardText.text = Html.fromHtml(screenConfig?.optString("live_streaming_screen_share_card_text"))
        binding.layoutLiveStreamSuccess.btnShareCard.text = screenConfig?.optString("live_streaming_screen_share_card_button_text")
        // Card visibility depends on the share text alone, so media without text is never shown.
        binding.layoutLiveStreamSuccess.cardShare.visibility = if (screenConfig?.optString("live_streaming_screen_share_card_text").isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.layoutLiveStreamSuccess.layoutChart.visibility = View.GONE

        // All three buttons open the share chooser with the same message.
        binding.layoutLiveStreamSuccess.btnShareCard.setOnClickListener {
            AppUtils.goToShareChooser(context = this@MakePaymentActivityKt, message = "https://www.sportsapp.example/insights/payment")
        }

        binding.layoutLiveStreamSuccess.btnPrimary.setOnClickListener {
            AppUtils.goToShareChooser(context = this@MakePaymentActivityKt, message = "https://www.sportsapp.example/insights/payment")
        }

        binding.layoutLiveStreamSuccess.btnSecondary.setOnClickListener {
            AppUtils.goToShareChooser(context = this@MakePaymentActivityKt, message = "https://www.sportsapp.example/insights/payment")
        }
    }

    /**
     * Rebuilds the UPI option list from the "upi" object. When that object exists, "title" must be
     * present, because getString throws on a missing key.
     */
    private fun bindUpiOptions(upiObject: JSONObject?) {
        val upiObject1 = upiObject?.optJSONObject("upi")
        binding.tvUpiTitle.text = upiObject1?.getString("title")

        // Clearing first keeps repeated calls from duplicating entries.
        upiApps?.clear()

        if (upiObject1 != null) {

            // optInt returns 0 for a missing key, so an absent flag disables this branch.
            // Installed apps are looked up only while the payment-option checkbox is unchecked.
            if (upiObject1.optInt("is_upi_intent_enable") == 1) {
                if (!binding.cbPaymentOption.isChecked) {
                    BaseRazorpay.getAppsWhichSupportUpi(this@MakePaymentActivityKt) { installedApplications ->
                        installedApplications?.let { applicationDetails ->
                            upiApps?.clear()
                            // The callback clears the list again before refilling, so a later
                            // callback replaces earlier app entries.
                            applicationDetails.forEach { approDetail ->
                                val obj = AppUtils.getUpiObjectFromPackageNameByTr(
                                    approDetail.appName,
                                    approDetail.packageName,
                                    this@MakePaymentActivityKt,
                                    true
                                )

                                // Entries with an empty app name are skipped.
                                obj?.let { objectUpi ->
                                    if (objectUpi.appName.isNotEmpty()) {
                                        // At most four detected apps are kept, matching the
                                        // four-column grid set up below.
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

            // The manual "Enter UPI" entry is appended when is_upi_enable is 1. It uses empty
            // strings for its other fields.
            if (upiObject1.optInt("is_upi_enable") == 1) {
                upiApps?.add(UpiAppDetails("Enter UPI", "", ""))
            }

            // Visibility changes only when a "upi" object was given; otherwise the section keeps
            // its previous state.
            binding.layoutUpi.visibility = if (upiApps.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The adapter and item decoration are created once. Adding the decoration on every call
        // would stack the spacing, so later calls only notify about the shared list.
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
     * Replaces the form with the status view. Title and description come from the success_screen
     * keys for both outcomes.
     */
    private fun showPaymentStatus(isSuccess: Boolean, title: String, message: String) {
        binding.layoutPaymentDetails.root.visibility = View.GONE
        binding.layoutPayButton.visibility = View.GONE
        binding.layoutPaymentStatus.root.visibility = View.VISIBLE
        // Sent to the plan screen as "pro_type". It stays empty for "infinity" and for any
        // planType not matched below.
        var proType = ""

        binding.layoutPaymentStatus.tvTitle.text = screenConfig?.optString("success_screen_title")
        binding.layoutPaymentStatus.tvDescription.text = Html.fromHtml(screenConfig?.optString("success_screen_description"))

        if (isSuccess) {

            // Animation errors are swallowed so the status still binds.
            try {
                binding.layoutPaymentStatus.lottieAnimation.setAnimation(R.raw.tick_animation)
                binding.layoutPaymentStatus.lottieAnimation.s()
            } catch (e: Exception) {
            }

            if (!screenConfig?.optString("success_screen_chart_media").isNullOrEmpty()) {
                AppUtils.setImageFromUrl(this, screenConfig?.optString("success_screen_chart_media"), binding.layoutPaymentStatus.ivChartMedia, false, false, -1, false, null, "", "")
            }
            binding.layoutPaymentStatus.tvChartText.text = Html.fromHtml(screenConfig?.optString("success_screen_chart_text"))
            binding.layoutPaymentStatus.btnChart.text = screenConfig?.optString("success_screen_chart_button_text")
            // The chart card is shown only when its text is non-empty, whatever the media.
            binding.layoutPaymentStatus.cardChart.visibility = if (screenConfig?.optString("success_screen_chart_text").isNullOrEmpty()) View.GONE else View.VISIBLE

            // planType picks the header colour, background image and button styling. An unmatched
            // planType leaves these views as they were before the call.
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
                    // For "monthly", the primary button depends only on its text being non-blank.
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
                    // For "yearly" and "infinity", the primary button also requires isPremium.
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
                    // For "infinity", isPremium switches the secondary button between the two
                    // styles.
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

                    // For "infinity", the secondary button is shown even when its text is blank.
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
                binding.layoutPaymentStatus.lottieAnimation.s()
            } catch (e: Exception) {
            }

            // On failure the chart card and primary button are hidden. The secondary button
            // becomes the retry action for every plan type.
            binding.layoutPaymentStatus.cardChart.visibility = View.GONE
            binding.layoutPaymentStatus.btnPrimary.visibility = View.GONE
            binding.layoutPaymentStatus.btnSecondary.visibility = View.VISIBLE
            binding.layoutPaymentStatus.btnSecondary.text = getString(R.string.retry_payment)

            // Failure keeps the per-plan header colour and background image, so the status view
            // matches the chosen plan.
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

        // The listener is set on every call, so it acts on the isSuccess of the latest status.
        // Success closes the screen; failure shows the form again.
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

        // The primary button shares the same message as the live-streaming buttons.
        binding.layoutPaymentStatus.btnPrimary.setOnClickListener {
            AppUtils.goToShareChooser(context = this@MakePaymentActivityKt, message = "https://www.sportsapp.example/insights/payment")
        }
        // Opens the plan screen with the proType worked out above, which may be empty.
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
}
