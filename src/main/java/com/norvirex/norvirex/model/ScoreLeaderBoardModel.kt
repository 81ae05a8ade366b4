package com.norvirex.norvirex.model

import com.google.gson.annotations.SerializedName

/** One row of a scorer leaderboard; the signed-in scorer's row also lists its detail lines. */
class ScoreLeaderBoardModel {
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("name") var scoreName: String? = null
    @SerializedName("city_name") var cityName: String? = null
    @SerializedName("rank") var rank: Int = 0
    @SerializedName("score") var score: String? = null
    @SerializedName("profile_photo") var profilePhoto: String? = null
    @SerializedName("detail") var detail: List<Detail>? = null

    class Detail {
        @SerializedName("image") var image: String? = null
        @SerializedName("text") var text: String? = null
        @SerializedName("value") var value: String? = null
    }
}
