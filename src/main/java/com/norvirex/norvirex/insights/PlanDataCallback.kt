/*
 * Handles the plan-data reply for the payment screen. It turns the data object into
 * PaymentScreenPlanData and swaps in a store price when a cached in-app product matches. It then
 * copies the plan price into the payment request and the activity's price and amount, and fills
 * the plan card on screen. After that it sets the promo code and subscription sections from the
 * plan's int flags. An error only hides the progress dialog and shows the message at the bottom.
 * State is shared through the activity's planData, inAppProducts and paymentRequestDetails.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.adapter.PaymentScreenFeaturesAdapterKt
import com.norvirex.norvirex.model.InAppProduct
import com.norvirex.norvirex.model.PaymentScreenPlanData
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessage
import logging.Logger
import org.json.JSONException

class PlanDataCallback(private val dialog: Dialog?, val activity: MakePaymentActivityKt) :
    ApiCallback() {

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        val binding = activity.getBinding()
        if (err != null) {
            Logger.log("err $err")
            showBottomMessage(activity, err.message)
        } else {

            val jsonObject = response!!.data as JsonObject

            Logger.log("getPaymentScreenPlanData $jsonObject")

            try {
                val gson = Gson()
                activity.planData= gson.fromJson(jsonObject.toString(), PaymentScreenPlanData::class.java)

                //Cached in-app product list with store prices
                val json=PreferenceHelper.getInstance(
                    activity,
                    AppConstants.APP_PREF
                ).getString("pref_key_pro_plan_and_price")

                // The cached list is read only when the preference string has text. Otherwise
                // planData keeps whatever formattedPrice came from the server.
                if (!AppUtils.isEmptyString(json)) {
                    activity.inAppProducts.clear()
                    val itemType = InAppProductListToken().type
                    activity.inAppProducts =
                        Gson().fromJson<ArrayList<InAppProduct>>(json, itemType)
                    //use the store price of the product matching the plan
                    if (activity.inAppProducts.size > 0) {
                        // Products are matched on productId. With duplicates the first match wins,
                        // and with no match formattedPrice stays as parsed. The store price
                        // changes only the shown text, never price or amount, which come from
                        // planData.price below.
                        activity.planData?.let { planData ->
                            val inAppProduct = activity.inAppProducts.filter { line ->
                                line.productId == activity.planData?.productId
                            }
                            inAppProduct.firstOrNull()?.let {
                                planData.formattedPrice = it.productPrice
                            }
                        }
                    }
                }


                // Both prices are set from the plan, and the screen's price and payable amount
                // take that price too.
                activity.paymentRequestDetails?.actualPrice = activity.planData?.price
                activity.paymentRequestDetails?.price = activity.planData?.price

                activity.price = activity.planData?.price
                activity.amount = activity.planData?.price

                binding.layoutPlanDetails.visibility = View.VISIBLE

                binding.tvPlanLabel.text = activity.getString(R.string.plan)
                binding.tvPlanTitle.text = activity.planData?.title
                binding.tvPlanNote.text = activity.planData?.planNote
                binding.tvPlanDescription.text = activity.planData?.productDescription
                binding.tvPlanDescription.visibility = View.VISIBLE

                // formattedPrice wins when it has text. Otherwise currency and price are joined
                // with no space, so currency "$" and price 9.99 show as "$9.99".
                val price = if (AppUtils.isEmptyString(activity.planData?.formattedPrice)) {
                    "${activity.planData?.currency}${activity.planData?.price}"
                } else {
                    activity.planData?.formattedPrice
                }

                binding.tvPlanPrice.text = price

                if (!activity.planData?.icon.isNullOrEmpty())
                    AppUtils.loadImage(activity, activity.planData?.icon, binding.ivPlanIcon, true, true, -1, false, null, "", "")
                else
                    binding.ivPlanIcon.visibility = View.GONE

                // The adapter is set only for a non-empty feature list, so an empty list leaves
                // the RecyclerView with whatever adapter it already had.
                if (!activity.planData?.featuresData.isNullOrEmpty()) {
                    val featuresData = activity.planData?.featuresData
                    binding.rvPlanFeatures.adapter =
                        PaymentScreenFeaturesAdapterKt(R.layout.raw_make_payment_plan_features, featuresData!!)
                }

                // Only the value 1 shows the promo entry field; any other value hides both promo
                // layouts.
                if (activity.planData?.isPromocodeApplicable == 1) {
                    binding.layoutPromoCode.visibility = View.VISIBLE
                    binding.layoutAppliedPromoCode.visibility = View.GONE
                    if (!activity.planData?.defaultPromocode.isNullOrEmpty()) {
                        binding.etPromoCode.setText(activity.planData?.defaultPromocode)
                        // The default code is written into the field first, so the apply button's
                        // click listener, run here without a tap, sees that code.
                        binding.btnApplyPromoCode.callOnClick()
                    }
                } else {
                    binding.layoutPromoCode.visibility = View.GONE
                    binding.layoutAppliedPromoCode.visibility = View.GONE
                }
                //set subscription
                if (activity.planData?.isSubscriptionEnabledForPlan == 1) {
                    // isSubscriptionEnabledForPlan follows the same rule: only 1 shows the
                    // subscription section.
                    binding.layoutSubscription.visibility = View.VISIBLE
                    binding.tvSubscriptionNote.text =
                        AppUtils.toFormattedSpannedHtml(
                            activity,
                            activity.getString(R.string.payment_subscription_note, activity.planData?.planDuration),
                            activity.planData?.planDuration
                        )

                    // The details view gets the same formatted note as tvSubscriptionNote, with
                    // the plan duration used both in the string and as the formatter's argument.
                    binding.tvSubscriptionNoteDetails.text =
                        AppUtils.toFormattedSpannedHtml(
                            activity,
                            activity.getString(R.string.payment_subscription_note, activity.planData?.planDuration),
                            activity.planData?.planDuration
                        )

                } else {
                    binding.layoutSubscription.visibility = View.GONE
                    binding.layoutSubscriptionDetails.visibility = View.GONE
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
