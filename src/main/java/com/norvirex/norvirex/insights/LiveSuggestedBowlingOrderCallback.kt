package com.norvirex.norvirex.insights

import android.app.Dialog
import app.api.ApiCallback
import app.helpers.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.SuggestedBowlingOrder
import logging.Logger

/**
 * Fills suggestedBowlingOrder and the two teams' sections (bowlingSectionsFirst for team A,
 * bowlingSectionsSecond for team B), shows the bowling order and draws its lock. On error, only
 * the log records it.
 */
class LiveSuggestedBowlingOrderCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_live_suggested_bowling_order_insights $mJsonObject")
            activity.suggestedBowlingOrder = activity.gson.fromJson(mJsonObject.toString(), SuggestedBowlingOrder::class.java)
            activity.bowlingSectionsFirst = activity.suggestedBowlingOrder.graphDataSuggestedBowling?.teamA
            activity.bowlingSectionsSecond = activity.suggestedBowlingOrder.graphDataSuggestedBowling?.teamB
            // The pages are filled again from the new sections.
            activity.bowlingFragmentTeamA = null
            activity.insightsFragment = null
            activity.setupBowlingView()
            activity.setLockView(activity.binding.proLockBowlingOrder, activity.binding.lnrBowlingOrderData, activity.suggestedBowlingOrder.graphConfig)
        }
    }
}
