/*
 * Requests a club's members once the fragment's view is ready and shows each member's name as a
 * line, or an empty list with the error message.
 */
package com.norvirex.norvirex.team

import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import ui.LinesFragment

/** The Members tab of a club profile: the club's members, one name a line. */
class MeamberFragment : LinesFragment() {
    fun loadMembers(associationId: String?, clubId: String) {
        // The request is built inside whenReady because its access token needs a context, taken
        // from the view that whenReady supplies.
        whenReady { box ->
            val context = box.context
            ApiClient.enqueue(
                "get_club_members",
                NorviRex.apiClient.getLeagueClubMemberList(AppUtils.getAccessToken(context), NorviRex.getInstance().accessToken2, associationId, clubId, null, null, null),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                        // Responses that arrive after the fragment is detached are ignored.
                        if (!isAdded) return
                        // On an error the members count as none, so showLines gets an empty list
                        // and the error text; a success without an array gives an empty list and
                        // an empty message.
                        val members = if (err == null) response?.jsonArray else null
                        // optString gives an empty line for an entry without a "name" field.
                        showLines((0 until (members?.length() ?: 0)).map { members!!.getJSONObject(it).optString("name") }, err?.message.orEmpty())
                    }
                })
        }
    }
}
