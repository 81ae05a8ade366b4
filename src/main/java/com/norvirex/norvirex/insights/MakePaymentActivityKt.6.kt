package com.norvirex.norvirex.insights

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.insights.adapter.PaymentDataAdapterKt
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.norvirex.norvirex.model.ProPlanItem
import com.norvirex.norvirex.model.UpiAppDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.PaymentResultWithDataListener
import app.helpers.AppUtils
import app.helpers.GridSpacingItemDecoration
import tj.ClickListener
import app.binding.MakePaymentBinding
import java.util.ArrayList
import org.json.JSONObject

class MakePaymentActivityKt : BaseActivity(), PaymentResultWithDataListener, PaymentActionListener, ClickListener {

    var selectedPaymentData: PaymentDataModel? = null
    var popularBanks: ArrayList<PaymentDataModel>? = null
    lateinit var binding: MakePaymentBinding
    var planData: PaymentScreenPlanData? = null
    var paymentRequestDetails: PaymentRequestDetails? = null
    var retryCount = 0

    var isPaymentPending = false
    var planIndex = 0
    var shareText: String? = null
    var responseMessage: String? = null
    var invalidPaymentMessage: String? = null
    val requestCode = 0
    override fun onPlanItemSelected(item: ProPlanItem?) {
        val lastSelectedPlanId = paymentRequestDetails?.planId
        // Only a change of plan does anything, so picking the already selected plan again keeps
        // any payment in progress.
        if (lastSelectedPlanId != item?.planId) {
            // A payment started for the previous plan is cancelled through the cancel button's own
            // handler before the request switches to the new plan.
            if (isPaymentPending) {
                binding.btnCancelPayment.callOnClick()
            }
            // Underscores in a plan title become " + ", so "A_B" is shown as "A + B".
            paymentRequestDetails?.title = item?.title?.replace("_", " + ")
            paymentRequestDetails?.planId = item?.planId
            // Upgrade plans are charged the discounted price
            paymentRequestDetails?.price =
                if (paymentRequestDetails?.isUpgradePlan == 1) item?.discountedPrice else item?.actualPrice
            paymentRequestDetails?.planNote = item?.note
            // These run after the request fields are updated, so the details, payment data, method
            // check and offers all use the new plan and price.
            bindPlanDetails()
            loadPaymentPlanData()
            // An empty message stands in when no invalid-payment message is set.
            onPaymentMethodSelected(invalidPaymentMessage ?: "")
            refreshOffers()
        }
    }

    var selectedUpiApp: UpiAppDetails? = null
    var screenConfig: JSONObject? = null
    var paymentDataList: ArrayList<PaymentDataModel>? = null

    /**
     * Shows the configured message screen in place of the payment form. Each button appears only
     * when its text is non-blank.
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
        // A non-empty media URL shows the loaded image in place of the default one.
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
        // The primary button brings back the payment form and bottom bar.
        binding.layoutMessageScreen.btnPrimary.setOnClickListener {
            binding.layoutMessageScreen.root.visibility = View.GONE
            binding.layoutPayment.root.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE
        }

        // The secondary button only hides the message screen and its images.
        binding.layoutMessageScreen.btnSecondary.setOnClickListener {
            binding.layoutMessageScreen.root.visibility = View.GONE
            binding.layoutMessageScreen.imgMedia.visibility = View.GONE
            binding.layoutMessageScreen.imgDefault.visibility = View.GONE
        }
    }

    fun setupWallets(walletDataObject: JSONObject?) {
        val wallets = walletDataObject?.optJSONObject("wallets")
        binding.tvWalletsTitle.text = wallets?.optString("title")
        // Wallets are shown only when the config has a "wallets" object with is_enable equal to 1.
        binding.layoutWallets.isVisible =
            wallets != null && wallets.optInt("is_enable") == 1
        val gson = Gson()
        // An empty or missing array leaves paymentDataList as it was.
        if ((wallets?.optJSONArray("wallets")?.length() ?: 0) > 0) {
            val pgDataType = object : TypeToken<ArrayList<PaymentDataModel>>() {}.type
            paymentDataList =
                gson.fromJson<ArrayList<PaymentDataModel>>(
                    wallets?.optJSONArray("wallets").toString(),
                    pgDataType
                )
        }
        // The section stays hidden when there is no wallet to list, even if it is enabled.
        if (paymentDataList.isNullOrEmpty() == true) {
            binding.layoutWallets.visibility = View.GONE
        }

        val paymentDataAdapter =
            PaymentDataAdapterKt(R.layout.raw_upi_apps, paymentDataList)
        val space = resources.getDimensionPixelSize(R.dimen.dp_12)
        // Wallets are laid out four per row with 12dp spacing, including the outer edges.
        binding.rvWallets.addItemDecoration(GridSpacingItemDecoration(4, space, true, 0))
        binding.rvWallets.adapter = paymentDataAdapter
    }

    fun shareImage() {
        // Any failure while capturing or sharing the receipt is only printed, and no sheet is
        // shown.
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
}
