package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A extra type of the metadata sync; the JSON keys are its column names. */
public class ExtraType {
    private final int pkExtraTypeId;
    private final String extraTypeCode;
    private final String extraTypeName;

    public ExtraType(JSONObject json) {
        pkExtraTypeId = json.optInt("pk_extra_type_id");
        extraTypeCode = json.optString("extra_type_code");
        extraTypeName = json.optString("extra_type_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_extra_type_id", pkExtraTypeId);
        values.put("extra_type_code", extraTypeCode);
        values.put("extra_type_name", extraTypeName);
        return values;
    }
}
