/*
 * Shows a yes/no dialog built from two arguments, the day's slot data and the action type, both
 * stored by newInstance. onCreateDialog reads the type to pick the title, the message and the
 * action the yes button runs. share asks the server for a share message for the ground and passes
 * it to the system share chooser. publish saves the ground as a story; when the host is
 * ManageSlotForGroundActivityKt, it also marks the story published and refreshes that screen's
 * menu. Both requests are asynchronous and use the activity captured before the call.
 */
package com.norvirex.norvirex.groundbooking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import com.google.gson.JsonObject
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.SlotPerDayData

/**
 * Asks before sharing a ground's slots as a message or publishing them as its story; on yes it
 * shares the server's share text, or publishes the story.
 */
class SlotActionDialog : DialogFragment() {
    enum class SlotActionType { SHARE_SLOT, PUBLISH_STORE }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast fails if the dialog was created without newInstance, because the type argument
        // is then missing.
        val type = requireArguments().getSerializable(ARG_TYPE) as SlotActionType
        val isShare = type == SlotActionType.SHARE_SLOT
        return AlertDialog.Builder(requireContext())
            .setTitle(if (isShare) R.string.share_slot_help_title else R.string.publish_story_help_title)
            .setMessage(if (isShare) R.string.share_slot_help_msg else R.string.publish_story_help_msg)
            .setPositiveButton(R.string.btn_yes) { _, _ -> if (isShare) share() else publish() }
            .setNegativeButton(R.string.btn_no, null)
            .create()
    }

    /**
     * Read from the arguments on each call, and null when no slot data was passed.
     */
    private fun ground() = requireArguments().getParcelable<SlotPerDayData>(ARG_GROUND)

    private fun share() {
        val activity = requireActivity()
        val request = JsonObject()
        // With no ground data, the id is added as null.
        request.addProperty("booking_app_ground_id", ground()?.getBookingAppGroundId())
        ApiClient.enqueue(
            "bookingShareMessage",
            NorviRex.apiClient.shareBookingMessage(AppUtils.getAccessToken(activity), NorviRex.getInstance().accessToken2, request),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    if (err != null) return showBottomMessage(activity, err.message)
                    // A missing share_message gives an empty text, and the chooser still opens.
                    val text = response?.jsonObject?.optString("share_message").orEmpty()
                    activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                }
            })
    }

    /** Publishes the ground's slots as its story (type 30, as the slot manager looks it up). */
    private fun publish() {
        val activity = requireActivity()
        ApiClient.enqueue(
            "saveStory",
            NorviRex.apiClient.saveStory(AppUtils.getAccessToken(activity), NorviRex.getInstance().accessToken2, (ground()?.getGroundId() ?: -1).toString(), "30"),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    // One message is shown either way: the error text on failure, otherwise the
                    // published notice.
                    showBottomMessage(activity, err?.message ?: activity.getString(R.string.msg_story_published))
                    // Only that host activity keeps storyPublished. invalidateOptionsMenu makes it
                    // rebuild its menu, so the new flag is read.
                    if (err == null && activity is ManageSlotForGroundActivityKt) {
                        activity.storyPublished = true
                        activity.invalidateOptionsMenu()
                    }
                }
            })
    }

    companion object {
        /**
         * These keys match the ones read back in onCreateDialog and ground().
         */
        private const val ARG_GROUND = "extra_all_slot_data"
        private const val ARG_TYPE = "extra_slot_action"

        fun newInstance(ground: SlotPerDayData?, type: SlotActionType): SlotActionDialog {
            val dialog = SlotActionDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(ARG_GROUND, ground)
                putSerializable(ARG_TYPE, type)
            }
            return dialog
        }
    }
}
