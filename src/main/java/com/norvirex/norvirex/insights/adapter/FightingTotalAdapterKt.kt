/*
 * Binds each fighting-total item to one card, copying its title, score and description into the
 * card's three text views as they are.
 */
package com.norvirex.norvirex.insights.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FightingTotalTeamGround

/** The fighting-total cards (ground, team A, team B): title, score and what it means. */
class FightingTotalAdapterKt(layoutResId: Int, data: ArrayList<FightingTotalTeamGround>, activity: Activity) :
    BaseQuickAdapter<FightingTotalTeamGround, BaseViewHolder>(layoutResId, data) {

    /**
     * Runs each time a row is bound, so a recycled card shows its current item's texts.
     */
    override fun convert(helper: BaseViewHolder, item: FightingTotalTeamGround) {
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvScore, item.score)
        helper.setText(R.id.tvDescription, item.description)
    }
}
