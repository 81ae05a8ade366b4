/*
 * Binds each title-value item to a tile, setting the value and its label from the model; it adds
 * no click handling.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.TitleValueModel

/** The stat tiles of the insights: each a value over its label. */
class InsightsAdapter(activity: Activity?, layoutResId: Int, data: List<TitleValueModel>?) :
    BaseQuickAdapter<TitleValueModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TitleValueModel) {
        helper.setText(R.id.tvValue, item.value)
        helper.setText(R.id.tvTitle, item.title)
    }
}
