/*
 * Binds each top performer's row: the name and data text go into their text views. The profile
 * photo path is passed to AppUtils.loadImage together with the "user_profile/" folder and the
 * default_player drawable.
 */
package com.norvirex.norvirex.newsfeed

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.MVPPLayerModel
import app.helpers.AppUtils

/** The day's top performers: photo, name and what each did. */
class NewsFeedTopPerformersAdapter(layoutResId: Int, private val activity: Activity?, data: ArrayList<MVPPLayerModel>) :
    BaseQuickAdapter<MVPPLayerModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MVPPLayerModel) {
        helper.setText(R.id.tvPlayerName, item.name).setText(R.id.tvPlayerData, item.dataText)
        // activity may be null and is passed to loadImage as it is.
        AppUtils.loadImage(activity, item.profilePhoto, helper.getView(R.id.ivPlayerPhoto), true, true,
            R.drawable.default_player, false, null, "sq", "user_profile/")
    }
}
