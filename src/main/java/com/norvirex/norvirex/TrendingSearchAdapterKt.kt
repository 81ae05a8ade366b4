/*
 * Binds each TitleValueModel by writing its text into tvTitle; the row layout and the list come
 * from the caller.
 */
package com.norvirex.norvirex

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.model.TitleValueModel

/** Trending searches, one per row: the text of each. */
class TrendingSearchAdapterKt(layoutRes: Int, data: ArrayList<TitleValueModel>) :
    BaseQuickAdapter<TitleValueModel, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: TitleValueModel) {
        holder.setText(R.id.tvTitle, item.text)
    }
}
