/*
 * Gson model in which every limit is a nullable Int, so a missing key leaves null rather than 0,
 * and each reader has to choose its own fallback.
 */
package com.norvirex.norvirex.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Limits of the marketplace post form, as the form-data call returns them. */
class SettingData : Serializable {
    /**
     * Longest and shortest allowed post title, in characters; the description pair below works the
     * same way.
     */
    @SerializedName("title_char_limit") var titlecharlimit: Int? = null
    @SerializedName("title_char_min_limit") var titlecharminlimit: Int? = null
    @SerializedName("desc_char_limit") var desccharlimit: Int? = null
    @SerializedName("desc_char_min_limit") var desccharminlimit: Int? = null
    @SerializedName("tag_selection_limit") var tagselectionlimit: Int? = null
    @SerializedName("tag_search_char_duration") var tagSearchCharDuration: Int? = null
    @SerializedName("tag_search_char_limit") var tagSearchCharLimit: Int? = null
}
