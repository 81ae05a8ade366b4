/*
 * Builds one ground entry from a server JSON object in its constructor. Being Serializable, the
 * whole entry can be put in an Intent or Bundle.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A ground of the booking ecosystem, as listed on "my grounds". */
public class BookGroundModel implements Serializable {
    public int groundId;
    public String name;
    public String cityName;
    public String logo;
    public int isActive;
    public int isPublish;
    /**
     * Declared Integer, but it is filled by optInt, which returns 0 for a missing key, so after
     * the constructor it holds 0 rather than null.
     */
    public Integer bookingAppGroundId;

    public BookGroundModel(JSONObject json) {
        groundId = json.optInt("ground_id");
        name = json.optString("name");
        cityName = json.optString("city_name");
        logo = json.optString("logo");
        isActive = json.optInt("is_active");
        isPublish = json.optInt("is_publish");
        bookingAppGroundId = json.optInt("booking_app_ground_id");
    }
}
