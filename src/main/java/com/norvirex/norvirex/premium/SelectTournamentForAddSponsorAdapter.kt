/*
 * Lists tournaments and tracks one selected position. setSelectedPosition redraws every row so the
 * old highlight clears, and getSelectedTournament reads back the row at that position.
 */
package com.norvirex.norvirex.premium

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.TournamentModel

/** Tournaments to add a sponsor to; the chosen row is highlighted. */
class SelectTournamentForAddSponsorAdapter(layoutResId: Int, tournaments: ArrayList<TournamentModel>) :
    BaseQuickAdapter<TournamentModel, BaseViewHolder>(layoutResId, tournaments) {
    /**
     * -1 means nothing is chosen; getOrNull then returns null, as it does for any position outside
     * the list.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedTournament(): TournamentModel? = data.getOrNull(selectedPosition)

    override fun convert(helper: BaseViewHolder, item: TournamentModel) {
        helper.setText(R.id.tvTournamentName, item.name)
        helper.setText(R.id.tvTournamentCity, item.cityName)
        // Every bind sets the background either way, so a recycled view never keeps an earlier
        // highlight.
        helper.getView<View>(R.id.layTournament).setBackgroundResource(if (helper.adapterPosition == selectedPosition) R.color.raw_background else R.color.white)
    }
}
