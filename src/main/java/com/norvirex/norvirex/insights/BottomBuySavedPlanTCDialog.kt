/*
 * Shows an alert dialog with three texts. newInstance stores the title, message and button text in
 * the arguments, and onCreateDialog reads them back, so the texts survive when the fragment is
 * re-created.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Terms of a plan: a title, the terms text and one button that closes it. */
class BottomBuySavedPlanTCDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was created without the arguments that newInstance sets.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE)) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive_button_title"

        fun newInstance(title: String, message: String, positiveBtnTitle: String) = BottomBuySavedPlanTCDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE, positiveBtnTitle)
            }
        }
    }
}
