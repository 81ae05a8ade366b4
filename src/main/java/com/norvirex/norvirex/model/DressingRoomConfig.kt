package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/** The dressing-room promotion settings, kept in the prefs as JSON; one banner per screen. */
class DressingRoomConfig {
    @SerializedName("global_search")
    var globalSearch: Banner? = null

    class Banner {
        @SerializedName("is_enable")
        var isEnable: Int = 0
        @SerializedName("banner_image")
        var bannerImage: String? = null
        @SerializedName("redirection_url")
        var redirectionUrl: String? = null
    }
}
