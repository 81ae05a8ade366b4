/*
 * On a successful bookmark call, animates the tapped view, toggles the bookmark state of the feed
 * item at position in the activity's adapter, refreshes that row and logs a Bookmark action. The
 * new state is derived from feed, the item as passed in before the call, not from the response
 * body. Errors are only logged.
 */
package com.norvirex.norvirex.marketplace

import android.view.View
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import app.api.ApiCallback
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONException

class FeedBookmarkCallback(private val position: Int, private val activity: MarketBrandDetailsActivityKt, private val view: View, private val feed: MarketPlaceFeed?) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        if (err != null) {
            Logger.debug("err $err")
        } else {
            try {
                val jsonObject = baseResponse!!.jsonObject

                if (jsonObject != null) {
                    Logger.debug("setMarketPlaceFeedLike $jsonObject")

                    Logger.debug("POSITION  $position")

                    // In the two assignments below, isBookmark 1 becomes 0 and any other value
                    // becomes 1. viewSavedCollection is true only when the item was bookmarked
                    // before the toggle.
                    AppUtils.animateView(activity, view)
                    (activity.getFeedAdapter()
                        ?.data?.get(
                            position
                        ) as MarketPlaceFeed?)?.isBookmark =
                        if (feed?.isBookmark == 1) 0 else 1
                    (activity.getFeedAdapter()
                        ?.data?.get(
                            position
                        ) as MarketPlaceFeed?)?.viewSavedCollection = feed?.isBookmark == 1

                    // Only the changed row is rebound, not the whole list.
                    activity.getFeedAdapter()?.notifyItemChanged(position)
                    MarketBrandDetailsActivityKt.logFeedAction(activity, "Bookmark", feed)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
