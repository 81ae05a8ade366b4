/*
 * Carries what a job post form needs: a list of job types, the setting data and the job user info,
 * parsed by Gson and passed between components as a Parcelable. The parcel constructor reads the
 * list first and then the two objects, in the order writeToParcel writes them.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.marketplace.model.SellerOrJobUserInfo
import com.norvirex.norvirex.marketplace.model.SettingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobPostFormData() : Parcelable{

    @SerializedName("type_data")
    @Expose
    var jobTypeData: MutableList<JobTypeData>? = mutableListOf()

    @SerializedName("setting_data")
    @Expose
    var settingData: SettingData? = SettingData()

    @SerializedName("job_user_info")
    @Expose
    var jobUserOrJobUserInfo: SellerOrJobUserInfo? = SellerOrJobUserInfo()

    constructor(parcel: Parcel) : this() {
        // readList appends into the empty jobTypeData list made by this(), so it relies on that
        // initializer. Each element is rebuilt with JobTypeData's class loader.
        parcel.readList(jobTypeData as List<*>, JobTypeData::class.java.classLoader)
        settingData = parcel.readValue(SettingData::class.java.classLoader) as SettingData?
        jobUserOrJobUserInfo = parcel.readValue(SellerOrJobUserInfo::class.java.classLoader) as SellerOrJobUserInfo?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(jobTypeData)
        dest.writeValue(settingData)
        dest.writeValue(jobUserOrJobUserInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's position after the methods does not matter; only the name CREATOR is needed
     * for Android to find it.
     */
    companion object CREATOR : Parcelable.Creator<JobPostFormData> {
        override fun createFromParcel(parcel: Parcel): JobPostFormData {
            return JobPostFormData(parcel)
        }

        override fun newArray(size: Int): Array<JobPostFormData?> {
            return arrayOfNulls(size)
        }
    }
}
