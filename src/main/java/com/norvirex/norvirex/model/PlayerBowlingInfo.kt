/*
 * A bowler's innings row kept as mutable fields; getContentValue copies each field into
 * ContentValues under a snake_case key.
 */
package com.norvirex.norvirex.model

import android.content.ContentValues

/** A bowler's row of an innings. */
class PlayerBowlingInfo {
    var fkTeamId = 0
    var fkMatchId = 0
    var fkPlayerId = 0
    var overs: String? = null
    var run = 0
    var createdDate: String? = null
    var modifiedDate: String? = null
    var inning = 0

    /**
     * Every field is put, nulls included, so a null overs or date is stored as an explicit null
     * entry.
     */
    fun getContentValue() = ContentValues().apply {
        put("fk_team_id", fkTeamId)
        put("fk_match_id", fkMatchId)
        put("fk_player_id", fkPlayerId)
        put("overs", overs)
        put("run", run)
        put("created_date", createdDate)
        put("modified_date", modifiedDate)
        put("inning", inning)
    }
}
