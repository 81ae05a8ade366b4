package com.norvirex.norvirex

import com.norvirex.norvirex.model.ProPlanItem

/** What the payment screen hears back from its plan picker. */
interface PaymentActionListener {
    fun onPaymentAction(actionId: Int, actionType: Int)

    fun onPlanItemSelected(item: ProPlanItem?)
}
