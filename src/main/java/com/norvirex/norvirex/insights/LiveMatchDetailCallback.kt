package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppUtils
import logging.Logger

/**
 * On error, both the match detail and score views are hidden.
 */
class LiveMatchDetailCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.matchDetailView.visibility = View.GONE
            activity.binding.scoreView.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_live_match_detail$mJsonObject")
            activity.matchDetail = activity.gson.fromJson(mJsonObject.toString(), UpcomingMatchDetail::class.java)
            // Runs on every successful response, before the innings check, so target insights
            // reload whatever the innings.
            activity.bindMatchHeader()
            // Score view is shown only for the second innings of either side
            if (activity.matchDetail?.currentInning == 2 || activity.matchDetail?.currentInning == 4) {
                activity.binding.scoreView.visibility = View.VISIBLE
                // Match data is refreshed only while the score view is shown.
                activity.loadOverWiseRunComparison()
            } else {
                activity.binding.scoreView.visibility = View.GONE
            }
            // The lazy cards already in view load now, without waiting for a scroll.
            activity.updateVisibleCards(activity.binding, activity)
        }
    }
}
