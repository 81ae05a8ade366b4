package com.norvirex.norvirex.model

import org.json.JSONObject

/** A customisable feed card (title, text, button and its link) read from the feed's "data". */
class NewsfeedCommonType(jsonObject: JSONObject) {
    val title: String = jsonObject.optString("title")
    val description: String = jsonObject.optString("description")
    val buttonText: String = jsonObject.optString("button_text")
    val redirectionUrl: String = jsonObject.optString("redirection_url")
}
