package com.norvirex.norvirex.insights

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.LastMatch

/**
 * The player's recent matches: opponent, date and figures. The overs and economy cells are child
 * clicks (they show a tooltip); a tap elsewhere on the row opens the match.
 */
class LastMatchesAdapter(activity: Activity?, layoutResId: Int, data: List<LastMatch>?, private val isBowler: Boolean) :
    BaseQuickAdapter<LastMatch, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: LastMatch) {
        helper.setText(R.id.tvOpponent, item.opponent)
        helper.setText(R.id.tvMatchDate, item.matchDate)
        helper.setText(R.id.tvOvers, item.overs)
        helper.setText(R.id.tvFigures, if (isBowler) "${item.wickets}/${item.runs}" else item.runs)
        helper.setText(R.id.tvEconomy, item.economy)
        helper.addOnClickListener(R.id.tvEconomy, R.id.tvOvers)
    }
}
