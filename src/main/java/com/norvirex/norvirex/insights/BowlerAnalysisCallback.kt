/*
 * Handles the bowler analysis reply. It first closes the progress dialog. On error it hides the
 * bowler analysis loader. On success it parses the data into the activity's bowlerAnalysis, shows
 * the bowling insights, sets the help icon and applies the lock view 800 ms later. The delayed
 * step reads bowlerAnalysis.graphConfig through the companion extension, so it depends on the
 * field set here.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TopThreeBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppUtils
import logging.Logger

class BowlerAnalysisCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The dialog is dismissed before either branch, so it closes on error as well as on
        // success.
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.bowlerAnalysisLoader.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_bowler_analysis_insights $mJsonObject")
            activity.bowlerAnalysis = activity.gson.fromJson(mJsonObject.toString(), TopThreeBatsman::class.java)
            activity.showBowlingInsights()
            // Help icon is shown only when a help video is configured
            activity.binding.ivVideoBowlerAnalysis.visibility =
                if (activity.bowlerAnalysis?.graphConfig?.helpVideo.isNullOrBlank())
                    View.GONE else View.VISIBLE

            // The lock view is applied from the data view's message queue 800 ms after the
            // insights are drawn, not at once.
            activity.binding.lnrBowlerAnalysisData.postDelayed({ activity.showBowlerAnalysis() }, 800)
        }
    }

    companion object {
        /**
         * An extension on the activity, so the posted lambda can call it. It passes the bowler
         * analysis lock and data views, with the parsed graphConfig, to setLockView.
         */
        fun LiveMatchInsightsActivityKt.showBowlerAnalysis() {
            setLockView(binding.proLockBowlerAnalysis, binding.lnrBowlerAnalysisData, bowlerAnalysis.graphConfig)
        }
    }
}
