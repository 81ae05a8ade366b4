/*
 * Gson reads a ground's time slot from JSON, and the slot moves between screens as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them. Nullable
 * Integers go through writeValue and readValue so that a null survives, while the int fields
 * travel as plain ints. The selected mark is transient, so Gson neither reads nor writes it, but
 * it does travel through the Parcel as 1 or 0.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One time slot of a ground's day (Gson). isSlotBook: 0 free, 1 to 3 booked or held. selected is
 * the slot manager's multi-select mark and is not sent by the server.
 */
public class SlotData implements Parcelable {
    @SerializedName("slot_day_config_id") private Integer slotDayConfigId;
    @SerializedName("slot_day_price_config_id") private Integer slotDayPriceConfigId;
    @SerializedName("slot_time") private String slotTime;
    @SerializedName("price") private String price;
    @SerializedName("is_slot_book") private int isSlotBook;
    @SerializedName("is_slot_booked_by_logged_in_user") private Integer isSlotBookedByLoggedInUser;
    /** 0 while the slot is not booked. */
    @SerializedName("user_booking_id") private int userBookingId;
    /**
     * Starts false, so a freshly parsed slot is unselected: Gson builds the object through the
     * public no-argument constructor, which runs this initializer.
     */
    private transient Boolean selected = false;

    public Integer getSlotDayConfigId() { return slotDayConfigId; }
    public Integer getSlotDayPriceConfigId() { return slotDayPriceConfigId; }
    public String getSlotTime() { return slotTime; }
    public String getPrice() { return price; }
    public int isSlotBook() { return isSlotBook; }
    public Integer isSlotBookedByLoggedInUser() { return isSlotBookedByLoggedInUser; }
    public int getUserBookingId() { return userBookingId; }
    public Boolean isSelected() { return selected; }
    public void setSelected(Boolean selected) { this.selected = selected; }

    public SlotData() {
    }

    protected SlotData(Parcel in) {
        // readValue returns null for a value that was written as null, so these Integer fields
        // stay nullable across the Parcel.
        slotDayConfigId = (Integer) in.readValue(Integer.class.getClassLoader());
        slotDayPriceConfigId = (Integer) in.readValue(Integer.class.getClassLoader());
        slotTime = in.readString();
        price = in.readString();
        isSlotBook = in.readInt();
        isSlotBookedByLoggedInUser = (Integer) in.readValue(Integer.class.getClassLoader());
        userBookingId = in.readInt();
        // A null mark was written as 0, so it always comes back as false and never as null.
        selected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(slotDayConfigId);
        dest.writeValue(slotDayPriceConfigId);
        dest.writeString(slotTime);
        dest.writeString(price);
        dest.writeInt(isSlotBook);
        dest.writeValue(isSlotBookedByLoggedInUser);
        dest.writeInt(userBookingId);
        // Boolean.TRUE.equals treats a null mark as unselected instead of throwing on unboxing.
        dest.writeInt(Boolean.TRUE.equals(selected) ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android rebuilds each slot from a Parcel through this CREATOR, including the slots inside a
     * parcelled SlotPerDayData list.
     */
    public static final Creator<SlotData> CREATOR = new Creator<SlotData>() {
        @Override
        public SlotData createFromParcel(Parcel in) { return new SlotData(in); }

        @Override
        public SlotData[] newArray(int size) { return new SlotData[size]; }
    };
}
