package com.norvirex.norvirex.insights

import com.norvirex.norvirex.model.InsightPlayer

/** One team's page of the bowler analysis: the batsman analysis page, with the team's bowlers. */
class BowlerAnalysisFragment : BatsmanAnalysisFragment() {
    fun setBowlersData(teamData: List<InsightPlayer>, matchId: Int, teamId: Int) = setBatsmenData(teamData, matchId, teamId)
}
