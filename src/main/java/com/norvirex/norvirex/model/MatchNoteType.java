package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A match note type of the metadata sync; the JSON keys are its column names. */
public class MatchNoteType {
    private final int pkMatchNoteTypeId;
    private final String matchNoteTypeName;

    public MatchNoteType(JSONObject json) {
        pkMatchNoteTypeId = json.optInt("pk_match_note_type_id");
        matchNoteTypeName = json.optString("match_note_type_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_match_note_type_id", pkMatchNoteTypeId);
        values.put("match_note_type_name", matchNoteTypeName);
        return values;
    }
}
