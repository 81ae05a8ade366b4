package com.norvirex.norvirex.lookingfor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.lookingfor.model.LookingFor

/**
 * Rows of "looking for" posts. The row, its tap hint, the player photo and the share button are
 * child clicks, handled by the screen's item touch listener.
 */
class LookingForAdapter(layoutRes: Int, data: List<LookingFor>) :
    BaseQuickAdapter<LookingFor, BaseViewHolder>(layoutRes, data) {

    interface OnLookingForActionListener {
        fun onShareClick(lookingFor: LookingFor, position: Int)
        fun onPlayerClick(lookingFor: LookingFor, position: Int)
    }

    private var actionListener: OnLookingForActionListener? = null

    fun setActionListener(listener: OnLookingForActionListener) {
        actionListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: LookingFor) {
        holder.setText(R.id.tvName, item.playerName)
        holder.setText(R.id.tvTitle, item.title)
        holder.addOnClickListener(R.id.foregroundView, R.id.tvTapInFo, R.id.imgPlayer, R.id.ivShare)
    }
}
