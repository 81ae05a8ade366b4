/*
 * Holds one job sub-type decoded by Gson from the keys in its @SerializedName annotations, and
 * lets it pass between Android components as a Parcelable. The Parcel constructor reads the six
 * fields back in the same order writeToParcel writes them, using readValue and writeValue, which
 * store a type tag so nulls survive the round trip.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobSubTypeData() : Parcelable {
    @Expose
    @SerializedName("sub_type_master_id")
    var subTypeMasterId: Int? = 0

    @Expose
    @SerializedName("sub_type_name")
    var subTypeName: String? = ""

    @Expose
    @SerializedName("seo_name")
    var seoName: String? = ""

    @Expose
    @SerializedName("type_master_id")
    var typeMasterId: Int? = 0

    @Expose
    @SerializedName("sub_display_order")
    var subDisplayOrder: Int? = 0

    @Expose
    var isSelected: Boolean? = false

    /**
     * this() runs first so each field starts at its default. Any change to the order on either
     * side shifts every later value and breaks the casts.
     */
    constructor(parcel: Parcel) : this() {
        subTypeMasterId = parcel.readValue(Int::class.java.classLoader) as Int?
        subTypeName = parcel.readValue(String::class.java.classLoader) as String?
        seoName = parcel.readValue(String::class.java.classLoader) as String?
        typeMasterId = parcel.readValue(Int::class.java.classLoader) as Int?
        subDisplayOrder = parcel.readValue(Int::class.java.classLoader) as Int?
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(subTypeMasterId)
        dest.writeValue(subTypeName)
        dest.writeValue(seoName)
        dest.writeValue(typeMasterId)
        dest.writeValue(subDisplayOrder)
        dest.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<JobSubTypeData> {
        override fun createFromParcel(parcel: Parcel): JobSubTypeData {
            return JobSubTypeData(parcel)
        }

        override fun newArray(size: Int): Array<JobSubTypeData?> {
            return arrayOfNulls(size)
        }
    }

}
