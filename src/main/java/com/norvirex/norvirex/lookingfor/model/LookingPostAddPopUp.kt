package com.norvirex.norvirex.lookingfor.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the server says after a "looking for" post is added, handed back to the caller. */
class LookingPostAddPopUp : Serializable {
    @SerializedName("title") var title: String? = null
    @SerializedName("message") var message: String? = null
}
