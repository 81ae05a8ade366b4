/*
 * Handles the live suggested batting order reply. After the progress dialog closes, a success is
 * parsed into suggestedBattingOrder, the batting view is set up, and the batting order lock view
 * is applied from its graphConfig.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.SuggestedBattingOrder
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppUtils
import logging.Logger

/**
 * Stores the suggested order in suggestedBattingOrder, beside the actual order in
 * actualSuggestedBattingOrder rather than replacing it.
 */
class LiveSuggestedBattingOrderCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        // On error only a log line is written, and the batting order views are left as they were.
        if (error != null) {
            Logger.log("err $error")
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_live_suggested_batting_order_insights $mJsonObject")
            activity.suggestedBattingOrder = activity.gson.fromJson(mJsonObject.toString(), SuggestedBattingOrder::class.java)
            // setupBattingView runs before setLockView, and setLockView reads
            // suggestedBattingOrder.graphConfig, so both need the assignment above.
            activity.setupBattingView()
            activity.setLockView(activity.binding.proLockBattingOrder,activity.binding.lnrBattingOrderData,activity.suggestedBattingOrder.graphConfig)
        }
    }
}
