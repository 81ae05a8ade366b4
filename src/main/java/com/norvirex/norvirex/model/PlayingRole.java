package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A playing role of the metadata sync; the JSON keys are its column names. */
public class PlayingRole {
    private final int pkPlayingRoleId;
    private final String playingRoleName;

    public PlayingRole(JSONObject json) {
        pkPlayingRoleId = json.optInt("pk_playing_role_id");
        playingRoleName = json.optString("playing_role_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_playing_role_id", pkPlayingRoleId);
        values.put("playing_role_name", playingRoleName);
        return values;
    }
}
