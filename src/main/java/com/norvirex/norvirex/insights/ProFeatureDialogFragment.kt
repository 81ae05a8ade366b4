package com.norvirex.norvirex.insights

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.R

/**
 * Tells a user who is not pro that a feature (argument "feature") needs the pro plan; "Go Pro"
 * opens the plans screen.
 */
class ProFeatureDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pro_feature_title)
            .setMessage(R.string.pro_feature_message)
            .setPositiveButton(R.string.btn_go_pro) { _, _ ->
                startActivity(Intent(requireContext(), GoProActivityKt::class.java)
                    .putExtra("pro_from_feature", requireArguments().getString("feature")))
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
    }

    companion object {
        fun newInstance(feature: String): ProFeatureDialogFragment =
            ProFeatureDialogFragment().apply { arguments = Bundle().apply { putString("feature", feature) } }
    }
}
