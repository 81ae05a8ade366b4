/*
 * A dialog built from the LookingFor parcel stored under "extra_looking_data", showing its title
 * and comment. Contact passes the post back to a hosting RelevantLookingForPostListActivityKt, and
 * Cancel just closes.
 */
package com.norvirex.norvirex.lookingfor

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R
import com.norvirex.norvirex.lookingfor.model.LookingFor

/** Shows a post's comment; Contact runs the post's contact action on the list screen. */
class LookingForDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set. newInstance sets none, so the caller
        // must add the bundle before showing.
        val lookingFor = requireArguments().getParcelable<LookingFor>("extra_looking_data")
        return AlertDialog.Builder(requireContext())
            .setTitle(lookingFor?.title)
            .setMessage(lookingFor?.comment)
            .setPositiveButton(R.string.contact) { _, _ ->
                if (lookingFor != null) (activity as? RelevantLookingForPostListActivityKt)?.handleContactAction(lookingFor)
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        fun newInstance() = LookingForDialogFragment()
    }
}
