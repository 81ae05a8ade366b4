/*
 * Bundles a job's details: the posting, the job user profile info, a city list and tag strings,
 * all mapped by Gson and carried through a Parcel. The nested JobPostData is written with
 * writeValue, so its own writeToParcel and CREATOR run inside this object's parcel.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.marketplace.model.SellerOrJobUserInfo
import com.norvirex.norvirex.model.City
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobPostDetailsData() : Parcelable{

    @SerializedName("job_user_profile_info")
    @Expose
    var sellerOrJobUserInfo: SellerOrJobUserInfo? = SellerOrJobUserInfo()

    @SerializedName("job_data")
    @Expose
    var jobPostData: JobPostData? = JobPostData()

    /**
     * This list is separate from jobPostData.cities and comes from the top-level city_details key.
     */
    @SerializedName("city_details")
    @Expose
    var cities: MutableList<City>? = mutableListOf()

    @SerializedName("tags")
    @Expose
    var tags: MutableList<String>? = mutableListOf()

    /**
     * The two readValue calls come first, then the lists, matching the write order. Each readList
     * appends into the empty list that this() created, and a tags or cities list written as null
     * comes back empty.
     */
    constructor(parcel: Parcel) : this() {
        sellerOrJobUserInfo = parcel.readValue(SellerOrJobUserInfo::class.java.classLoader) as SellerOrJobUserInfo?
        jobPostData = parcel.readValue(JobPostData::class.java.classLoader) as JobPostData?
        parcel.readList(cities as List<*>, City::class.java.classLoader)
        parcel.readList(tags as List<*>, String::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<JobPostDetailsData> {
        override fun createFromParcel(parcel: Parcel): JobPostDetailsData {
            return JobPostDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<JobPostDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(sellerOrJobUserInfo)
        dest.writeValue(jobPostData)
        dest.writeList(cities)
        dest.writeList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
