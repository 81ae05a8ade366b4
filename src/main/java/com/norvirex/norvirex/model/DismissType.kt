package com.norvirex.norvirex.model

import android.content.ContentValues
import org.json.JSONObject

/** A way of getting out (caught, bowled, ...) from the dismiss-type table, which the metadata sync fills. */
class DismissType() {
    var dismissTypeId = 0
    var type: String? = null

    /** A row of the metadata sync; the JSON keys are the table's column names. */
    constructor(json: JSONObject) : this() {
        dismissTypeId = json.optInt("pk_dismiss_type_id")
        type = json.optString("type")
    }

    fun getContentValue() = ContentValues().apply {
        put("pk_dismiss_type_id", dismissTypeId)
        put("type", type)
    }
}
