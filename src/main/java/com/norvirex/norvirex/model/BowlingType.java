package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A bowling type of the metadata sync; the JSON keys are its column names. */
public class BowlingType {
    private final int pkBowlingTypeId;
    private final String bowlingTypeName;

    public BowlingType(JSONObject json) {
        pkBowlingTypeId = json.optInt("pk_bowling_type_id");
        bowlingTypeName = json.optString("bowling_type_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_bowling_type_id", pkBowlingTypeId);
        values.put("bowling_type_name", bowlingTypeName);
        return values;
    }
}
