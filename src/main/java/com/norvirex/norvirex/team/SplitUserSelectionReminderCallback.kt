/*
 * Handles the reply to the reminder request and always closes the progress dialog first. On error
 * it shows the error message and leaves the screen open. On success it shows the server's message,
 * sets RESULT_OK, finishes the activity and stores the current time under a key ending in the
 * expense id.
 */
package com.norvirex.norvirex.team

import android.app.Activity
import android.app.Dialog
import app.api.ApiCallback
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessage
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import logging.Logger
import org.json.JSONException

class SplitUserSelectionReminderCallback(private val dialog: Dialog,
                                         private val activity: SettleExpenseUserSelectionActivityKt) : ApiCallback() {
    override fun onResponse(error: ErrorResponse?, jsonObject: BaseResponse?) {
        AppUtils.dismissProgressDialog(dialog)
        if (error != null) {
            Logger.d("sendMultipleMessages err $error")
            showBottomMessage(activity, error.message)
            return
        }

        val success = jsonObject?.jsonObject
        Logger.d("sendMultipleMessages response $success")
        try {
            AppUtils.showToast(activity, success?.optString("message"), 2, true)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            // Remember when a reminder was last sent for this expense
            val pref=PreferenceHelper.getInstance(activity,AppConstants.PREFERENCE_FILE)
            // With no expense model the key ends in "null".
            pref.putLong("key_last_cric_pay_send_reminder_time"+activity.expenseModel?.expenseId,System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
