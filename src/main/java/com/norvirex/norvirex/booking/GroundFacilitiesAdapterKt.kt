/*
 * Shows each facility as a row with an icon loaded from the model's image and a title from its
 * text; a null model passes null to both.
 */
package com.norvirex.norvirex.booking

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.TitleValueModel
import app.helpers.AppUtils

class GroundFacilitiesAdapterKt(layoutResId: Int, data: List<TitleValueModel?>?) :
    BaseQuickAdapter<TitleValueModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, model: TitleValueModel?) {
        // The icon is loaded from model.image into ivIcon through AppUtils.loadImage with fixed
        // options.
        AppUtils.loadImage(mContext, model?.image, holder.getView(R.id.ivIcon), true, true, -1, false, null, "", "")
        holder.setText(R.id.tvTitle, model?.text)
    }
}
