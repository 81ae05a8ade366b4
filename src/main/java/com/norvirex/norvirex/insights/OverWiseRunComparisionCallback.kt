/*
 * Turns the over-wise run comparison reply into the activity's overWiseRunComparison and then its
 * lock state. The progress dialog is closed first in both branches.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.OverWiseRunComparision
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.helpers.AppUtils
import logging.Logger

/**
 * Fills overWiseRunComparison and draws its chart. On error, the score view is hidden.
 */
class OverWiseRunComparisionCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            // Only the score view is hidden on error. overWiseRunComparison keeps whatever value
            // it had before.
            activity.binding.scoreView.visibility = View.GONE

        } else {
            // Each reply replaces the activity's shared gson with a new Gson before parsing.
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_over_wise_run_comparision $mJsonObject")
            activity.overWiseRunComparison = activity.gson.fromJson(mJsonObject.toString(), OverWiseRunComparision::class.java)
            // bindInsights runs after the parse and before the lock view call, so it sees the new
            // data.
            activity.bindInsights()
            // Reads overWiseRunComparison, so it must stay after the assignment above.
            activity.setLockView(activity.binding.proLockOverComparision,activity.binding.lnrOverComparisionData,activity.overWiseRunComparison.graphConfig)

        }
    }
}
