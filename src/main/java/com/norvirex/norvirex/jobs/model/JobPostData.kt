/*
 * Holds one job posting as Gson maps it from the JSON keys and passes it between Android
 * components as a Parcelable. Gson fills the properties by their serialized names. The parcel
 * constructor and writeToParcel move the same 29 values in one fixed order, with the scalars first
 * and the city list last. Any property added must be written and read at the same position in both
 * methods, or every later value lands in the wrong field.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.model.City
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson can build an instance through the no-argument primary constructor, so the defaults below
 * are in place first. A key missing from the JSON keeps its default, while a key sent as JSON null
 * overwrites it with null.
 */
class JobPostData() : Parcelable{

    /**
     * Int properties default to -1 rather than null, so an instance built without data reports -1
     * until Gson or the parcel constructor sets the value.
     */
    @SerializedName("job_id")
    @Expose
    var jobId: Int? = -1

    @SerializedName("job_user_profile_name")
    @Expose
    var jobUserProfileName: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("description")
    @Expose
    var description: String? = ""

    @SerializedName("country_code")
    @Expose
    var countryCode: String? = ""

    @SerializedName("mobile")
    @Expose
    var mobile: String? = ""

    @SerializedName("email")
    @Expose
    var email: String? = ""

    @SerializedName("contact_type")
    @Expose
    var contactType: String? = ""

    @SerializedName("posted_date")
    @Expose
    var postedDate: String? = ""

    @SerializedName("created_date")
    @Expose
    var createdDate: String? = ""

    @SerializedName("is_publish")
    @Expose
    var isPublish: Int? = -1

    @SerializedName("is_draft")
    @Expose
    var isDraft: Int? = -1

    @SerializedName("is_active")
    @Expose
    var isActive: Int? = -1

    @SerializedName("is_available")
    @Expose
    var isAvailable: Int? = -1

    @SerializedName("is_bookmarked")
    @Expose
    var isBookmarked: Int? = -1

    @SerializedName("job_user_profile_id")
    @Expose
    var jobUserProfileId: Int? = -1

    @SerializedName("is_free_post")
    @Expose
    var isFreePost: Int? = -1

    @SerializedName("currency_symbol")
    @Expose
    var currencySymbol: String? = ""

    @SerializedName("plan_id")
    @Expose
    var planId: Int? = -1

    @SerializedName("job_sub_type_master_id")
    @Expose
    var jobSubTypeMasterId: String? = ""

    @SerializedName("no_of_positions")
    @Expose
    var noOfPositions: Int? = -1

    @SerializedName("qualifications")
    @Expose
    var qualifications: String? = ""

    @SerializedName("experience")
    @Expose
    var experience: String? = ""

    @SerializedName("salary")
    @Expose
    var salary: String? = ""

    @SerializedName("salary_unit")
    @Expose
    var salaryUnit: String? = ""

    @SerializedName("feed_id")
    @Expose
    var feedId: String? = ""

    @SerializedName("action_button_name")
    @Expose
    var actionButtonName: String? = ""


    /**
     * Unlike the other Int properties, totalView defaults to 0 rather than -1, so a count missing
     * from the JSON reads as zero views.
     */
    @SerializedName("total_view")
    @Expose
    var totalView: Int? = 0

    /**
     * Starts as an empty mutable list because the parcel constructor appends into this same
     * instance with readList instead of assigning a new list.
     */
    @SerializedName("cities")
    @Expose
    var cities: MutableList<City>? = mutableListOf()

    /**
     * Calling this() first runs every property initializer, including the empty cities list,
     * before the body overwrites the values from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        // Each readValue consumes the type tag that writeValue stored, so a value written as null
        // comes back as null, not as the default. For example, jobId 42 with a null title is
        // restored as 42 and null. This read order must mirror writeToParcel exactly.
        jobId = parcel.readValue(Int::class.java.classLoader) as Int?
        jobUserProfileName = parcel.readValue(String::class.java.classLoader) as String?
        title = parcel.readValue(String::class.java.classLoader) as String?
        description = parcel.readValue(String::class.java.classLoader) as String?
        countryCode = parcel.readValue(String::class.java.classLoader) as String?
        mobile = parcel.readValue(String::class.java.classLoader) as String?
        email = parcel.readValue(String::class.java.classLoader) as String?
        contactType = parcel.readValue(String::class.java.classLoader) as String?
        postedDate = parcel.readValue(String::class.java.classLoader) as String?
        createdDate = parcel.readValue(String::class.java.classLoader) as String?
        isPublish = parcel.readValue(Int::class.java.classLoader) as Int?
        isDraft = parcel.readValue(Int::class.java.classLoader) as Int?
        isActive = parcel.readValue(Int::class.java.classLoader) as Int?
        isAvailable = parcel.readValue(Int::class.java.classLoader) as Int?
        isBookmarked = parcel.readValue(Int::class.java.classLoader) as Int?
        jobUserProfileId = parcel.readValue(Int::class.java.classLoader) as Int?
        isFreePost = parcel.readValue(Int::class.java.classLoader) as Int?
        currencySymbol = parcel.readValue(String::class.java.classLoader) as String?
        planId = parcel.readValue(Int::class.java.classLoader) as Int?
        jobSubTypeMasterId = parcel.readValue(String::class.java.classLoader) as String?
        noOfPositions = parcel.readValue(Int::class.java.classLoader) as Int?
        qualifications = parcel.readValue(String::class.java.classLoader) as String?
        experience = parcel.readValue(String::class.java.classLoader) as String?
        salary = parcel.readValue(String::class.java.classLoader) as String?
        salaryUnit = parcel.readValue(String::class.java.classLoader) as String?
        feedId = parcel.readValue(String::class.java.classLoader) as String?
        actionButtonName = parcel.readValue(String::class.java.classLoader) as String?
        totalView = parcel.readValue(Int::class.java.classLoader) as Int?
        parcel.readList(cities as List<*>, City::class.java.classLoader)
    }

    /**
     * The companion is named CREATOR so that Kotlin exposes it as the static CREATOR field.
     * Android looks up that field to rebuild a JobPostData from a parcel, including when it is
     * nested through readValue.
     */
    companion object CREATOR : Parcelable.Creator<JobPostData> {
        override fun createFromParcel(parcel: Parcel): JobPostData {
            return JobPostData(parcel)
        }

        /**
         * The slots stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<JobPostData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * flags is not consulted, so every call writes the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue prefixes each value with a type tag, which lets the boxed Int and String
        // properties be null at the cost of extra bytes per field.
        dest.writeValue(jobId)
        dest.writeValue(jobUserProfileName)
        dest.writeValue(title)
        dest.writeValue(description)
        dest.writeValue(countryCode)
        dest.writeValue(mobile)
        dest.writeValue(email)
        dest.writeValue(contactType)
        dest.writeValue(postedDate)
        dest.writeValue(createdDate)
        dest.writeValue(isPublish)
        dest.writeValue(isDraft)
        dest.writeValue(isActive)
        dest.writeValue(isAvailable)
        dest.writeValue(isBookmarked)
        dest.writeValue(jobUserProfileId)
        dest.writeValue(isFreePost)
        dest.writeValue(currencySymbol)
        dest.writeValue(planId)
        dest.writeValue(jobSubTypeMasterId)
        dest.writeValue(noOfPositions)
        dest.writeValue(qualifications)
        dest.writeValue(experience)
        dest.writeValue(salary)
        dest.writeValue(salaryUnit)
        dest.writeValue(feedId)
        dest.writeValue(actionButtonName)
        dest.writeValue(totalView)
        // Written last to match the final readList. A null cities list is written as length -1,
        // which readList treats as no elements, so it comes back as an empty list rather than
        // null.
        dest.writeList(cities)
    }

    /**
     * Returns 0 to declare that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
