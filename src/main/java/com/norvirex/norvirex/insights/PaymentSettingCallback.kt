/*
 * Handles the reply to the payment-screen settings request for MakePaymentActivityKt. It hides the
 * progress dialog, then either shows the error message at the bottom of the screen or keeps the
 * reply as the activity's responseJson and sets up the screen from it. Setup runs in a fixed
 * order: UPI options, the card row, wallets, net banking, a screen reset and last the Razorpay
 * key. Only when that key is present does it start Razorpay, open the card option if the UPI
 * layout is hidden, and load plan data for a go_pro payment.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import logging.Logger
import org.json.JSONException

class PaymentSettingCallback(private val dialog: Dialog?, val activity: MakePaymentActivityKt) :
    ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        val binding = activity.getBinding()
        if (err != null) {
            Logger.log("err $err")
            showBottomMessage(activity, err.message)
        } else {
            activity.responseJson = response?.jsonObject
            Logger.log("getPaymentScreenSetting ${activity.responseJson}")

            try {
                activity.selectedIndex = activity.responseJson?.optInt("is_enable_upi") ?: 0
                activity.bindUpiOptions(activity.responseJson)

                val jsonObject = activity.responseJson?.optJSONObject("card")
                // getString throws JSONException when a card object has no title. The catch below
                // then skips wallets, net banking, the reset and the Razorpay steps. A missing
                // card object gives null here instead of throwing.
                binding.tvCardTitle.text = jsonObject?.getString("title")
                binding.layoutCard.visibility =
                    if (jsonObject != null && jsonObject.optInt("is_enable") == 1) View.VISIBLE else View.GONE

                activity.setupWallets(activity.responseJson)

                activity.bindNetBanking(activity.responseJson)
                activity.resetScreen()

                val jsonRazorpay = activity.responseJson?.optJSONObject("razorpay_settings")
                // offerTitle holds the Razorpay key_id.
                activity.offerTitle = jsonRazorpay?.optString("key_id")

                if (!activity.offerTitle.isNullOrEmpty()) {
                    activity.initRazorpay()

                    if (binding.layoutUpi.visibility == View.GONE)
                        // callOnClick runs the card title's own click listener, as a user tap
                        // would, and this happens only when the UPI layout is GONE.
                        binding.tvCardTitle.callOnClick()


                    // String?.equals yields false when paymentRequestDetails or paymentFor is
                    // null, so plan data loads only for an exact go_pro match.
                    if (activity.paymentRequestDetails?.paymentFor.equals("go_pro")) {
                        activity.loadPaymentPlanData()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
