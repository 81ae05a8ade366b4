/*
 * After a profile update request succeeds, stores the email typed on screen into the given user.
 * It then saves that user twice: as the current user's JSON and as a row in the offline UserTable.
 * An error is only logged, and the user object is left unchanged.
 */
package com.norvirex.norvirex.insights

import app.api.ApiCallback
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.User
import com.google.gson.JsonObject
import database.UserTable
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class UpdateEmailCallback(private val user: User, val activity: MakePaymentActivityKt) :
    ApiCallback() {
    private val requestedEmail: String = activity.getBinding().etEmail.text.toString()

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        if (err != null) {
            Logger.log("updateUserProfileV2 err $err")
        } else {
            val jsonObject = response!!.data as JsonObject

            Logger.log("JupdateUserProfileV2 SON $jsonObject")

            try {
                // The reply is parsed into a JSONObject first. If that throws JSONException, the
                // catch skips setting the email and both saves.
                val jsonData = JSONObject(jsonObject.toString())
                // The stored email is the on-screen field value captured when the request was made,
                // not taken from the response body.
                user.email = requestedEmail
                // The current-user JSON is saved before the offline table row, and both come from
                // the same updated user.
                NorviRex.getInstance().saveCurrentUser(user.toJson())
                NorviRex.getInstance().offlineStore.insertOrUpdate(UserTable.TABLE, user.contentValue)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
