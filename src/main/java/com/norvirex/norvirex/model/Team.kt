package com.norvirex.norvirex.model

/** A team of a match. */
class Team : GsonParcelable() {
    var pk_teamID = 0
    var name: String? = null
    var teamLogoUrl: String? = null

    /** A drop-down of teams shows their names. */
    override fun toString(): String = name ?: ""

    companion object {
        @JvmField
        val CREATOR = creator(Team::class.java)
    }
}
