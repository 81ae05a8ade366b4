/*
 * Puts each stored search term as plain text into the tvTitle view of a row whose layout the
 * caller picks.
 */
package com.norvirex.norvirex.marketplace.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R

/** Recent search terms, one per row. */
class RecentSearchAdapterKt(layoutRes: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, item)
    }
}
