/*
 * Binds scorer leaderboard rows: name, city, rank and score text, and a profile image. Only the
 * row whose userId equals the signed-in user's id also gets a green highlight and an inflated list
 * of detail entries. The user id is read once, when the adapter is built. Every bind resets the
 * detail panel first, because recycled holders may still carry views from the previous row.
 */
package com.norvirex.norvirex.livecontests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.helpers.AppUtils as NorviRexUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.ScoreLeaderBoardModel
import com.norvirex.gpl.R

class ScorerLeaderBoardAdapter(layoutRes: Int, data: List<ScoreLeaderBoardModel>) :
    BaseQuickAdapter<ScoreLeaderBoardModel, BaseViewHolder>(layoutRes, data) {
    /**
     * Stays -1 when the app is logged out at construction; logging in later does not refresh it.
     */
    private var currentUserId: Int = -1

    init {
        with(NorviRex.getApp()) {
            if (!isLoggedOut()) {
                // Assumes a logged-in app always has a current user; a null user throws here.
                currentUserId = this.getCurrentUser()!!.userId
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ScoreLeaderBoardModel) {
        holder.setText(R.id.tvName, item.scoreName)
        // The city is wrapped in parentheses, e.g. cityName "North" shows as "(North)".
        holder.setText(R.id.tvCity, "(${item.cityName})")
        holder.setText(com.norvirex.norvirex.R.id.tvRank, item.rank.toString())
        holder.setText(
            com.norvirex.norvirex.R.id.tvScoringQuality,
            mContext.getString(com.norvirex.norvirex.R.string.scoring_quality_score, item.score)
        )
        holder.addOnClickListener(R.id.imgPlayer)

        val lnrBasicDetails = holder.getView<View>(com.norvirex.norvirex.R.id.lnrBasicDetails)
        val lnrMoreDetailsRaw = holder.getView<LinearLayout>(com.norvirex.norvirex.R.id.lnrMoreDetailsRaw)

        //the current user's row shows more details
        if (currentUserId == item.userId) {
            lnrBasicDetails.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    com.norvirex.norvirex.R.color.light_green
                )
            )
            // Cleared before adding, so rebinding the same holder does not stack a second copy of
            // the details.
            lnrMoreDetailsRaw.removeAllViews()
            // In this adapter library, setGone with true makes the view visible; false sets it to
            // GONE.
            holder.setGone(com.norvirex.norvirex.R.id.lnrMoreDetailsRaw, true)
            // detail must be non-null for the current user's row, otherwise !! throws.
            item.detail!!.let {
                for (index in 0 until it.size) {
                    // Inflated against the panel for its layout params but not attached, then
                    // added explicitly at the end of each loop pass.
                    val customView = LayoutInflater.from(mContext)
                        .inflate(
                            com.norvirex.norvirex.R.layout.raw_scorer_leaderboard_detail,
                            holder.getView<ViewGroup>(com.norvirex.norvirex.R.id.lnrMoreDetailsRaw),
                            false
                        ) as LinearLayout

                    val ivImage = customView.findViewById<View>(R.id.ivImage) as SquaredImageView
                    val tvTitle = customView.findViewById<View>(com.norvirex.norvirex.R.id.tvTitleScored) as TextView
                    val tvValue = customView.findViewById<View>(com.norvirex.norvirex.R.id.tvValueScored) as TextView
                    // Padding values here are pixels, not dp.
                    customView.setPadding(8, 8, 8, 8)

                    // The image URL is the fixed media base path plus the detail's image name.
                    val imageName = "https://media.app.example/android_resources/" + item.detail!![index].image
                    NorviRexUtils.loadImage(mContext, imageName, ivImage, true, true, -1, false, null, "s", "")

                    tvTitle.text = item.detail!![index].text
                    tvValue.text = item.detail!![index].value
                    lnrMoreDetailsRaw.addView(customView)
                }
            }
        } else {//remove detail views and show only basic details
            // Without this reset, a holder reused from the current user's row would keep the green
            // background and the detail views.
            lnrBasicDetails.setBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.norvirex.R.color.white))
            lnrMoreDetailsRaw.removeAllViews()
            holder.setGone(com.norvirex.norvirex.R.id.lnrMoreDetailsRaw, false)
        }

        //Setting player own profile image
        val imgPlayer = holder.getView<CircleImageView>(R.id.imgPlayer)
        holder.addOnClickListener(R.id.imgPlayer)
        // A null or empty photo falls back to the bundled placeholder; otherwise the photo is
        // loaded through the shared image utility.
        if (NorviRexUtils.isNullOrEmpty(item.profilePhoto)) {
            imgPlayer?.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player)
        } else {
            NorviRexUtils.loadImage(
                mContext,
                item.profilePhoto,
                imgPlayer,
                true,
                true,
                -1,
                false,
                null,
                "s",
                "user_profile/"
            )
        }
    }
}
