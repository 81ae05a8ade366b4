package com.norvirex.norvirex.model

/** What an end-of-innings note records: the batting side's row and its two batters. */
class ScoringRuleData {
    @JvmField
    var battingTeamMatchDetail: MatchScore? = null
    @JvmField
    var match: Match? = null
    @JvmField
    var batsmanA: PlayerBattingInfo? = null
    @JvmField
    var batsmanB: PlayerBattingInfo? = null
}
