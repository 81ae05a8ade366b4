/*
 * Holds one job type and its nested sub-types, decoded by Gson and passed between Android
 * components as a Parcelable. Scalars travel through writeValue and readValue, while subTypeData
 * uses writeList and readList. The read side must follow the write order: id, name, display order,
 * list, then flag.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobTypeData() : Parcelable {
    @Expose
    @SerializedName("type_master_id")
    var typeMasterId: Int? = 0

    @Expose
    @SerializedName("type_name")
    var typeName: String? = ""

    @Expose
    @SerializedName("display_order")
    var displayOrder: Int? = 0

    @Expose
    @SerializedName("sub_type_data")
    var subTypeData: List<JobSubTypeData>? = ArrayList()

    @Expose
    var isSelected: Boolean? = false

    /**
     * readList appends into the existing list, so it relies on this() having set subTypeData to an
     * empty ArrayList. Each element is rebuilt through JobSubTypeData's CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        typeMasterId = parcel.readValue(Int::class.java.classLoader) as Int?
        typeName = parcel.readValue(String::class.java.classLoader) as String?
        displayOrder = parcel.readValue(Int::class.java.classLoader) as Int?
        parcel.readList(subTypeData as List<*>, JobSubTypeData::class.java.classLoader)
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(typeMasterId)
        dest.writeValue(typeName)
        dest.writeValue(displayOrder)
        // writeList stores the size and then each element by writeValue. A null list is written as
        // size -1.
        dest.writeList(subTypeData)
        dest.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobTypeData> {
        override fun createFromParcel(parcel: Parcel): JobTypeData {
            return JobTypeData(parcel)
        }

        override fun newArray(size: Int): Array<JobTypeData?> {
            return arrayOfNulls(size)
        }
    }

}
