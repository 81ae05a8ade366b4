/*
 * Handles the batsman analysis reply, following the same steps as BowlerAnalysisCallback but on
 * the batsman views. It closes the progress dialog, then on error hides the batsman analysis
 * loader. On success it parses the data as TopThreeBatsman into batsmanAnalysis, shows the top
 * batsman insights, sets the help icon and applies the lock view 800 ms later.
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

class SuggestedBattingOrderCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.batsmanAnalysisLoader.visibility = View.GONE
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_suggested_batting_order_insights $mJsonObject")
            activity.batsmanAnalysis = activity.gson.fromJson(mJsonObject.toString(), TopThreeBatsman::class.java)
            activity.showTopBatsmanInsights()
            // Help icon is shown only when a help video is configured
            activity.binding.ivVideoBatsmanAnalysis.visibility =
                if (activity.batsmanAnalysis?.graphConfig?.helpVideo.isNullOrBlank())
                    View.GONE else View.VISIBLE
            // The lock view waits 800 ms on the data view's queue. The lambda calls the companion
            // extension, which reads batsmanAnalysis when it runs.
            activity.binding.lnrBatsmanAnalysisData.postDelayed({ activity.showBatsmanAnalysis() }, 800)
        }
    }

    companion object {
        /**
         * Passes the batsman analysis lock and data views, with batsmanAnalysis.graphConfig, to
         * setLockView.
         */
        fun LiveMatchInsightsActivityKt.showBatsmanAnalysis() {
            setLockView(binding.proLockBatsmanAnalysis, binding.lnrBatsmanAnalysisData, batsmanAnalysis.graphConfig)
        }
    }
}
