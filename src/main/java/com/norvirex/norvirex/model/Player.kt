package com.norvirex.norvirex.model

/** A player of the local store; the info rows are set when the player is picked for an innings. */
class Player : GsonParcelable() {
    var pkPlayerId = 0
    var name: String? = null
    var photo: String? = null
    var battingInfo: PlayerBattingInfo? = null
    var bowlingInfo: PlayerBowlingInfo? = null

    companion object {
        @JvmField
        val CREATOR = creator(Player::class.java)
    }
}
