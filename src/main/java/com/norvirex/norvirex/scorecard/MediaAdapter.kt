package com.norvirex.norvirex.scorecard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Media
import app.helpers.AppUtils

/** Photos and videos of a match, each shown by its picture (a video by its thumbnail). */
class MediaAdapter(layoutResId: Int, data: ArrayList<Media>) : BaseQuickAdapter<Media, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Media) {
        val picture = if (AppUtils.isEmptyString(item.thumbnail)) item.media else item.thumbnail
        AppUtils.loadImage(mContext, picture, helper.getView(R.id.ivMedia), false, false, -1, false, null, "m", "")
    }
}
