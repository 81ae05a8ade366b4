/*
 * Handles the reply to the plan request. It hides the progress dialog, then either shows the error
 * or parses the data into a pricing plan and hands it to MakePaymentActivityKt.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import app.api.ApiCallback
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import com.google.gson.Gson
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt

/** Reply of getProDrawerPlanData: the pro plans, shown in the plan picker. */
class ProDrawerPlanCallback(private val dialog: Dialog?, val activity: MakePaymentActivityKt) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        if (err != null) {
            showBottomMessage(activity, err.message)
            return
        }
        // The data is parsed again from its JSON text. Null or JSON-null data gives null, which
        // stops here and leaves the screen unchanged.
        val plan = Gson().fromJson(response?.data.toString(), InsightPricingPlanPaymentKt::class.java) ?: return
        activity.setupPricingPlan(plan)
    }
}
