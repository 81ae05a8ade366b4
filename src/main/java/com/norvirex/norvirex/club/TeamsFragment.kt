/*
 * loadTeams waits for whenReady, then queues the club-teams request; on success the answer becomes
 * one line per "team_name", in array order.
 */
package com.norvirex.norvirex.club

import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import ui.LinesFragment

/** The Teams tab of a club profile: the club's teams, one name a line. */
class TeamsFragment : LinesFragment() {
    fun loadTeams(associationId: String?, clubId: String) {
        whenReady { box ->
            val context = box.context
            ApiClient.enqueue(
                "get_club_teams",
                NorviRex.apiClient.getLeagueClubTeamList(AppUtils.getAccessToken(context), NorviRex.getInstance().accessToken2, associationId, clubId, null, null),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                        // The answer can arrive after the fragment is detached, and returning
                        // early avoids touching it then.
                        if (!isAdded) return
                        // On error the list is empty and the error message is shown instead; a
                        // success without an array gives an empty list and an empty message.
                        val teams = if (err == null) response?.jsonArray else null
                        showLines((0 until (teams?.length() ?: 0)).map { teams!!.getJSONObject(it).optString("team_name") }, err?.message.orEmpty())
                    }
                })
        }
    }
}
