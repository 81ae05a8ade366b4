package com.norvirex.norvirex.scorecard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R

/**
 * Picks the overs (1 to "match_overs") in which the wide and no-ball rules are ignored. The
 * current choice comes in "overs" as a comma list; OK hands the new list to
 * MatchSettingsActivityKt.setOversText.
 */
class OversPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val matchOvers = requireArguments().getInt("match_overs", 50)
        val current = requireArguments().getString("overs", "").split(",").map { it.trim() }
        val labels = Array(matchOvers) { (it + 1).toString() }
        val checked = BooleanArray(matchOvers) { labels[it] in current }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_ignore_overs)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                (activity as? MatchSettingsActivityKt)
                    ?.setOversText(labels.filterIndexed { i, _ -> checked[i] }.joinToString(","))
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OversPickerDialog()
    }
}
