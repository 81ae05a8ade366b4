/*
 * Binds each statement string, unchanged, to the tvStatement view of its row, so the list shows
 * one line per string in the given order.
 */
package com.norvirex.norvirex.insights.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R

/** The statement lines under the over-wise comparison. */
class StatmentAdaperKt(context: Context, layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvStatement, item)
    }
}
