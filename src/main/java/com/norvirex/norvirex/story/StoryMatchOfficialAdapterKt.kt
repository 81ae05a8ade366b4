/*
 * Binds each match official into the same row layout as the badges adapter, putting the official's
 * role in the slot where a badge shows its player.
 */
package com.norvirex.norvirex.story

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.MatchOfficials
import app.helpers.AppUtils

/** The officials of a match story: photo, name and role. */
class StoryMatchOfficialAdapterKt(private val activity: Activity, data: ArrayList<MatchOfficials>) :
    BaseQuickAdapter<MatchOfficials, BaseViewHolder>(R.layout.raw_story_match_badge, data) {

    override fun convert(helper: BaseViewHolder, item: MatchOfficials) {
        helper.setText(R.id.tvBadgeName, item.name).setText(R.id.tvBadgeDetail, item.type)
        // Loaded with the same arguments the century, fifty and fifer adapter uses for player
        // photos, including the default player drawable.
        AppUtils.loadImage(activity, item.profilePhoto, helper.getView(R.id.ivBadgeIcon), true, true,
            R.drawable.default_player, false, null, "sq", "user_profile/")
    }
}
