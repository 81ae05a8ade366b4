/*
 * Passes the pricing plan through the arguments as JSON text: newInstance writes it with Gson and
 * onCreateDialog reads it back. The id of the plan to pre-check is stored alongside it.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.norvirex.norvirex.PaymentActionListener
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.InsightPricingPlanPaymentKt

/** Pro plan picker: the picked plan goes back to the screen through onPlanItemSelected. */
class PlanDetailsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing plan argument gives an empty list of plans.
        val plans = Gson().fromJson(args.getString(ARG_PLAN), InsightPricingPlanPaymentKt::class.java)?.plans.orEmpty()
        // Gives -1 when no plan has the stored id. A null planId is stored as -1, so no item is
        // checked.
        val selected = plans.indexOfFirst { it.planId == args.getInt(ARG_PLAN_ID, -1) }
        val labels = plans.map { "${it.title.orEmpty()}  ${it.actualPrice.orEmpty()}" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.plan)
            .setSingleChoiceItems(labels, selected) { _, which ->
                (activity as? PaymentActionListener)?.onPlanItemSelected(plans[which])
                dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_PLAN = "pricing_plan"
        private const val ARG_PLAN_ID = "plan_id"

        fun newInstance(pricingPlan: InsightPricingPlanPaymentKt, planId: Int?) = PlanDetailsDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_PLAN, Gson().toJson(pricingPlan))
                // A null planId is stored as -1.
                putInt(ARG_PLAN_ID, planId ?: -1)
            }
        }
    }
}
