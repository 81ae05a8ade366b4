package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A ground of the metadata sync; the JSON keys are its column names. */
public class Ground {
    private final int pkGroundId;
    private final int fkCityId;
    private final String name;

    public Ground(JSONObject json) {
        pkGroundId = json.optInt("pk_ground_id");
        fkCityId = json.optInt("fk_city_id");
        name = json.optString("name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_ground_id", pkGroundId);
        values.put("fk_city_id", fkCityId);
        values.put("name", name);
        return values;
    }

    // issue 9
    public int getPkGroundId() {
        return pkGroundId;
    }

    public String getGroundName() {
        return name;
    }
}
