/*
 * Holds one booking request as Gson reads it; every field is boxed or a String, so a missing key
 * leaves it null.
 */
package com.norvirex.norvirex.model;

import com.google.gson.annotations.SerializedName;

/** A booking request of one ground (Gson). */
public class ViewBookingModel {
    @SerializedName("user_booking_id") public Integer userBookingId;
    @SerializedName("booked_by") public String bookedBy;
    @SerializedName("slot_date") public String slotDate;
    @SerializedName("slot_time") public String slotTime;
}
