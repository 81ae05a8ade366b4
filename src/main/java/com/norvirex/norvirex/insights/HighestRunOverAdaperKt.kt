/*
 * Shows each ball of an over as a bubble with a run count and a label. Each bubble is tinted with
 * the colour of the batsman whose playerId matches the ball's sbPlayerId, looked up in the
 * batsmans list given at construction.
 */
package com.norvirex.norvirex.insights

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.core.common.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OverDataHighestRun
import com.norvirex.norvirex.model.PlayerDataItem

class HighestRunOverAdaperKt(val batsmans: List<PlayerDataItem>, mContext: Context, layoutResId: Int,
                             data: List<OverDataHighestRun>?) : BaseQuickAdapter<OverDataHighestRun, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, overDataH: OverDataHighestRun?) {
        holder.setText(R.id.tvRunOver,overDataH!!.run.toString())
        // The label is chosen in priority order: "W" for a wicket, then the extra type code, and
        // otherwise the ball value.
        if (overDataH.isOut!=null &&overDataH.isOut==1) {
            holder.setText(R.id.tvExtraLabel,"W")
        } else if (!AppUtils.isNullOrEmpty(overDataH.extraTypeCode)) {
            holder.setText(R.id.tvExtraLabel,overDataH.extraTypeCode)
            // For an extra with no batted runs, the bubble shows extraRun instead. For example,
            // run 0 and extraRun 1 shows 1.
            if (overDataH.run == 0)
                holder.setText(R.id.tvRunOver,overDataH.extraRun.toString())
        }else{
            holder.setText(R.id.tvExtraLabel,overDataH.ball)
        }

        // The cast requires tvRunOver's background in the layout to be a GradientDrawable.
        val tvOverRun=holder.getView<TextView>(R.id.tvRunOver)
        (tvOverRun.background as GradientDrawable).setColor(getPlayerColor(overDataH.sbPlayerId))

    }

    /**
     * Linear search where the first matching batsman wins. With no match it returns 0, which as a
     * colour int is fully transparent. colorName must be a string Color.parseColor accepts, or it
     * throws IllegalArgumentException.
     */
    private fun getPlayerColor(sbPlayerId: Int?): Int {
        var color = 0

        for (i in 0 until batsmans.size) {
            if (sbPlayerId == batsmans[i].playerId) {
                color = Color.parseColor(batsmans[i].colorName)
                break
            }
        }
        return color
    }
}
