/*
 * Fills the scorer list in two stages. First, both teams' squads from NorviRex.offlineStore are
 * shown at once; then the officials from the get_match_official call are appended when the
 * response arrives. scorers and the adapter's names stay aligned by index, so a tapped position
 * finds its object. A tap passes the pick to the host, which must be a StartInningsActivity, and
 * closes the sheet.
 */
package com.norvirex.norvirex.scorecard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.matches.StartInningsActivity
import com.norvirex.norvirex.model.Match
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.model.Player

/**
 * The scoring screen's change-scorer sheet ("dialog_title", "match"): who can take over scoring,
 * the players of both teams from the local squad, then the match's officials from the server. A
 * pick hands scoring over through StartInningsActivity.changeScorer and closes the sheet.
 */
class ChangeScorerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The match argument must be present, or !! throws.
        val match = requireArguments().getParcelable<Match>("match")!!
        val scorers = ArrayList<Any>()
        for (teamId in listOf(match.fkATeamID, match.fkBTeamID)) {
            scorers.addAll(NorviRex.offlineStore.getTeamPlayers(match.pkMatchId, teamId))
        }
        // Every element added so far must be a Player, or this cast throws. toMutableList gives
        // the adapter its own growable copy, which lets names.add append officials later without
        // an UnsupportedOperationException.
        val names = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, scorers.map { (it as Player).name }.toMutableList())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.activity_picker, null)
        val empty = view.findViewById<TextView>(R.id.tvEmpty)
        empty.setText(R.string.no_scorers)
        val list = view.findViewById<ListView>(R.id.lvItems)
        // Shows no_scorers while both squads are empty and no officials have arrived.
        list.emptyView = empty
        list.adapter = names
        // Only one of the two arguments is non-null: a squad player is passed first and an
        // official second.
        list.setOnItemClickListener { _, _, position, _ ->
            val scorer = scorers[position]
            (activity as StartInningsActivity).changeScorer(scorer as? Player, scorer as? MatchOfficials)
            dismiss()
        }
        val call = NorviRex.apiClient.getMatchOfficial(AppUtils.getDeviceId(requireContext()), NorviRex.getInstance().accessToken2, match.pkMatchId)
        ApiClient.enqueue("get_match_official", call, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                // A null response or a missing array returns early, leaving only the squad
                // players.
                val officials = response?.jsonArray ?: return
                for (i in 0 until officials.length()) {
                    val official = MatchOfficials(officials.getJSONObject(i))
                    // Appends to scorers and names in the same order, so list position i still
                    // matches scorers[i].
                    scorers.add(official)
                    names.add(official.name)
                }
            }
        })
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("dialog_title"))
            .setView(view)
            .create()
    }

    companion object {
        fun newInstance() = ChangeScorerDialog()
    }
}
