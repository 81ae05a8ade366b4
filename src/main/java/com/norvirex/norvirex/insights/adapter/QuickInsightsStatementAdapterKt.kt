/*
 * Shows each quick-insight string unchanged in its row's statement view, one row per string in
 * list order.
 */
package com.norvirex.norvirex.insights.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R

/** The quick insights of a match, one line each. */
class QuickInsightsStatementAdapterKt(layoutResId: Int, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvStatement, item)
    }
}
