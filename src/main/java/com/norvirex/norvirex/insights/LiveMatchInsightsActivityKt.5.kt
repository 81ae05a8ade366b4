package com.norvirex.norvirex.insights

import android.view.View
import androidx.core.content.ContextCompat
import callbacks.InsightsCallbacks
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.InsightsHost
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.UpcomingMatchDetail
import app.binding.LiveMatchInsightsBinding
import utils.Utils

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener, InsightsHost, InsightsCallbacks.Listener {
    lateinit var binding: LiveMatchInsightsBinding

    var matchDetail: UpcomingMatchDetail? = null

    /**
     * Fills the match header and score rows from matchDetail. It throws if matchDetail, overs or
     * either team score is null.
     */
    fun bindMatchHeader() {
        // An empty tournament name falls back to the "individual" label.
        binding.tvTournamentName.text = if (Utils.isEmptyString(matchDetail?.tournamentName)) getString(R.string.individual) else matchDetail?.tournamentName
        // The " | " separators are drawn in gray_text. The gap around them is left as plain text.
        binding.tvMatchDetails.text = Utils.highlightText(this, "${matchDetail?.cityName}  |  ", " | ", ContextCompat.getColor(this, R.color.gray_text), 1f)
        binding.tvMatchDetails.append(
            Utils.highlightText(this,
                "${
                    Utils.formatDate(
                        matchDetail?.startDatetime,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "MMM dd, yyyy"
                    )
                }  |  ",
                " | ",
                ContextCompat.getColor(this, R.color.gray_text),
                1f
            )
        )

        var secondInningOvers = ""
        // A positive over count gives a limited-overs label such as "20 Ov.". Otherwise the
        // two-innings label is shown and secondInningOvers stays "".
        if (matchDetail!!.overs!! > 0) {
            binding.tvMatchDetails.append("${matchDetail!!.overs} Ov.")
            secondInningOvers = matchDetail!!.overs!!.toString()
        } else {
            binding.tvMatchDetails.append(getString(R.string.two_inning))
        }

        val teamAScore = matchDetail!!.teamAScore!!
        binding.tvTeamAName.text = teamAScore.name
        val teamBScore = matchDetail!!.teamBScore!!
        binding.tvTeamBName.text = teamBScore.name

        // One innings per side: only the first innings of each team is checked
        if (matchDetail!!.matchInning == 1) {
            binding.tvTeamAScore.text = teamAScore.summary
            binding.tvTeamBScore.text = teamBScore.summary
            // Both scores are reset to white first, so only the side found batting in the current
            // innings turns green.
            binding.tvTeamBScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAScore.setTextColor(ContextCompat.getColor(this, R.color.white))

            val teamBTotalRun: String
            val teamBWickets: String
            var teamBOvers = ""
            var rr = ""
            var rrr = ""
            // The side whose first innings matches currentInning is treated as the one batting
            // now.
            if (teamAScore.innings.isNotEmpty() && teamAScore.innings[0].inning == matchDetail!!.currentInning) {
                binding.tvTeamAOvers.text = "(${teamAScore.oversPlayed})"
                binding.tvTeamAScore.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.green_background_color
                    )
                )

                teamBTotalRun = teamAScore.innings[0].totalRun.toString()
                teamBWickets = teamAScore.innings[0].oversPlayed.toString()
                // With no positive revised target, the figure is the other side's total plus one.
                // A total of 150 gives "151".
                teamBOvers = (
                        if (teamAScore.innings[0].revisedTarget!! > 0)
                            teamBScore.innings[0].revisedTarget.toString()
                        else (teamBScore.innings[0].totalRun!! + 1).toString())

                // Revised overs replace the match overs only when they are non-zero.
                if (!Utils.isEmptyString(teamAScore.innings[0].revisedOvers.toString()) && teamAScore.innings[0].revisedOvers != 0) {
                    secondInningOvers = teamAScore.innings[0].revisedOvers.toString()
                }

                rr = teamAScore.innings[0].summary!!.rr.toString()
                rrr = matchDetail!!.rrr!!
            } else if (teamBScore.innings.isNotEmpty() && teamBScore.innings[0].inning == matchDetail!!.currentInning) {
                binding.tvTeamBOvers.text = "(${teamBScore.oversPlayed})"
                binding.tvTeamBScore.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.green_background_color
                    )
                )

                teamBTotalRun = teamBScore.innings[0].totalRun.toString()
                teamBWickets = teamBScore.innings[0].oversPlayed.toString()
                teamBOvers = (
                        if (teamBScore.innings[0].revisedTarget!! > 0)
                            teamAScore.innings[0].revisedTarget.toString()
                        else (teamAScore.innings[0].totalRun!! + 1).toString())

                if (!Utils.isEmptyString(teamBScore.innings[0].revisedOvers.toString()) && teamBScore.innings[0].revisedOvers != 0) {
                    secondInningOvers = teamBScore.innings[0].revisedOvers.toString()
                }

                rr = teamBScore.innings[0].summary!!.rr.toString()

                rrr = matchDetail!!.rrr!!
            } else {
                teamBTotalRun = ""
                teamBOvers = ""
                teamBWickets = ""
                binding.tvTeamAOvers.text = ""
                binding.tvTeamBOvers.text = ""
            }
            binding.tvMatchSummary.text = matchDetail?.matchSummary
            bindScoreInputs(teamBTotalRun, teamBWickets, teamBOvers, rr, rrr, secondInningOvers)
        } else {
            binding.tvTeamAScore.text = teamAScore.summary
            binding.tvTeamBScore.text = teamBScore.summary
            binding.tvTeamBScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAScore.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvTeamAOvers.text = ""
            binding.tvTeamBOvers.text = ""
            // With more than one innings per side, every innings is searched. The loop stops at
            // the first one matching currentInning.
            for (i in teamAScore.innings.indices) {
                if (teamAScore.innings[i].inning == matchDetail!!.currentInning) {
                    binding.tvTeamAOvers.text = "(${teamAScore.innings[i].oversPlayed})"
                    binding.tvTeamAScore.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_background_color
                        )
                    )
                    break
                }
            }

            for (i in teamBScore.innings.indices) {
                if (teamBScore.innings[i].inning == matchDetail!!.currentInning) {
                    binding.tvTeamBOvers.text = "(${teamBScore.innings[i].oversPlayed})"
                    binding.tvTeamBScore.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_background_color
                        )
                    )
                    break
                }
            }
            binding.tvMatchSummary.text = matchDetail?.matchSummary
            // Only the overs value is passed on here; the chase figures are all empty.
            bindScoreInputs("", "", "", "", "", secondInningOvers)
        }
    }

}
