/*
 * Models every commentary row as one mutable object whose type field is returned by
 * MultiItemEntity.getItemType, so the adapter library can choose a layout for each row. Fields
 * unrelated to a row's kind keep their defaults of null or 0. Over-summary and player-card rows
 * carry their data in the nested OverSummary and PlayerStatsData objects rather than in the flat
 * fields.
 */
package com.norvirex.norvirex.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the ball-by-ball commentary. The row kind is [itemType]: 11 ball, 22 over summary,
 * 23 quick insight, 24 new bowling side, 25 power play, 26 new player card, 27 common text.
 */
class CommentaryModel : MultiItemEntity {
    /**
     * Defaults to 11, so a row whose type is never set is treated as a ball row.
     */
    var type = 11
    var ball: String? = null
    var balls: String? = null
    var howOut: String? = null
    /**
     * The JvmName annotations keep the Java accessors as getIsOut and setIsOut. Without them,
     * Kotlin would name the accessors of an is-prefixed property isOut() and setOut().
     */
    @get:JvmName("getIsOut") @set:JvmName("setIsOut")
    var isOut = 0
    var dismissTypeCode: String? = null
    /**
     * The same accessor naming applies here, giving getIsBoundry and setIsBoundry for Java
     * callers.
     */
    @get:JvmName("getIsBoundry") @set:JvmName("setIsBoundry")
    var isBoundry = 0
    var run = 0
    var extraRun = 0
    var extraTypeCode: String? = null
    var commentry: String? = null
    var videoUrl: String? = null
    var insightStatement: String? = null
    var bowlingSideStatement: String? = null
    var powerPlayNumber = 0
    var powerPlayStart: String? = null
    var powerPlayEnd: String? = null
    var commonText: String? = null
    var commentaryMatchOverSummaryModel: OverSummary? = null
    var playerStatsData: PlayerStatsData? = null

    /**
     * Reads type on every call, so changing type after the row is created changes the layout the
     * adapter picks for it.
     */
    override fun getItemType() = type

    /** The over summary row (type 22). */
    class OverSummary {
        var over = 0
        var run = 0
        var wicket = 0
        var teamName: String? = null
        var score: String? = null
        var overSummary: String? = null
        var overBalls: String? = null
        var batsMan1Name: String? = null
        var bat1DataRun: String? = null
        var bat1DataBall: String? = null
        var batsMan2Name: String? = null
        var bat2DataRun: String? = null
        var bat2DataBall: String? = null
        var bowl1Name: String? = null
        var bowl1DataOver: String? = null
        var bowl1DataMaiden: String? = null
        var bowl1DataRun: String? = null
        var bowl1DataWicket: String? = null
    }

    /** The player card (type 26): type is "next_batsman", "out_batsman" or "next_bowler". */
    class PlayerStatsData {
        var headerText: String? = null
        var type: String? = null
        var playerInfo: PlayerInfo? = null
    }

    /**
     * The player shown inside a PlayerStatsData card.
     */
    class PlayerInfo {
        var playerName: String? = null
        var profilePhoto: String? = null
        var battingHand: String? = null
        var howToOut: String? = null
        var bowlingType: String? = null
    }
}
