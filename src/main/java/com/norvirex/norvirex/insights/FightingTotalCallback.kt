/*
 * Handles the fighting total reply. It dismisses the progress dialog, then on error only hides the
 * fighting total loader. On success it parses the data into the activity's fightingTotal, draws
 * the insights and applies the lock view straight away.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FightingTotal
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppUtils
import logging.Logger

class FightingTotalCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.fightingTotalLoader.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_fighting_total_insights $mJsonObject")
            activity.fightingTotal = activity.gson.fromJson(mJsonObject.toString(), FightingTotal::class.java)
            activity.showFightingTotalInsights()
            // Runs after showFightingTotalInsights and reads the freshly parsed
            // fightingTotal.graphConfig. Unlike the bowler and batsman callbacks, it is not
            // delayed.
            activity.setLockView(activity.binding.proLockFightingTotal, activity.binding.lnrFightingTotalData, activity.fightingTotal.graphConfig)
        }
    }
}
