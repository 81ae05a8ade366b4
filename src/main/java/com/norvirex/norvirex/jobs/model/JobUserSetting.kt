/*
 * Holds eight user-facing text settings for the jobs screens, filled by Gson from the JSON keys
 * named in the annotations and passed between Android components as a Parcelable. The parcel
 * constructor reads the strings back in exactly the order writeToParcel writes them, so the two
 * lists must change together.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobUserSetting() : Parcelable {
    /**
     * Rebuilds an instance from a parcel; readValue restores null for any field that was written
     * as null, so nullable fields come back unchanged.
     */
    constructor(parcel: Parcel) : this() {
        myjobheadertitle = parcel.readValue(String::class.java.classLoader) as String?
        myjobtext = parcel.readValue(String::class.java.classLoader) as String?
        myActiveHeaderTitle = parcel.readValue(String::class.java.classLoader) as String?
        myjobbuttontext = parcel.readValue(String::class.java.classLoader) as String?
        myshortlistjobheadertitle = parcel.readValue(String::class.java.classLoader) as String?
        myshortlistjobtext = parcel.readValue(String::class.java.classLoader) as String?
        myprofileheadertext = parcel.readValue(String::class.java.classLoader) as String?
        myprofilebuttontext = parcel.readValue(String::class.java.classLoader) as String?
    }

    @SerializedName("MY_JOB_HEADER_TITLE")
    @Expose
    var myjobheadertitle: String? = ""

    @SerializedName("MY_JOB_TEXT")
    @Expose
    var myjobtext: String? = ""

    @SerializedName("MY_ACTIVE_HEADER_TITLE")
    @Expose
    var myActiveHeaderTitle: String? = ""

    @SerializedName("MY_JOB_BUTTON_TEXT")
    @Expose
    var myjobbuttontext: String? = ""

    @SerializedName("MY_SHORTLIST_JOB_HEADER_TITLE")
    @Expose
    var myshortlistjobheadertitle: String? = ""

    @SerializedName("MY_SHORTLIST_JOB_TEXT")
    @Expose
    var myshortlistjobtext: String? = ""

    @SerializedName("MY_PROFILE_HEADER_TEXT")
    @Expose
    var myprofileheadertext: String? = ""

    @SerializedName("MY_PROFILE_BUTTON_TEXT")
    @Expose
    var myprofilebuttontext: String? = ""

    /**
     * writeValue tags each value with its type so that null can be read back; a new field must be
     * added here and in the parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(myjobheadertitle)
        parcel.writeValue(myjobtext)
        parcel.writeValue(myActiveHeaderTitle)
        parcel.writeValue(myjobbuttontext)
        parcel.writeValue(myshortlistjobheadertitle)
        parcel.writeValue(myshortlistjobtext)
        parcel.writeValue(myprofileheadertext)
        parcel.writeValue(myprofilebuttontext)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<JobUserSetting> {
        override fun createFromParcel(parcel: Parcel): JobUserSetting {
            return JobUserSetting(parcel)
        }

        override fun newArray(size: Int): Array<JobUserSetting?> {
            return arrayOfNulls(size)
        }
    }
}
