/*
 * Builds an AlertDialog titled with the terms string, whose message is the landing's
 * termsConditions HTML shown as styled text. A missing argument or null terms gives an empty
 * message, and the OK button has no listener, so a tap on it simply closes the dialog.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.LiveStreamLandingModel

/** Terms of the live-stream plans, from the landing given as "extra_live_streaming_data". */
class TermsConditionsDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val landing = arguments?.getParcelable<LiveStreamLandingModel>("extra_live_streaming_data")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.terms_conditions)
            .setMessage(Html.fromHtml(landing?.termsConditions.orEmpty()))
            .setPositiveButton(R.string.btn_ok, null)
            .create()
    }
}
