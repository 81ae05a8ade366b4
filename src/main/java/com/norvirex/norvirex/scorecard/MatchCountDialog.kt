/*
 * Shows a NumberPicker from 1 to MAX_MATCHES, starting at the count passed to newInstance. On OK
 * it sends the picked value to updateMatchCount, but only if the host is a
 * LiveStreamPlansActivityKt; any other host gets nothing.
 */
package com.norvirex.norvirex.scorecard

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.LiveSteamPlan

/** How many matches a match pack is bought for; the count goes back to the plans screen. */
class MatchCountDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = MAX_MATCHES
            // A stored count outside the range is clamped, so 0 shows 1 and 75 shows 50; a missing
            // argument starts at 1.
            value = requireArguments().getInt(ARG_COUNT, 1).coerceIn(1, MAX_MATCHES)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_match_count)
            .setView(picker)
            .setPositiveButton(R.string.btn_ok) { _, _ -> (activity as? LiveStreamPlansActivityKt)?.updateMatchCount(picker.value) }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        private const val ARG_COUNT = "match_count"
        private const val MAX_MATCHES = 50

        fun newInstance(matchCount: Int, plan: LiveSteamPlan?) = MatchCountDialog().apply {
            arguments = Bundle().apply { putInt(ARG_COUNT, matchCount) }
        }
    }
}
