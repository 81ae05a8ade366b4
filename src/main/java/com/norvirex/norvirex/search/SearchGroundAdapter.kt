/*
 * Shows grounds as CheckedTextView rows and filters them by ground name with the shared
 * NameFilter, always searching a copy of the starting grounds, so results never shrink what later
 * searches see.
 */
package com.norvirex.norvirex.search

import android.app.Activity
import android.widget.CheckedTextView
import android.widget.Filter
import android.widget.Filterable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Ground

/** Grounds matching the typed text; for a tournament each row shows a tick when selected. */
class SearchGroundAdapter(activity: Activity, layoutResId: Int, grounds: ArrayList<Ground>, private val isTournamentMatch: Boolean) :
    BaseQuickAdapter<Ground, BaseViewHolder>(layoutResId, grounds), Filterable {
    private val all = ArrayList(grounds)

    override fun convert(helper: BaseViewHolder, item: Ground) {
        val row = helper.getView<CheckedTextView>(R.id.tvName)
        row.text = item.groundName
        row.isChecked = item.isSelected
        // Outside a tournament the check mark drawable is removed, so isChecked is still set but
        // nothing shows it.
        if (!isTournamentMatch) row.checkMarkDrawable = null
    }

    override fun getFilter(): Filter = NameFilter(all, { it.groundName }) { setNewData(it) }
}
