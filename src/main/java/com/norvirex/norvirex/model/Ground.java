package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A cricket ground: from the local metadata, from the server, or typed by the user (id 0). */
public class Ground implements Parcelable {
    public int pkGroundId;
    public String groundName;
    public int cityId;
    public double latitude;
    public double longitude;
    public String distance;
    public int isActive;
    public boolean isSelected;

    public Ground(int pkGroundId, String groundName, int cityId) {
        this.pkGroundId = pkGroundId;
        this.groundName = groundName;
        this.cityId = cityId;
    }

    public Ground(JSONObject json) {
        this(json.optInt("ground_id"), json.optString("ground_name"), json.optInt("city_id"));
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
        distance = json.optString("distance");
        isActive = json.optInt("is_active");
    }

    protected Ground(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt());
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readString();
        isActive = in.readInt();
        isSelected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkGroundId);
        dest.writeString(groundName);
        dest.writeInt(cityId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(distance);
        dest.writeInt(isActive);
        dest.writeInt(isSelected ? 1 : 0);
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
