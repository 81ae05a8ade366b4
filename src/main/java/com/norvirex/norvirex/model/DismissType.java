package com.norvirex.norvirex.model;

import android.content.ContentValues;

import org.json.JSONObject;

/** A dismissal type of the metadata sync; the JSON keys are its column names. */
public class DismissType {
    private final int pkDismissTypeId;
    private final String dismissTypeCode;
    private final String dismissTypeName;

    public DismissType(JSONObject json) {
        pkDismissTypeId = json.optInt("pk_dismiss_type_id");
        dismissTypeCode = json.optString("dismiss_type_code");
        dismissTypeName = json.optString("dismiss_type_name");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_dismiss_type_id", pkDismissTypeId);
        values.put("dismiss_type_code", dismissTypeCode);
        values.put("dismiss_type_name", dismissTypeName);
        return values;
    }
}
