package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A shot type of the metadata sync; the JSON keys are its column names. */
public class ShotType {
    private final int pkShotTypeId;
    private final String shotTypeName;

    public ShotType(JSONObject json) {
        pkShotTypeId = json.optInt("pk_shot_type_id");
        shotTypeName = json.optString("shot_type_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_shot_type_id", pkShotTypeId);
        values.put("shot_type_name", shotTypeName);
        return values;
    }
}
