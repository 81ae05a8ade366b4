package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.Intent
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.adapter.UPIAppsAdapterKt
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt
import com.norvirex.norvirex.model.PayTmRequestParams
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails
import com.razorpay.PaymentResultWithDataListener
import app.binding.MakePaymentBinding
import java.util.ArrayList
import listener.ClickListener
import org.json.JSONObject
import app.helpers.AppUtils

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener, ClickListener {

    private var screenConfig: JSONObject? = null
    private var country: Country? = null
    private var planId: Int? = null
    private var upiApps: ArrayList<UpiAppDetails>? = null
    private lateinit var binding: MakePaymentBinding
    private var promoCodes: ArrayList<PromoCodeModel>? = null
    private var upiAppsAdapter: UPIAppsAdapterKt? = null
    private var progressDialog: Dialog? = null
    private var pricingPlan: InsightPricingPlanPaymentKt? = null
    private var paymentRequestDetails: PaymentRequestDetails? = null
    private var selectedUpiApp: UpiAppDetails? = null
    private var responseJson: JSONObject? = null
    private var source: String? = null
    private var payTmParams: PayTmRequestParams? = null
    private var paymentDataList = ArrayList<PaymentDataModel>()
    private var price: String? = null

    /**
     * Shows the outcome of a payment for the kind of purchase it was made for
     * and logs the matching success or cancel event.
     */
    fun showPaymentResult(isSuccess: Boolean, title: String, message: String) {
        // Every outcome starts from the status panel, with payment details and footer hidden.
        // Branches below then adjust or replace it, so these lines must stay first.
        binding.layoutPaymentStatus.root.visibility = View.VISIBLE
        binding.layoutPaymentDetails.visibility = View.GONE
        binding.layoutFooter.visibility = View.GONE
        binding.layoutPaymentStatus.tvTitle.text = title
        // The activity title is set too, so the toolbar matches the panel title even when a branch
        // later overwrites the panel text.
        setTitle(title)
        // The message is rendered as HTML, so markup from the caller is interpreted, while the
        // title is shown as plain text.
        binding.layoutPaymentStatus.tvMessage.text = Html.fromHtml(message)
        // paymentFor is compared with Kotlin's null-safe String?.equals, so a null
        // paymentRequestDetails or paymentFor matches no branch here and falls into the generic
        // branch at the LIVE_STREAM / SCORE_TICKER test. Matching is case-sensitive: "go_pro" is
        // lower case while the other keys are upper case, apart from "market_place".
        if (paymentRequestDetails?.paymentFor.equals("go_pro")) {
            if (isSuccess) {
                upgradeToPro()
                // On a successful go_pro payment the action button is hidden after the upgrade. On
                // failure the button keeps whatever showPaymentStatus sets.
                binding.layoutPaymentStatus.btnAction.visibility = View.GONE
                showPaymentStatus(true, title, message)
                try {
                    // Logging is skipped when the request has no success event name. Parameters
                    // alternate key and value, and the amount or source may be null. The try block
                    // keeps an analytics failure from interrupting the result screen.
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
                    // Every failure path for the same kind logs the cancel event name, so a failed
                    // payment and a cancelled one are reported alike.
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
                val returnIntent = Intent()
                returnIntent.putExtra("BUY_T_SHIRTS", true)
                setResult(RESULT_OK, returnIntent)
                // finish() only asks for the activity to close and does not return, so the success
                // event below is still logged. The caller learns of the purchase through the
                // BUY_T_SHIRTS extra with RESULT_OK.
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
                // A failed T-shirt payment hides the common status panel shown above and uses the
                // separate failed layout instead. The retry button there is the only action left
                // visible.
                binding.layoutPaymentStatus.root.visibility = View.GONE
                binding.layoutPaymentDetails.visibility = View.GONE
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
                // If the animation fails to load, the exception is swallowed so the buttons below
                // are still set up and retry stays reachable.
                try {
                    binding.layoutPaymentFailed.animationView.setAnimation(R.raw.tshirt_payment_failed)
                    binding.layoutPaymentFailed.animationView.s()
                } catch (e: Exception) {
                }
                binding.layoutPaymentFailed.btnPrimaryAction.visibility = View.GONE
                binding.layoutPaymentFailed.btnSecondaryAction.visibility = View.GONE
                binding.layoutPaymentFailed.btnRetry.visibility = View.VISIBLE
                binding.layoutPaymentFailed.btnRetry.text = getString(R.string.retry_payment)
                // Inside the lambda, "this" is still the activity, and "it" is the clicked retry
                // button.
                binding.layoutPaymentFailed.btnRetry.setOnClickListener { onRetryPaymentClick(this, it) }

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
                // The user property is set on success only and before the event. A failed market
                // payment never clears it.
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
                // This is true only when the id is present and equals -1. A null id counts as an
                // existing ad, so the button leads to the market place.
                val isFirstAd =
                        paymentRequestDetails?.marketPlaceOrJobOrTournamentId != null && paymentRequestDetails?.marketPlaceOrJobOrTournamentId!! == -1
                // The button text depends on whether this was the first ad, but the image and
                // event are the same either way.
                if (!isFirstAd) {
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.btn_take_me_to_market_place)
                } else {
                    binding.layoutPaymentStatus.btnAction.text = getString(R.string.btn_post_your_first_ad)

                }

                try {
                    // Market-place events use fixed names and send no source. Every other kind
                    // takes its event names from paymentRequestDetails.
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
                // On market-place failure, only the image and button text change. The title and
                // message passed in stay as shown.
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
                    // BOOK_A_GROUND replaces the title, message and button text set from the
                    // arguments with values from screenConfig. A missing key gives an empty string
                    // from optString, and a null screenConfig leaves these texts null.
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
            // Reached only for LIVE_STREAM or SCORE_TICKER. The two share failure handling and
            // event logging and differ only in the success screen.
            if (isSuccess) {
                if (paymentRequestDetails?.paymentFor.equals("LIVE_STREAM")) {
                    showLiveStreamPurchaseSuccess()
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

}
