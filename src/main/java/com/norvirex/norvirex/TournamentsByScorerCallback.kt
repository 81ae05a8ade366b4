/*
 * Handles the answer to the scorer's-tournaments request. It dismisses the progress dialog first,
 * then shows the server's error, a no-tournaments notice, or a pick list of tournament names.
 * Picking a row opens TournamentMatchesActivity with that row's "tournament_id" as the
 * "tournamentId" extra.
 */
package com.norvirex.norvirex

import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.api.ApiCallback
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.tournament.TournamentMatchesActivity

/**
 * Answer of the scorer's-tournaments call of "start a match": the user picks one of the
 * tournaments they score ("tournament_id", "name") and its matches open.
 */
class TournamentsByScorerCallback(private val dialog: Dialog?, private val activity: GlobalSearchActivityV1) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {
        // Runs before every branch, so the spinner closes on error, on an empty answer and on
        // success alike.
        AppUtils.dismissProgressDialog(dialog)
        if (err != null) {
            showBottomMessage(activity, err.message)
            return
        }
        // jsonArray is null when "data" is missing or is an object, so both cases fall into the
        // empty branch.
        val tournaments = resp?.jsonArray
        if (tournaments == null || tournaments.length() == 0) {
            showBottomMessage(activity, activity.getString(R.string.no_tournaments_to_score))
            return
        }
        // Names keep the array's order, so the dialog's which index points back to the same JSON
        // object; a missing "name" gives an empty label.
        val names = Array(tournaments.length()) { tournaments.optJSONObject(it).optString("name") }
        AlertDialog.Builder(activity)
            .setTitle(R.string.select_tournament_to_score)
            .setItems(names) { _, which ->
                activity.startActivity(
                    Intent(activity, TournamentMatchesActivity::class.java)
                        .putExtra("tournamentId", tournaments.optJSONObject(which).optInt("tournament_id"))
                )
            }
            .show()
    }
}
