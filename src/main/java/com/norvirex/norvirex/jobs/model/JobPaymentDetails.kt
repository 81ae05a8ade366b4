/*
 * Holds the payment card for job posting, with its header, plan list, description, button text,
 * plan activation and expiry dates, a note and a paid-user flag. Gson fills the fields through
 * their SerializedName keys. Parceling uses writeValue and writeList, and the Parcel constructor
 * reads the values back in the same order.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobPaymentDetails() : Parcelable {

    /**
     * Expose only matters when Gson is built to exclude fields without it. The SerializedName keys
     * map the snake_case server fields.
     */
    @Expose
    @SerializedName("card_header")
    var cardHeader: String? = ""

    @Expose
    @SerializedName("plan_details")
    var planDetails: List<MarketPlacePlan>? = ArrayList()

    @Expose
    @SerializedName("card_description")
    var cardDescription: String? = ""

    @Expose
    @SerializedName("button_text")
    var buttonText: String? = ""

    @Expose
    @SerializedName("plan_activated_date")
    var planActivatedDate: String? = ""

    @Expose
    @SerializedName("plan_expiry_date")
    var planExpiryDate: String? = ""

    @Expose
    @SerializedName("plan_note")
    var planNote: String? = ""

    /**
     * An integer flag read from "is_paid_job_user". It defaults to 0 and can be null after parsing
     * or unparceling.
     */
    @Expose
    @SerializedName("is_paid_job_user")
    var isPaidJobUser : Int? = 0

    constructor(parcel: Parcel):this(){
        // readValue reads the type tag written by writeValue, so a null string round-trips as
        // null.
        cardHeader = parcel.readValue(String::class.java.classLoader) as String?
        parcel.readList(planDetails as List<*>, MarketPlacePlan::class.java.classLoader)
        cardDescription = parcel.readValue(String::class.java.classLoader) as String?
        buttonText = parcel.readValue(String::class.java.classLoader) as String?
        planActivatedDate = parcel.readValue(String::class.java.classLoader) as String?
        planExpiryDate = parcel.readValue(String::class.java.classLoader) as String?
        planNote = parcel.readValue(String::class.java.classLoader) as String?
        isPaidJobUser = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    /**
     * writeValue writes a type tag before each value, which allows nulls. The order here must
     * match the Parcel constructor exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(cardHeader)
        // Writes the plan list, whose entries are read back by the constructor using the
        // MarketPlacePlan class loader.
        dest.writeList(planDetails)
        dest.writeValue(cardDescription)
        dest.writeValue(buttonText)
        dest.writeValue(planActivatedDate)
        dest.writeValue(planExpiryDate)
        dest.writeValue(planNote)
        dest.writeValue(isPaidJobUser)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * The Android framework uses this creator to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<JobPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): JobPaymentDetails {
            return JobPaymentDetails(parcel)
        }

        override fun newArray(size: Int): Array<JobPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

}
