package com.norvirex.norvirex.story

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Gamification
import app.helpers.AppUtils

/** The badges won in a match story: icon, badge name and the player who won it. */
class StoryMatchBadgesAdapterKt(private val activity: Activity, data: ArrayList<Gamification>) :
    BaseQuickAdapter<Gamification, BaseViewHolder>(R.layout.raw_story_match_badge, data) {

    override fun convert(helper: BaseViewHolder, item: Gamification) {
        helper.setText(R.id.tvBadgeName, item.name).setText(R.id.tvBadgeDetail, item.playerName)
        AppUtils.loadImage(activity, item.icon, helper.getView(R.id.ivBadgeIcon), false, false,
            -1, false, null, "m", "gamification_icon/")
    }
}
