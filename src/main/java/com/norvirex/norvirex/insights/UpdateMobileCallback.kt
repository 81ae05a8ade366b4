package com.norvirex.norvirex.insights

import app.api.ApiCallback
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.User
import database.UserTable
import logging.Logger
import org.json.JSONException

class UpdateMobileCallback(private val user: User, val activity: MakePaymentActivityKt) :
    ApiCallback() {
    private val sentMobile: String = activity.getBinding().etMobile.text.toString()

    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        if (err != null) {
            // On error nothing is stored, so the local user keeps its old mobile number.
            Logger.log("err $err")
        } else {
            Logger.log("JSON " + response?.jsonObject)
            try {
                // The value is read from the field when this callback is created with the request,
                // so edits made after sending are not stored.
                user.mobile = sentMobile
                // Writes both the current user and the offline user table to keep them in step.
                NorviRex.getInstance().saveCurrentUser(user.toJson())
                NorviRex.getInstance().offlineStore.insertOrUpdate(UserTable.TABLE, user.contentValue)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
