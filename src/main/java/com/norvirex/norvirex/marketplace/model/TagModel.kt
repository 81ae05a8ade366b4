/*
 * Tag read by hand; missing keys give id 0 and an empty name.
 */
package com.norvirex.norvirex.marketplace.model

import org.json.JSONObject

class TagModel(jsonObject: JSONObject) {
    var tagId: Int = jsonObject.optInt("tag_id")
    var tagName: String? = jsonObject.optString("tag_name")
}
