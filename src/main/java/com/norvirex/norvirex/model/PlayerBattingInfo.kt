package com.norvirex.norvirex.model

import android.content.ContentValues

/** A batter's row of an innings; status "SB" is the striker, "NSB" the non-striker. */
class PlayerBattingInfo {
    var status: String? = null
    var outOther: String? = null
    var fkTeamId = 0
    var fkMatchId = 0
    var fkPlayerId = 0
    var inning = 0
    var position = 0
    var pair = 0

    fun getContentValue() = ContentValues().apply {
        put("status", status)
        put("out_other", outOther)
        put("fk_team_id", fkTeamId)
        put("fk_match_id", fkMatchId)
        put("fk_player_id", fkPlayerId)
        put("inning", inning)
        put("position", position)
        put("pair", pair)
    }
}
