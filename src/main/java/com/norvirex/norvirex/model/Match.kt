/*
 * Holds one match row of the local store and turns it into ContentValues for database writes.
 * getContentValueInning puts only current_inning, for changing the innings in play.
 * getContentValue builds on that same object and adds every other column, so a full write always
 * includes current_inning. Parcelling uses the CREATOR made by creator(Match::class.java).
 */
package com.norvirex.norvirex.model

import android.content.ContentValues

/**
 * One match of the local scoring store. [inning] is the match format (1 single innings, 2 two
 * innings); [currentInning] is the innings being played, 1 to 4.
 */
class Match : GsonParcelable() {
    var pkMatchId = 0
    var fkTournamentId = 0
    var teamAName: String? = null
    var teamBName: String? = null
    var fkATeamID = 0
    var fkBTeamID = 0
    var fkGroundId = 0
    var fkBatFirstTeamID = 0
    var overs: String? = null
    var balls: String? = null
    var matchType: String? = null
    var inning = 1
    var currentInning = 1
    /**
     * JvmName gives Java callers getIsSuperOver/setIsSuperOver in place of Kotlin's default
     * isSuperOver()/setSuperOver() for an is-prefixed property.
     */
    @get:JvmName("getIsSuperOver") @set:JvmName("setIsSuperOver")
    var isSuperOver = 0
    var type = 0
    var matchResult: String? = null
    var winBy: String? = null
    var fkWonTeamID = 0

    fun getContentValueInning() = ContentValues().apply { put("current_inning", currentInning) }

    fun getContentValue() = getContentValueInning().apply {
        put("pk_match_id", pkMatchId)
        put("fk_tournament_id", fkTournamentId)
        put("team_a_name", teamAName)
        put("team_b_name", teamBName)
        put("fk_a_team_id", fkATeamID)
        put("fk_b_team_id", fkBTeamID)
        put("fk_ground_id", fkGroundId)
        put("fk_bat_first_team_id", fkBatFirstTeamID)
        put("overs", overs)
        put("balls", balls)
        put("match_type", matchType)
        put("inning", inning)
        put("is_super_over", isSuperOver)
        put("type", type)
        put("match_result", matchResult)
        put("win_by", winBy)
        put("fk_won_team_id", fkWonTeamID)
    }

    companion object {
        @JvmField
        val CREATOR = creator(Match::class.java)
    }
}
