/*
 * Holds a job user's profile decoded by Gson, including nested setting and payment objects and a
 * list of marketplace Post entries, and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must agree on one 14-field order. Scalars
 * and the two nested objects use writeValue and readValue, while myJobs uses writeList and
 * readList. The initializers set ids to -1 and the photo flag to 0 before Gson or the Parcel
 * constructor fill the fields.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.marketplace.model.Post
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobUserProfileModel() : Parcelable {
    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("job_user_profile_id")
    var jobUserProfileId: Int? = -1

    @Expose
    @SerializedName("mobile")
    var mobile: String? = ""

    @Expose
    @SerializedName("city_name")
    var cityName: String? = ""

    @Expose
    @SerializedName("profile_photo")
    var profilePhoto: String? = ""

    @Expose
    @SerializedName("email")
    var email: String? = ""

    @Expose
    @SerializedName("website")
    var website: String? = ""

    @Expose
    @SerializedName("created_date")
    var createdDate: String? = ""

    @Expose
    @SerializedName("city_id")
    var cityId: Int? = -1

    @Expose
    @SerializedName("user_id")
    var userId: Int? = -1

    @Expose
    @SerializedName("is_user_profile_photo")
    var isUserProfilePhoto: Int? = 0

    /**
     * Starts as a fresh JobUserSetting, but Gson or readValue sets it to null when the source
     * holds null.
     */
    @Expose
    @SerializedName("job_user_setting")
    var jobUserSetting: JobUserSetting? = JobUserSetting()

    /**
     * The Parcel constructor fills this default empty ArrayList in place, so without the
     * initializer readList would have no list to fill.
     */
    @Expose
    @SerializedName("my_jobs")
    var myJobs: List<Post>? = ArrayList()

    @Expose
    @SerializedName("payment_details")
    var jobPaymentDetails: JobPaymentDetails? = JobPaymentDetails()

    /**
     * jobUserSetting and jobPaymentDetails come back through readValue with their own classes'
     * loaders. Each must therefore be a type that writeValue can store.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readValue(String::class.java.classLoader) as String?
        jobUserProfileId = parcel.readValue(Int::class.java.classLoader) as Int?
        mobile = parcel.readValue(String::class.java.classLoader) as String?
        cityName = parcel.readValue(String::class.java.classLoader) as String?
        profilePhoto = parcel.readValue(String::class.java.classLoader) as String?
        email = parcel.readValue(String::class.java.classLoader) as String?
        website = parcel.readValue(String::class.java.classLoader) as String?
        createdDate = parcel.readValue(String::class.java.classLoader) as String?
        cityId = parcel.readValue(Int::class.java.classLoader) as Int?
        userId = parcel.readValue(Int::class.java.classLoader) as Int?
        isUserProfilePhoto = parcel.readValue(Int::class.java.classLoader) as Int?
        jobUserSetting = parcel.readValue(JobUserSetting::class.java.classLoader) as JobUserSetting?
        parcel.readList(myJobs as List<*>, Post::class.java.classLoader)
        jobPaymentDetails =
            parcel.readValue(JobPaymentDetails::class.java.classLoader) as JobPaymentDetails?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(name)
        dest.writeValue(jobUserProfileId)
        dest.writeValue(mobile)
        dest.writeValue(cityName)
        dest.writeValue(profilePhoto)
        dest.writeValue(email)
        dest.writeValue(website)
        dest.writeValue(createdDate)
        dest.writeValue(cityId)
        dest.writeValue(userId)
        dest.writeValue(isUserProfilePhoto)
        dest.writeValue(jobUserSetting)
        // writeList stores the list size, then each Post by writeValue.
        dest.writeList(myJobs)
        dest.writeValue(jobPaymentDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field. newArray returns an array filled
     * with nulls.
     */
    companion object CREATOR : Parcelable.Creator<JobUserProfileModel> {
        override fun createFromParcel(parcel: Parcel): JobUserProfileModel {
            return JobUserProfileModel(parcel)
        }

        override fun newArray(size: Int): Array<JobUserProfileModel?> {
            return arrayOfNulls(size)
        }
    }

}
