/*
 * Logs an API response without touching any UI: errors go to debug output, and a successful body's
 * JSON is logged at info level.
 */
package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import app.api.ApiCallback
import logging.Logger
import org.json.JSONException

class ErrorLogCallback : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        if (err != null) {
            Logger.debug("err $err")
        } else {
            try {
                // If baseResponse is null, Kotlin's nullable toString logs the text "null".
                Logger.info(baseResponse?.jsonObject.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
