package com.norvirex.norvirex.model

/** The name and id of the player a picker opens with. */
class PlayerDetail(var name: String?, var id: Int) : GsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator(PlayerDetail::class.java)
    }
}
