/*
 * One day of a ground's slots, filled by Gson and parcelled together with its list of SlotData.
 * The reading constructor must follow writeToParcel step for step: four nullable Integers and two
 * strings, in writeToParcel's order, then the typed list. If the two differ, every later field
 * reads the wrong bytes.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One day of a ground's slots (Gson); also carries the ground itself as the slot manager's extra. */
public class SlotPerDayData implements Parcelable {
    @SerializedName("created_by") private Integer createdBy;
    @SerializedName("slot_date") private String slotDate;
    @SerializedName("name") private String name;
    @SerializedName("ground_id") private Integer groundId;
    @SerializedName("booking_app_ground_id") private Integer bookingAppGroundId;
    @SerializedName("slot_config_id") private Integer slotConfigId;
    @SerializedName("slot_data") private ArrayList<SlotData> slotData;

    public Integer getCreatedBy() { return createdBy; }
    public String getSlotDate() { return slotDate; }
    public String getName() { return name; }
    public Integer getGroundId() { return groundId; }
    public Integer getBookingAppGroundId() { return bookingAppGroundId; }
    public Integer getSlotConfigId() { return slotConfigId; }
    public ArrayList<SlotData> getSlotData() { return slotData; }

    /**
     * Gson builds the object through this no-argument constructor before it sets the fields.
     */
    public SlotPerDayData() {
    }

    /**
     * Same order as writeToParcel; a field added to one must be added at the same place in the
     * other.
     */
    protected SlotPerDayData(Parcel in) {
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        slotDate = in.readString();
        name = in.readString();
        groundId = (Integer) in.readValue(Integer.class.getClassLoader());
        bookingAppGroundId = (Integer) in.readValue(Integer.class.getClassLoader());
        slotConfigId = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds each slot through SlotData.CREATOR, and a list written as
        // null comes back null.
        slotData = in.createTypedArrayList(SlotData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(createdBy);
        dest.writeString(slotDate);
        dest.writeString(name);
        dest.writeValue(groundId);
        dest.writeValue(bookingAppGroundId);
        dest.writeValue(slotConfigId);
        // Each slot is written by SlotData's own writeToParcel, so any change to SlotData's parcel
        // layout changes this day's layout too.
        dest.writeTypedList(slotData);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SlotPerDayData> CREATOR = new Creator<SlotPerDayData>() {
        @Override
        public SlotPerDayData createFromParcel(Parcel in) { return new SlotPerDayData(in); }

        @Override
        public SlotPerDayData[] newArray(int size) { return new SlotPerDayData[size]; }
    };
}
