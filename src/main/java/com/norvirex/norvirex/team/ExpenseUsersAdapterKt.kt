package com.norvirex.norvirex.team

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.ExpensePerUserModel

/** The users an expense is split between, each with its share; a tap selects or unselects a row. */
class ExpenseUsersAdapterKt(layoutRes: Int, data: ArrayList<ExpensePerUserModel>) :
    BaseQuickAdapter<ExpensePerUserModel, BaseViewHolder>(layoutRes, data) {

    /** The selected users, in list order. */
    val selectedItems: List<ExpensePerUserModel>
        get() = data.filter { it.isSelected }

    fun selectItem(position: Int, item: ExpensePerUserModel) {
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ExpensePerUserModel) {
        holder.setText(R.id.tvName, item.splitUserName)
        holder.setText(R.id.tvAmount, item.splitUserAmount)
        holder.getView<CheckBox>(R.id.cbSelect).isChecked = item.isSelected
    }
}
