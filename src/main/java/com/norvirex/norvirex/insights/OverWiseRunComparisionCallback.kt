package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.google.gson.Gson
import com.google.gson.JsonObject
import helpers.ActivityUtils
import logging.Logger

/**
 * Fills overWiseRunComparision and draws its chart. On error, the score view is hidden.
 */
class OverWiseRunComparisionCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        ActivityUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            activity.binding.scoreView.visibility = View.GONE
            activity.updateScoreText("0")

        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_over_wise_run_comparision $mJsonObject")
            activity.overWiseRunComparision = activity.gson.fromJson(mJsonObject.toString(), OverWiseRunComparision::class.java)
            activity.reloadOverInsights()
            // The score text ends at "0" on both paths, here after reloadOverInsights.
            activity.updateScoreText("0")
            // Reads overWiseRunComparision, so it must stay after the assignment above.
            activity.renderTargetChart(activity.binding.viewOverComparisionLock,activity.binding.lnrOverComparisionData,activity.overWiseRunComparision.graphConfig)

        }
    }
}
