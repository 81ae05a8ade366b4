/*
 * Draws each FilterModel as a CheckedTextView whose checked state follows isCheck; selectItem
 * flips that flag and redraws only that row.
 */
package com.norvirex.norvirex.booking

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel

/** The slot-type filter chips of the slot manager; a tap toggles a chip. */
class SlotsTimeFilterAdapterKt(layoutResId: Int, data: ArrayList<FilterModel>) :
    BaseQuickAdapter<FilterModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FilterModel) {
        val chip = helper.getView<CheckedTextView>(R.id.tvFilter)
        chip.text = item.name
        chip.isChecked = item.isCheck
    }

    fun selectItem(position: Int) {
        // convert reads isCheck again, so flipping the model before notifyItemChanged is what
        // updates the chip; a position outside the list throws.
        data[position].isCheck = !data[position].isCheck
        notifyItemChanged(position)
    }
}
