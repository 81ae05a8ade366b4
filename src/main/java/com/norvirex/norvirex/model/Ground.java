/*
 * Comes from two sources. The JSON constructor reads both the stored columns and the extra fields,
 * while the three-argument constructor takes only id, name and city and leaves the rest at Java
 * defaults. getContentValue writes only id, city and name, so coordinates, distance and isActive
 * never reach the table. The Parcelable methods carry every field, including the selection flag.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A ground of the metadata sync; the JSON keys are its column names. Grounds from the server's
 * nearby list also carry their place, distance and state; a ground typed by the user has id 0.
 */
public class Ground implements Parcelable {
    private final int pkGroundId;
    private final int fkCityId;
    private final String groundName;
    private double latitude;
    private double longitude;
    private String distance;
    private int isActive;
    /**
     * Selection state only: it is neither read from JSON nor written to the database, but it
     * survives parcelling.
     */
    private boolean selected;

    public Ground(JSONObject json) {
        pkGroundId = json.optInt("pk_ground_id");
        fkCityId = json.optInt("fk_city_id");
        groundName = json.optString("name");
        // The explicit fallback makes a missing coordinate 0.0; optDouble without one would return
        // NaN.
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
        distance = json.optString("distance");
        isActive = json.optInt("is_active");
    }

    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_ground_id", pkGroundId);
        values.put("fk_city_id", fkCityId);
        values.put("name", groundName);
        return values;
    }

    /**
     * Only the final fields are set here. The others keep coordinates of 0.0, a null distance,
     * isActive 0 and selected false.
     */
    public Ground(int pkGroundId, String groundName, int cityId) {
        this.pkGroundId = pkGroundId;
        this.groundName = groundName;
        this.fkCityId = cityId;
    }

    public int getPkGroundId() { return pkGroundId; }

    public String getGroundName() { return groundName; }

    public int getCityId() { return fkCityId; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getDistance() { return distance; }

    public int getIsActive() { return isActive; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Java evaluates arguments left to right, so id, name and city are read in the order
     * writeToParcel writes them. This also lets the final fields be set through the three-argument
     * constructor.
     */
    protected Ground(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt());
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readString();
        isActive = in.readInt();
        // selected travels as an int, and only the value 1 reads back as true.
        selected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkGroundId);
        dest.writeString(groundName);
        dest.writeInt(fkCityId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(distance);
        dest.writeInt(isActive);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ground> CREATOR = new Creator<Ground>() {
        @Override
        public Ground createFromParcel(Parcel in) {
            return new Ground(in);
        }

        @Override
        public Ground[] newArray(int size) {
            return new Ground[size];
        }
    };
}
