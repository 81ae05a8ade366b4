package com.norvirex.norvirex.insights

import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BallWiseData

/**
 * The rows of the ball-wise cards (boundaries, dot balls, outs) and of performance against
 * batsmen: a label, its value and its percentage as a bar in the colour of the card's type.
 */
class BallWiseBoundaryPercentageAdapterKt(layoutResId: Int, data: List<BallWiseData>?, private val type: Int) :
    BaseQuickAdapter<BallWiseData, BaseViewHolder>(layoutResId, data) {

    companion object {
        const val bowlingType = 1
        const val dotBallType = 2
        const val outPercentageType = 3
    }

    override fun convert(helper: BaseViewHolder, item: BallWiseData) {
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvValue, item.value)
        val bar = helper.getView<ProgressBar>(R.id.progressPercentage)
        bar.progress = item.percentage?.toInt() ?: 0
        val color = when (type) { dotBallType -> R.color.gray_sub_title; outPercentageType -> R.color.orange; else -> R.color.color_6 }
        bar.progressTintList = ContextCompat.getColorStateList(mContext, color)
    }
}
