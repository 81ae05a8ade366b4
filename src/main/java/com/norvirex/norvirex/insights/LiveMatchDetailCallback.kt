package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.UpcomingMatchDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import helpers.ActivityUtils
import logging.Logger

/**
 * On error, both the match detail and score views are hidden and the score text is reset to "0".
 */
class LiveMatchDetailCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        ActivityUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.matchDetailView.visibility = View.GONE
            activity.binding.scoreView.visibility = View.GONE
            activity.updateScoreText("0")
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_live_match_detail$mJsonObject")
            activity.upcomingMatchDetail = activity.gson.fromJson(mJsonObject.toString(), UpcomingMatchDetail::class.java)
            // Runs on every successful response, before the innings check, so target insights
            // reload whatever the innings.
            activity.reloadTargetInsights()
            // Score view is shown only for the second innings of either side
            if (activity.upcomingMatchDetail?.currentInning == 2 || activity.upcomingMatchDetail?.currentInning == 4) {
                activity.binding.scoreView.visibility = View.VISIBLE
                // Match data is refreshed only while the score view is shown. Other innings reset
                // the score text to "0" instead.
                activity.refreshMatchData()
            } else {
                activity.binding.scoreView.visibility = View.GONE
                activity.updateScoreText("0")
            }
        }
    }
}
