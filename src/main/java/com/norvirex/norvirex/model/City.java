/*
 * Maps a city between the server's metadata JSON and a database row. The constructor reads the
 * JSON keys, and getContentValue writes the same keys as column names, so an insert needs no
 * renaming.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A city of the metadata sync; the JSON keys are its column names. */
public class City implements java.io.Serializable {
    private final int pkCityId;
    private final int fkStateId;
    private final String cityName;

    public City(JSONObject json) {
        pkCityId = json.optInt("pk_city_id");
        fkStateId = json.optInt("fk_state_id");
        cityName = json.optString("city_name");
    }

    /**
     * Builds a fresh ContentValues on each call with all three fields, including fk_state_id,
     * which has no getter here.
     */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_city_id", pkCityId);
        values.put("fk_state_id", fkStateId);
        values.put("city_name", cityName);
        return values;
    }

    public int getPkCityId() {
        return pkCityId;
    }

    public String getCityName() {
        return cityName;
    }
}
