/*
 * Holds one side's innings row of the match-detail table and produces ContentValues for it.
 * getContentValueScoreUpdate carries only the run and lead/trail columns that updateTotalRun
 * changes. getContentValues adds the remaining columns onto that same object for a full row.
 * pkMatchDetId is not among the columns put.
 */
package com.norvirex.norvirex.model

import android.content.ContentValues

/** One side's row of a match innings (the match-detail table). */
class MatchScore : GsonParcelable() {
    var pkMatchDetId = 0L
    var fkMatchId = 0
    var fkTeamId = 0
    var inning = 0
    var oversPlayed: String? = "0"
    var totalRun = 0
    var totalExtra = 0
    var totalWicket = 0
    var penaltyRun = 0
    var revisedTarget = 0
    var trailBy = 0
    var leadBy = 0
    @get:JvmName("getIsDeclare") @set:JvmName("setIsDeclare")
    var isDeclare = 0
    @get:JvmName("getIsForfeited") @set:JvmName("setIsForfeited")
    var isForfeited = 0
    @get:JvmName("getIsFollowOn") @set:JvmName("setIsFollowOn")
    var isFollowOn = 0
    @get:JvmName("getIsAllOut") @set:JvmName("setIsAllOut")
    var isAllOut = 0
    var inningStartTime: String? = null
    var inningEndTime: String? = null

    /**
     * Adds penalty or bonus runs to this side. In the two-innings format (matchFormat 2) the runs
     * also move this side's own lead or trail.
     */
    fun updateTotalRun(runs: Int, matchFormat: Int) {
        totalRun += runs
        penaltyRun += runs
        // Negative runs go through the same path. Example with matchFormat 2: trailBy 10 and runs
        // 15 give trailBy -5, so leadBy becomes 5 and trailBy 0. With trailBy 0 and leadBy 20,
        // runs 15 give leadBy 35. If trailBy lands on exactly 0, leadBy is left alone. Other
        // formats change only totalRun and penaltyRun.
        if (matchFormat == 2) {
            if (trailBy > 0) {
                trailBy -= runs
                if (trailBy < 0) {
                    leadBy = -trailBy
                    trailBy = 0
                }
            } else {
                leadBy += runs
            }
        }
    }

    fun getContentValueScoreUpdate() = ContentValues().apply {
        put("total_run", totalRun)
        put("total_extra", totalExtra)
        put("penalty_run", penaltyRun)
        put("lead_by", leadBy)
        put("trail_by", trailBy)
    }

    fun getContentValues() = getContentValueScoreUpdate().apply {
        put("fk_match_id", fkMatchId)
        put("fk_team_id", fkTeamId)
        put("inning", inning)
        put("overs_played", oversPlayed)
        put("total_wicket", totalWicket)
        put("revised_target", revisedTarget)
        put("is_declare", isDeclare)
        put("is_forfeited", isForfeited)
        put("is_follow_on", isFollowOn)
        put("is_all_out", isAllOut)
        put("inning_start_time", inningStartTime)
        put("inning_end_time", inningEndTime)
    }

    companion object {
        @JvmField
        val CREATOR = creator(MatchScore::class.java)
    }
}
