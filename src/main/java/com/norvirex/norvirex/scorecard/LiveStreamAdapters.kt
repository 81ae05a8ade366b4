/*
 * Adapters for the live-stream screens. The plan adapter keeps one checked position.
 * setLastCheckedPosition sets it without redrawing, so rows already bound keep their old check
 * until the next redraw. selectPosition sets it and redraws unless the list is read-only.
 * getSelectedPlan returns the plan at that position or null. The two card adapters bind only a
 * title and a description.
 */
package com.norvirex.norvirex.scorecard

import android.content.Context
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.InsightVideos
import com.norvirex.norvirex.model.LiveSteamPlan

/** Live-stream plans as radio rows; one plan at a time is checked. */
class LiveStreamPlanAdapter(
    private val context: Context,
    layoutResId: Int,
    plans: ArrayList<LiveSteamPlan>,
    private val isReadOnly: Boolean
) : BaseQuickAdapter<LiveSteamPlan, BaseViewHolder>(layoutResId, plans) {
    private var lastCheckedPosition = -1

    fun setLastCheckedPosition(position: Int) {
        lastCheckedPosition = position
    }

    fun selectPosition(position: Int) {
        // Read-only lists ignore selection here, but setLastCheckedPosition still changes them.
        if (isReadOnly) return
        lastCheckedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPlan(): LiveSteamPlan? = data.getOrNull(lastCheckedPosition)

    override fun convert(helper: BaseViewHolder, item: LiveSteamPlan) {
        helper.setText(R.id.tvPlanName, item.title)
        // Free plans (isFreePlan == 1) show start_streaming instead of a price. Otherwise currency
        // and price are joined with no space, and a null part becomes empty; for example, "INR"
        // and "199" give "INR199".
        helper.setText(R.id.tvPlanPrice, if (item.isFreePlan == 1) context.getString(R.string.start_streaming) else "${item.currency.orEmpty()}${item.planPrice.orEmpty()}")
        // Each bind sets the check explicitly, so only the row at lastCheckedPosition is checked,
        // recycled views included.
        helper.getView<RadioButton>(R.id.rbPlan).isChecked = helper.adapterPosition == lastCheckedPosition
    }
}

/** Feature cards of the live-stream landing. */
class LiveStreamFeatureAdapter(context: Context, layoutResId: Int, cards: List<InsightVideos>) :
    BaseQuickAdapter<InsightVideos, BaseViewHolder>(layoutResId, cards) {
    override fun convert(helper: BaseViewHolder, item: InsightVideos) {
        helper.setText(R.id.tvCardTitle, item.title)
        helper.setText(R.id.tvCardDescription, item.description)
    }
}

/** "Why you need it" cards of the live-stream landing. */
class LiveStreamNeedAdapter(context: Context, layoutResId: Int, cards: List<InsightVideos>) :
    BaseQuickAdapter<InsightVideos, BaseViewHolder>(layoutResId, cards) {
    override fun convert(helper: BaseViewHolder, item: InsightVideos) {
        helper.setText(R.id.tvCardTitle, item.title)
        helper.setText(R.id.tvCardDescription, item.description)
    }
}
