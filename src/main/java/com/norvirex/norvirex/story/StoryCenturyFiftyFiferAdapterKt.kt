package com.norvirex.norvirex.story

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.MVPPLayerModel
import app.helpers.AppUtils

/** The players of a century, fifty or fifer story: each with his runs, or with his wickets when isFifer. */
class StoryCenturyFiftyFiferAdapterKt(layoutResId: Int, data: ArrayList<MVPPLayerModel>, private val isFifer: Boolean) :
    BaseQuickAdapter<MVPPLayerModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MVPPLayerModel) {
        helper.setText(R.id.tvPlayerName, item.name)
            .setText(R.id.tvPlayerData, mContext.getString(if (isFifer) R.string.story_wickets else R.string.story_runs, item.value))
        AppUtils.loadImage(mContext, item.profilePhoto, helper.getView(R.id.ivPlayerPhoto), true, true,
            R.drawable.default_player, false, null, "sq", "user_profile/")
    }
}
