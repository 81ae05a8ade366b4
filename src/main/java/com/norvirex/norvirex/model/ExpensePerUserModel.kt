package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One user's share of an expense; isSelected marks the users picked on the selection screen. */
class ExpensePerUserModel : Serializable {
    var isSelected: Boolean = false
    @SerializedName("split_user_id")
    var splitUserId: Int? = null
    @SerializedName("split_user_name")
    var splitUserName: String? = null
    @SerializedName("split_user_amount")
    var splitUserAmount: String? = null
}
