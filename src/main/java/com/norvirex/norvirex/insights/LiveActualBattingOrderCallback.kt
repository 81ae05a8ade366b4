/*
 * Handles the live actual batting order reply. It dismisses the progress dialog, then on success
 * parses the data as a SuggestedBattingOrder and calls showBattingInsights.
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
 * Stores the actual batting order in actualSuggestedBattingOrder. LiveSuggestedBattingOrderCallback
 * writes suggestedBattingOrder, so neither response overwrites the other.
 */
class LiveActualBattingOrderCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        // On error only a log line is written. No view is hidden and the previous
        // actualSuggestedBattingOrder stays in place.
        if (error != null) {
            Logger.log("err $error")
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_live_actual_batting_order_insights $mJsonObject")
            activity.actualSuggestedBattingOrder = activity.gson.fromJson(mJsonObject.toString(), SuggestedBattingOrder::class.java)
            // Called only once the field is set. No lock view is applied here, unlike the
            // suggested order callback.
            activity.showBattingInsights()
        }
    }
}
