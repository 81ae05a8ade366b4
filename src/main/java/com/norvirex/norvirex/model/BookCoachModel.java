/*
 * Builds one academy entry from a server JSON object by copying each field in the constructor with
 * the org.json opt getters.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/** An academy (coaching centre), as listed on "my academies". */
public class BookCoachModel {
    public Integer centerId;
    public String name;
    public String cityName;
    public String logo;
    public int isActive;
    public int isPublished;

    /**
     * Missing keys never throw. optInt gives 0 and optString gives an empty string, so a row
     * without center_id still gets centerId 0, not null.
     */
    public BookCoachModel(JSONObject json) {
        centerId = json.optInt("center_id");
        name = json.optString("center_name");
        cityName = json.optString("city_name");
        logo = json.optString("logo");
        isActive = json.optInt("is_active");
        isPublished = json.optInt("is_published");
    }
}
