/*
 * On a successful like call, animates the like label inside the tapped view, toggles the like
 * state and adjusts the like count of the feed item at position in the activity's adapter,
 * refreshes that row and logs a Like action. The new values are derived from feed as passed in,
 * not from the response body. Errors are only logged.
 */
package com.norvirex.norvirex.marketplace

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import app.api.ApiCallback
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONException

class FeedLikeCallback(
    private val position: Int,
    private val activity: MarketBrandDetailsActivityKt,
    private val view: View,
    private val feed: MarketPlaceFeed?
) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        if (err != null) {
            Logger.debug("err $err")
        } else {
            try {
                val jsonObject = baseResponse!!.jsonObject
                if (jsonObject != null) {
                    Logger.debug("setMarketPlaceFeedLike $jsonObject")

                    Logger.debug("POSITION  $position")

                    // The animation targets the tvLike child of view, so view must contain that
                    // id.
                    AppUtils.animateView(
                        activity,
                        view.findViewById(R.id.tvLike)
                    )

                    (activity.getFeedAdapter()
                        ?.data?.get(
                            position
                        ) as MarketPlaceFeed?)?.totalLikes =
                        if (feed?.isLike == 1) feed.totalLikes - 1 else feed?.totalLikes!! + 1
                    (activity.getFeedAdapter()
                        ?.data?.get(
                            position
                        ) as MarketPlaceFeed?)?.isLike =
                        if (!(feed!!.isLike == 1)) 1 else 0

                    // Only the changed row is rebound.
                    activity.getFeedAdapter()?.notifyItemChanged(position)

                    MarketBrandDetailsActivityKt.logFeedAction(activity, "Like", feed)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
