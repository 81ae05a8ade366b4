package com.norvirex.norvirex.model

import org.json.JSONObject

/**
 * A player of the local store; the info rows are set when the player is picked for an innings.
 * Also a player as a match's awards show him: the award title, its type (1 player of the match,
 * 2 best batter, 3 best bowler) and his batting and bowling in each innings (null where he had none).
 */
class Player() : GsonParcelable() {
    var pkPlayerId = 0
    var name: String? = null
    var photo: String? = null
    var battingInfo: PlayerBattingInfo? = null
    var bowlingInfo: PlayerBowlingInfo? = null
    var title: String? = null
    var isMatchHero = false
    var type = 0
    var playerId = 0
    var playerName: String? = null
    var isPlayerPro = 0
    var endorse = 0
    var isEndorsed = 0
    var scoreInfoBat1st: ScoreInfo? = null
    var scoreInfoBowl1st: ScoreInfo? = null
    var scoreInfoBat2nd: ScoreInfo? = null
    var scoreInfoBowl2nd: ScoreInfo? = null

    /** From the server's keys: "player_id", "player_name", "profile_photo", "is_player_pro", "endorse", "is_endorsed" and the innings objects "bat_1st", "bowl_1st", "bat_2nd", "bowl_2nd". */
    constructor(json: JSONObject, title: String, isMatchHero: Boolean, type: Int) : this() {
        this.title = title
        this.isMatchHero = isMatchHero
        this.type = type
        playerId = json.optInt("player_id")
        playerName = json.optString("player_name")
        photo = json.optString("profile_photo")
        isPlayerPro = json.optInt("is_player_pro")
        endorse = json.optInt("endorse")
        isEndorsed = json.optInt("is_endorsed")
        scoreInfoBat1st = json.optJSONObject("bat_1st")?.let { ScoreInfo(it) }
        scoreInfoBowl1st = json.optJSONObject("bowl_1st")?.let { ScoreInfo(it) }
        scoreInfoBat2nd = json.optJSONObject("bat_2nd")?.let { ScoreInfo(it) }
        scoreInfoBowl2nd = json.optJSONObject("bowl_2nd")?.let { ScoreInfo(it) }
    }

    /** One innings of the player; a value the server left out is null. */
    class ScoreInfo(json: JSONObject) {
        val matchTitle: String? = json.optString("match_title", null)
        val teamName: String? = json.optString("team_name", null)
        val innings: String? = json.optString("innings", null)
        val onlyRuns: String? = json.optString("only_runs", null)
        val batRun: String? = json.optString("bat_run", null)
        val batFour: String? = json.optString("bat_four", null)
        val batSix: String? = json.optString("bat_six", null)
        val strikeRate: String? = json.optString("strike_rate", null)
        val batHighScore: String? = json.optString("bat_high_score", null)
        val batAvg: String? = json.optString("bat_avg", null)
        val onlyWickets: String? = json.optString("only_wickets", null)
        val bowlOver: String? = json.optString("bowl_over", null)
        val maidenOvers: String? = json.optString("maiden_overs", null)
        val bowlRun: String? = json.optString("bowl_run", null)
        val bowlWicket: String? = json.optString("bowl_wicket", null)
        val bowlEco: String? = json.optString("bowl_eco", null)
        val bowlHeighestWicket: String? = json.optString("bowl_heighest_wicket", null)
    }

    companion object {
        @JvmField
        val CREATOR = creator(Player::class.java)
    }
}
