package com.norvirex.norvirex

import android.content.Intent
import app.api.ApiCallback
import app.helpers.showBottomMessage
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.ScoreBoardActivity

/**
 * Answer of the match-type call for a match picked in the search: opens its scoreboard, live for a
 * match in play ("type" 1), else its summary. isScoringEnable is passed on as "is_scoring_enable".
 */
class MatchTypeCallback(
    private val isScoringEnable: Boolean,
    private val activity: GlobalSearchActivityV1,
    private val matchId: Int
) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {
        if (err != null) {
            showBottomMessage(activity, err.message)
            return
        }
        val data = resp?.jsonObject
        activity.startActivity(
            Intent(activity, ScoreBoardActivity::class.java)
                .putExtra("match_id", matchId)
                .putExtra("isLiveMatch", data?.optInt("type") == 1)
                .putExtra("is_scoring_enable", isScoringEnable)
        )
    }
}
