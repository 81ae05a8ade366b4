/*
 * Binds one row per year. The type given at construction decides whether the row shows bowling
 * figures (type 2) or batting figures.
 */
package com.norvirex.norvirex.insights

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.YearByYearStatsModel

/** One row per year: matches, then wickets, economy and average (bowling) or runs and average. */
class BattingYearByYearStatsAdapterKt(layoutResId: Int, data: List<YearByYearStatsModel.YearStat>?, private val type: Int) :
    BaseQuickAdapter<YearByYearStatsModel.YearStat, BaseViewHolder>(layoutResId, data) {

    companion object {
        const val bowlingType = 2
    }

    override fun convert(helper: BaseViewHolder, item: YearByYearStatsModel.YearStat) {
        helper.setText(R.id.tvYear, item.year)
        helper.setText(R.id.tvMatches, item.matches)
        // Any type other than 2 shows batting figures. For bowling, overs 10 and wickets 3 give
        // "10 ov  3 wkts". A null field prints as "null" in these templates.
        helper.setText(R.id.tvFigures, if (type == bowlingType) "${item.overs} ov  ${item.wickets} wkts" else "${item.runs} runs")
        helper.setText(R.id.tvAverage, if (type == bowlingType) "Eco ${item.economy}  Avg ${item.average}" else "Avg ${item.average}")
    }
}
