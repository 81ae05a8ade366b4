package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A team expense (CricPay) and the users it is split between. */
class ExpenseModel : Serializable {
    @SerializedName("expense_id")
    var expenseId: Int = 0
    @SerializedName("expense_title")
    var expenseTitle: String? = null
    @SerializedName("split_users")
    var splitUsers: ArrayList<ExpensePerUserModel> = arrayListOf()
}
