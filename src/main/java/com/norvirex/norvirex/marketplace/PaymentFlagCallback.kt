/*
 * Reads is_payment_flag from a successful response and opens either the plan chooser in
 * plan-select mode, with market_place_id -1 and the current user's seller id, or the category
 * chooser. Both are started for a result with the activity's request code and a transition.
 * Failure does nothing.
 */
package com.norvirex.norvirex.marketplace

import android.content.Intent
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import app.listeners.Callback

class PaymentFlagCallback(private val activity: MarketBrandDetailsActivityKt) : Callback {
    override fun onSuccess(objData: Any?) {
        val baseResponse = objData as BaseResponse
        // optBoolean gives false when the key is missing, which leads to the category chooser.
        val isPaymentFlag = baseResponse.jsonObject.optBoolean("is_payment_flag")
        // When payment is required a plan is chosen first, otherwise the category
        if (isPaymentFlag) {
            val intent = Intent(activity, ActivityChooseMarketPlacePlan::class.java)
            intent.putExtra("market_place_id", -1)
            intent.putExtra("is_plan_select_mode", true)
            intent.putExtra("seller_id", NorviRex.getInstance().currentUser.sellerId)
            activity.startActivityForResult(intent, activity.getRequestCode())
            AppUtils.applyActivityTransition(activity, true)
        } else {
            val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
            activity.startActivityForResult(intent, activity.getRequestCode())
            AppUtils.applyActivityTransition(activity, true)
        }
    }

    /**
     * No screen opens and nothing is reported on failure.
     */
    override fun onFailure(error: Any?) {
    }
}
