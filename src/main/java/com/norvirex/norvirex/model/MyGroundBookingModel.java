/*
 * Gson fills the public fields from the keys named on them. The id fields are boxed Integers, so
 * an absent key leaves them null rather than 0, and bookingStatus keeps the server's text.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A booking of the owner's ground (Gson). */
public class MyGroundBookingModel {
    @SerializedName("slot_book_user_id") public Integer slotBookUserId;
    @SerializedName("booking_user_id") public Integer bookingUserId;
    @SerializedName("booked_by") public String bookedBy;
    @SerializedName("team_id") public Integer teamId;
    @SerializedName("team_name") public String teamName;
    @SerializedName("ground_name") public String groundName;
    @SerializedName("slot_date") public String slotDate;
    @SerializedName("booking_status") public String bookingStatus;
}
