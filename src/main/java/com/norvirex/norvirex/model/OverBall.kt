package com.norvirex.norvirex.model

/**
 * One delivery of an over as the scorecard editor shows it. Extra type ids: 1 "WD", 9 "WD-L"; 2
 * "NB", 10 "NB-L", 6 "NB-LB", 11 "NB-LB-L", 7 "NB-B", 12 "NB-B-L"; 3 "LB"; 4 "B".
 */
class OverBall : GsonParcelable() {
    var ball: String? = null
    var ballType = 0
    var bowlerName: String? = null
    var batsmanName: String? = null
    var batsmanBName: String? = null
    var extraTypeId = 0
    var extraTypeCode: String? = null
    var extraTypeRun = 0
    var run = 0
    var extraRun = 0
    var isBoundry: Int? = 0
    var isCountBall = 1
    var bowlerPlayerID: Int? = null
    var sbPlayerID: Int? = null
    var nsbPlayerID: Int? = null
    var dcPlayerId: Int? = 0
    var dismissTypeId: Int? = null
    var DAP1Player = 0
    var DAP2Player = 0
    var oppositeTeamId = 0
    var wagonPercentage = 0
    var wagonDegrees = 0
    var wagonPart = 0
    var fkRSPlayerID = 0
    var fkRMPlayerID = 0
    var savedRuns = 0
    var missedRuns = 0
    var edit = false

    fun isEdit() = edit

    companion object {
        @JvmField
        val CREATOR = creator(OverBall::class.java)
    }
}
