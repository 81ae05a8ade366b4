/*
 * Shows the match_events strings as single-choice items, with a free-text detail field. OK calls
 * the host's onOverCompleteOption with the chosen event text, the detail and false, but only when
 * an item was picked and the host implements OverCompleteFragment.OverCompleteListener.
 */
package com.norvirex.norvirex.scorecard

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Match

/**
 * Lets the scorer record a match event (break, stumps, scoring mistake, scorer change, ...) with
 * an optional detail; the choice goes to the host's OverCompleteListener.
 */
class MatchEventDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val events = resources.getStringArray(R.array.match_events)
        // -1 means nothing is picked; pressing OK then just closes the dialog with no callback.
        var selected = -1
        // The detail may be left empty, and its text then goes on as an empty string.
        val detail = EditText(requireContext())
        detail.setHint(R.string.hint_event_detail)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_match_event)
            .setSingleChoiceItems(events, -1) { _, which -> selected = which }
            .setView(detail)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                if (selected >= 0) {
                    (activity as? OverCompleteFragment.OverCompleteListener)
                        ?.onOverCompleteOption(events[selected], detail.text.toString(), false)
                }
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        fun newInstance(match: Match?, leaveScoring: Boolean) = MatchEventDialog().apply {
            arguments = Bundle().apply {
                putParcelable("match", match)
                putBoolean("leave_scoring", leaveScoring)
            }
        }
    }
}
