/*
 * Binds each card by writing its title into tvTitle and loading its image into ivImage through
 * AppUtils.loadImage.
 */
package com.norvirex.norvirex.booking

import app.helpers.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.EcoSystemModel

/** Grid cards of the eco-system screens: each card's image and title. */
class EcoSystemAdapter(layoutRes: Int, data: List<EcoSystemModel>) :
    BaseQuickAdapter<EcoSystemModel, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: EcoSystemModel) {
        holder.setText(R.id.tvTitle, item.title)
        // Passes -1 where EcosystemRowAdapter passes its placeholder drawable, and empty strings
        // for the last two arguments.
        AppUtils.loadImage(mContext, item.image, holder.getView(R.id.ivImage), true, true, -1, false, null, "", "")
    }
}
