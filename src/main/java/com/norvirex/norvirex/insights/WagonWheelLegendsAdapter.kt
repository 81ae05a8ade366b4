package com.norvirex.norvirex.insights

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.WagonWheelLegendsModel

/** The wagon-wheel legend chips, each in its own colours; a tap filters the wheel on its shot. */
class WagonWheelLegendsAdapter(layoutResId: Int, data: List<WagonWheelLegendsModel>) :
    BaseQuickAdapter<WagonWheelLegendsModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WagonWheelLegendsModel) {
        val chip = helper.getView<TextView>(R.id.tvLegend)
        chip.text = item.title
        chip.setBackgroundColor(Color.parseColor(item.bgColor))
        chip.setTextColor(Color.parseColor(item.textColor))
    }
}
