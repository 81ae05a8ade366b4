package com.norvirex.norvirex.model

/** A team of a match. */
class Team : GsonParcelable() {
    var pk_teamID = 0
    var name: String? = null
    var teamLogoUrl: String? = null

    companion object {
        @JvmField
        val CREATOR = creator(Team::class.java)
    }
}
