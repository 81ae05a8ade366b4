package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A extra type of the metadata sync; the JSON keys are its column names. */
public class ExtraType {
    private final int pkExtraTypeId;
    private final String code;
    private final String name;

    public ExtraType(JSONObject json) {
        pkExtraTypeId = json.optInt("pk_extra_type_id");
        code = json.optString("code");
        name = json.optString("name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_extra_type_id", pkExtraTypeId);
        values.put("code", code);
        values.put("name", name);
        return values;
    }
}
