package com.norvirex.norvirex.insights

import android.app.Dialog
import app.api.ApiCallback
import app.helpers.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GraphConfig
import logging.Logger

/**
 * Fills targetScoreConfig (the target-score card's title, help and share texts) and shows the
 * card's title. On error, only the log records it.
 */
class TargetScoreCallback(val dialog: Dialog, val activity: LiveMatchInsightsActivityKt) : ApiCallback() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
        } else {
            activity.gson = Gson()
            val mJsonObject = response?.data as JsonObject
            Logger.log("get_target_score $mJsonObject")
            activity.targetScoreConfig = activity.gson.fromJson(mJsonObject.get("graph_config"), GraphConfig::class.java)
            activity.binding.tvTargetScore.text = activity.targetScoreConfig.name
        }
    }
}
