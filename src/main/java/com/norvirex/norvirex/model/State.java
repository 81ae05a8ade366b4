/*
 * A state row is built from the sync JSON with optInt and optString, so a missing id reads as 0
 * and a missing name as an empty string. getContentValue turns the row back into column values
 * keyed by the JSON names.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A state of the metadata sync; the JSON keys are its column names. */
public class State {
    private final int pkStateId;
    private final int fkCountryId;
    private final String stateName;

    public State(JSONObject json) {
        pkStateId = json.optInt("pk_state_id");
        fkCountryId = json.optInt("fk_country_id");
        stateName = json.optString("state_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_state_id", pkStateId);
        values.put("fk_country_id", fkCountryId);
        values.put("state_name", stateName);
        return values;
    }

    public int getPkStateId() {
        return pkStateId;
    }

    public String getStateName() {
        return stateName;
    }
}
