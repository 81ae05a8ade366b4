/*
 * Carries one ball's wagon-wheel data from JSON, through Gson's @SerializedName keys, and between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the same order
 * and with the same types that writeToParcel writes them. CREATOR lets the platform rebuild single
 * items and arrays from a Parcel.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One ball on the wagon wheel: its innings, runs, whether it was out or a boundary, the batsman's
 * hand ("RHB" / "LHB") and where it went (degrees, and distance in percent of the radius).
 */
public class WagonWheelDataItem implements Parcelable {
    /**
     * Boxed Integer fields let a missing JSON key stay null, and writeValue/readValue carry that
     * null across a Parcel, which writeInt could not.
     */
    public Integer inning;
    @SerializedName("is_out") public Integer isOut;
    public Integer run;
    @SerializedName("extra_run") public Integer extraRun;
    @SerializedName("is_boundary") public Integer isBoundary;
    @SerializedName("batting_hand") public String battingHand;
    /**
     * Angle and distance arrive as strings and are kept unparsed here.
     */
    @SerializedName("wagon_degrees") public String wagonDegrees;
    @SerializedName("wagon_percentage") public String wagonPercentage;

    public WagonWheelDataItem() {
    }

    /**
     * Must mirror writeToParcel exactly: swapping two reads would put one field's value into
     * another without any error.
     */
    protected WagonWheelDataItem(Parcel in) {
        inning = (Integer) in.readValue(Integer.class.getClassLoader());
        isOut = (Integer) in.readValue(Integer.class.getClassLoader());
        run = (Integer) in.readValue(Integer.class.getClassLoader());
        extraRun = (Integer) in.readValue(Integer.class.getClassLoader());
        isBoundary = (Integer) in.readValue(Integer.class.getClassLoader());
        battingHand = in.readString();
        wagonDegrees = in.readString();
        wagonPercentage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(inning);
        dest.writeValue(isOut);
        dest.writeValue(run);
        dest.writeValue(extraRun);
        dest.writeValue(isBoundary);
        dest.writeString(battingHand);
        dest.writeString(wagonDegrees);
        dest.writeString(wagonPercentage);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<WagonWheelDataItem> CREATOR = new Creator<WagonWheelDataItem>() {
        @Override
        public WagonWheelDataItem createFromParcel(Parcel in) {
            return new WagonWheelDataItem(in);
        }

        @Override
        public WagonWheelDataItem[] newArray(int size) {
            return new WagonWheelDataItem[size];
        }
    };
}
